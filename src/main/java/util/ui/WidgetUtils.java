/*
 * Finds the platform's status_bar_height dimension by name and subtracts it from the screen height
 * from DisplayUtil.
 */
package util.ui;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Heights for laying out a full-screen page.
 */
public class WidgetUtils {

    /**
     * The screen height left below the status bar, in pixels.
     */
    public static int getWidgetHeight(Activity activity) {
        Resources res = activity.getResources();
        int statusBar = 0;
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and then nothing is subtracted.
        if (id > 0) {
            statusBar = res.getDimensionPixelSize(id);
        }
        return DisplayUtil.getScreenHeight(activity) - statusBar;
    }
}
