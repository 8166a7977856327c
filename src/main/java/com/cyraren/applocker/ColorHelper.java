/*
 * Resolves a color resource id to a color value through the application context's resources, then
 * hands that value and the target object to applyTint.
 */
package com.cyraren.applocker;

import base.android.BaseApplication;

public class ColorHelper {

    public static void setTintColor(Object object, int colorId) {

        int currentColor = BaseApplication.getContext().getResources().getColor(colorId);
        applyTint(object, currentColor);
    }

    public static void clearTint(Object object) {
    }

    public static void applyTint(Object object, int tintColor) {
    }

}
