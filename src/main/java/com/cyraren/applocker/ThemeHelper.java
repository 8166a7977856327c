/*
 * Status bar tinting in two steps that must run in order: register, then applyColor.
 */
package com.cyraren.applocker;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Tints an activity's status bar: register lets the window draw the system bar background,
 * applyColor then sets it to a colour resource.
 */
public class ThemeHelper {

    public static void register(Activity activity) {
        // Without this flag the window does not draw the status bar background, so
        // setStatusBarColor has no visible effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void applyColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }
}
