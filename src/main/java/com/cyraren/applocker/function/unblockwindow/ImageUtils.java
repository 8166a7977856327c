/*
 * Small static helpers for views: dp and sp to pixels, toasts, backgrounds, and the drawable used
 * as an icon placeholder.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.cyraren.applocker.R;

/**
 * Size conversion, view background and icon placeholder helpers.
 */
public class ImageUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 3 dp at density 1.5 is
        // 4.5, plus 0.5 gives 5 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the same sp gives more pixels with
        // larger system text.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Shows the text as a short toast; view is the screen part the tip is about.
     */
    public static void showTip(Context context, View view, int resId) {
        // The view argument is not used; only the text resource is shown.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // Same call as setBackground.
        view.setBackground(drawable);
    }

    /**
     * Placeholder shown while an app icon loads.
     */
    public static int getDisplayOptions() {
        // A drawable resource id; getIconOptions returns the same one.
        return R.drawable.ic_default;
    }

    public static int getIconOptions() {
        return R.drawable.ic_default;
    }
}
