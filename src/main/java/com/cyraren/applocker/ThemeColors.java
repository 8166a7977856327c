/*
 * Looks up colour attributes in an activity's theme and returns the resolved data as a colour int.
 */
package com.cyraren.applocker;

import android.app.Activity;
import android.util.TypedValue;

/**
 * Reads the primary and accent colours of an activity's theme.
 */
public class ThemeColors {

    public static int getPrimaryColor(Activity activity) {
        return getThemeColor(activity, android.R.attr.colorPrimary);
    }

    public static int getAccentColor(Activity activity) {
        return getThemeColor(activity, android.R.attr.colorAccent);
    }

    private static int getThemeColor(Activity activity, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true a colour reference is followed to its value; the success flag is
        // ignored, so an attribute the theme lacks yields the fresh TypedValue's data, 0.
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
