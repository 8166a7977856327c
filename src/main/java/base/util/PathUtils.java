/*
 * Small path helpers; getExtension keeps the dot and ignores dots in folder names.
 */
package base.util;

import android.net.Uri;

import java.io.File;

/**
 * File path helpers: uri of a file, extension of a name, a child file of a folder.
 */
public class PathUtils {

    public static Uri getUri(File file) {
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * The extension with its dot (".jpg"), or "" when the name has none.
     */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder: "a.b/c" gives "", while "x.tar.gz"
        // gives ".gz".
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return "";
        }
        return name.substring(dot);
    }

    public static File newFile(File dir, String name) {
        return new File(dir, name);
    }
}
