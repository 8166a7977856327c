/*
 * Keeps the storage root paths as static strings and finds a removable SD card root. Every root
 * field holds the same primary external storage path, set when the class loads and set again by
 * init. getStoragePath returns the primary root or searches for a mounted removable volume, with
 * StorageManager's volume list from Android R on and the app's external files directories before
 * that. getStoragePaths joins the two, primary first, using the application context from
 * BaseApplication.
 */
package base.util.format;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.android.BaseApplication;
import base.util.PrefUtils;

/**
 * Storage roots. storageDir is the shared external storage, phoneStoragePath the phone's own
 * storage; both start at Environment's external storage directory. The other root names are the
 * same folder as the callers know it.
 */
public class StoragePathUtils {
    /**
     * Filled in at class load; the fields below copy its value, so assigning storageDir later
     * leaves them unchanged.
     */
    public static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String phoneStoragePath = storageDir;
    public static String EXTERNAL_STORAGE_PATH = storageDir;
    public static String SDCARD_PATH = storageDir;
    public static String defaultPath = storageDir;
    public static String externalRoot = storageDir;
    public static String rootPath = storageDir;

    /**
     * Reads the roots again, once the app has a context.
     */
    public static void init(Context context) {
        // Sets every root to the same path again; code that copied an earlier value keeps it.
        storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        phoneStoragePath = storageDir;
        EXTERNAL_STORAGE_PATH = storageDir;
        SDCARD_PATH = storageDir;
        defaultPath = storageDir;
        externalRoot = storageDir;
        rootPath = storageDir;
    }

    /**
     * True when the user chose a storage folder of their own in the settings.
     */
    public static boolean hasCustomPath(Context context) {
        // TextUtils.isEmpty treats both null and the empty default as no custom folder.
        return !TextUtils.isEmpty(PrefUtils.getStoragePath(context));
    }

    /**
     * removable false: the primary (phone) storage root. removable true: the first mounted
     * removable volume (the SD card), or null when there is none.
     */
    public static String getStoragePath(Context context, boolean removable) {
        if (!removable) {
            // The primary root is returned without checking that it is mounted.
            return storageDir;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return getLegacyRemovablePath(context);
        }
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm == null) {
            return null;
        }
        // Volumes are checked in list order and the first mounted removable one with a directory
        // wins.
        for (StorageVolume volume : sm.getStorageVolumes()) {
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                // getDirectory may return null; such a volume is skipped and the search goes on.
                File dir = volume.getDirectory();
                if (dir != null) {
                    return dir.getAbsolutePath();
                }
            }
        }
        return null;
    }

    private static String getLegacyRemovablePath(Context context) {
        // getExternalFilesDirs gives one app-private directory per storage volume, the primary
        // first; entries can be null for volumes that are not available.
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 0; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir == null) {
                continue;
            }
            // isExternalStorageRemovable(File) and getExternalStorageState(File) came in API 21;
            // on 19 and 20 every entry after the primary one is a secondary (removable) volume.
            boolean lollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            boolean removable = lollipop ? Environment.isExternalStorageRemovable(dir) : i > 0;
            // Before Lollipop, getStorageState(File) gives the state of the volume that holds the
            // directory.
            String state = lollipop ? Environment.getExternalStorageState(dir) : Environment.getStorageState(dir);
            if (removable && Environment.MEDIA_MOUNTED.equals(state)) {
                String path = dir.getAbsolutePath();
                // The directories are app-private, such as
                // /storage/XXXX-XXXX/Android/data/<package>/files; cutting at "/Android/data/"
                // leaves the volume root /storage/XXXX-XXXX.
                int end = path.indexOf("/Android/data/");
                // If the marker is missing (-1) or at position 0, the whole path is returned.
                return end > 0 ? path.substring(0, end) : path;
            }
        }
        return null;
    }

    /**
     * All mounted storage roots, the primary one first.
     */
    public static String[] getStoragePaths() {
        List<String> paths = new ArrayList<>();
        paths.add(storageDir);
        String sdCard = getStoragePath(BaseApplication.getAppContext(), true);
        // The contains check keeps a card path equal to the primary root from being listed twice.
        if (sdCard != null && !paths.contains(sdCard)) {
            paths.add(sdCard);
        }
        return paths.toArray(new String[0]);
    }
}
