/*
 * apply does all the window work and then pads the title bar once, marking it with a tag;
 * getStatusBarHeight supplies the padding from the system's dimension resource.
 */
package statusbar.compat.tint;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar for the title bar screens: the window draws under the status bar, the bar
 * gets the given colour and the view viewId (the title bar) is padded down by the status bar
 * height, so its content stays below the bar.
 */
public class StatusBarTint {

    public static void apply(Activity activity, int viewId, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be off and the system-bar-background flag on, or the status
        // bar colour is not shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);

        // The title bar is padded once; the base activities call this on every onStart.
        View view = activity.findViewById(viewId);
        if (view != null && view.getTag(viewId) == null) {
            // The tag is keyed by the view id itself, so a second call sees the mark and skips. A
            // top padding of 8 with a 72-pixel bar becomes 80 once, not 152 after two calls.
            view.setTag(viewId, Boolean.TRUE);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the platform defines no such dimension, leaving the padding
        // unchanged.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
