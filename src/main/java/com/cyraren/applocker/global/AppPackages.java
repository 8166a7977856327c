/*
 * Holds a fixed array of package names with one entry: this app's own.
 */
package com.cyraren.applocker.global;

public class AppPackages {
    public static final String[] packageNames = {
            "com.cyraren.applocker",
    };
}
