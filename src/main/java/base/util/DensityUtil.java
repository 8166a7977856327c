/*
 * Converts dp and sp to whole pixels with the current display metrics, and sets margins, padding
 * and backgrounds on views; dp2px and dipToPx are aliases of dpToPx.
 */
package base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import base.android.BaseApplication;
import lanbetra.toolbox.full.baseresources.R;

/**
 * dp to pixel conversion and layout helpers.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 2.625 is 7.875, plus 0.5 is 8.375, giving 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Only views whose layout params carry margins are changed.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views without layout params, or with params that carry no margins, fail the instanceof
        // and are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // requestLayout makes the new margins take effect on the next layout pass.
            view.requestLayout();
        }
    }

    /**
     * A text size in sp, in pixels.
     */
    public static int toPixels(Context context, float sp) {
        // The cast truncates: 14 sp at a scale of 1.1 is 15.4, giving 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * The app's default icon, for an image that failed to load.
     */
    public static Drawable getDefaultDrawable() {
        // Resources.getDrawable(int) loads the icon without any theme.
        return BaseApplication.getAppContext().getResources().getDrawable(R.drawable.common_default_icon);
    }
}
