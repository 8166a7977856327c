package base.util.format;

import android.content.Context;
import android.os.Environment;

/**
 * Storage roots. storageDir is the shared external storage, phoneStoragePath the phone's own
 * storage; both start at Environment's external storage directory.
 */
public class StoragePathUtils {
    public static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String phoneStoragePath = storageDir;

    /**
     * Reads the roots again, once the app has a context.
     */
    public static void init(Context context) {
        storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        phoneStoragePath = storageDir;
    }
}
