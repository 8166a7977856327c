/*
 * Opens another installed application's resources through the package manager and returns one of
 * its drawables, found by name.
 */
package com.nostra13.universalimageloader.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * App helper that the obfuscator placed in the image loader's package (it is not part of
 * Universal Image Loader). Loads a drawable by name from another installed package.
 */
public class h {

    /**
     * Returns the drawable named drawableName in the resources of packageName. Throws when the
     * package is not installed or has no drawable of that name.
     */
    public static Drawable a(Context context, String packageName, String drawableName) throws PackageManager.NameNotFoundException {
        Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws the
        // unchecked Resources.NotFoundException.
        int id = resources.getIdentifier(drawableName, "drawable", packageName);
        return resources.getDrawable(id);
    }
}
