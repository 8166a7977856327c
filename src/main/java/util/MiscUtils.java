/*
 * Small static helpers that return the app version name, an on/off label from PrefUtils.isEnabled,
 * and pieces of text and file paths.
 */
package util;

import android.content.Context;
import android.text.TextUtils;

import base.util.AppVersionUtil;
import base.util.PrefUtils;

import lanbetra.toolbox.full.R;

import java.io.File;

public class MiscUtils {

    public static String getBaseInfo(Context context) {
        String versionName = AppVersionUtil.getVersionName(context);
        return versionName;
    }

    public static String getConnectionLabel(Context ctx) {
        return PrefUtils.isEnabled(ctx) ? ctx.getString(R.string.on) : ctx.getString(R.string.off);
    }

    /**
     * A null object or an empty string makes the lookup throw, and the catch turns that into '?'.
     */
    public static char firstCharOf(Object object) {
        try {
            return object.toString().charAt(0);
        } catch (Exception e) {
            return '?';
        }
    }

    /**
     * With left set, the parent is returned every time. Otherwise an existing directory returns
     * its own absolute path and anything else returns its parent, so a file /a/b.txt gives /a.
     */
    public static String getDirectoryPath(String filepath, boolean left) {
        File file = new File(filepath);
        String path = null;

        if (left) {
            path = file.getParent();
        } else if (file.isDirectory()) {
            path = file.getAbsolutePath();
        } else {
            path = file.getParent();
        }

        return path;
    }

    /**
     * Returns the text after the last '/', so a/b.txt gives b.txt. Null or empty input gives an
     * empty string.
     */
    public static String getFileName(String path) {
        String filename = "";

        if (!TextUtils.isEmpty(path)) {
            String[] elements = path.split("/");
            filename = elements[elements.length - 1];
        }

        return filename;
    }
}
