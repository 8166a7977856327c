/*
 * Scanning adds up the sizes of this app's two cache directories; cleaning deletes what is inside
 * them. Both always report a count of 1.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * This app's own cache folders (internal and external cache dirs).
 */
public class AppCommand extends Command {
    public static final String KEY = "key_app";
    public static final String TAG = "app_command";

    public AppCommand(Context context) {
        super(context);
    }

    private File[] dirs() {
        // getExternalCacheDir can return null when shared storage is not available; sizeOf counts
        // null as 0 and the clean loop skips it.
        return new File[]{getContext().getCacheDir(), getContext().getExternalCacheDir()};
    }

    @Override
    public void scanThumbnails() {
        long total = 0;
        for (File dir : dirs()) total += sizeOf(dir);
        postScanResult(getContext(), 1, total);
    }

    @Override
    public void scanThumbnailsFiltered(List... lists) {
        long cleaned = 0;
        for (File dir : dirs()) {
            if (dir == null) continue;
            File[] children = dir.listFiles();
            if (children == null) continue;
            // Only the contents are deleted; the cache directories themselves stay in place.
            for (File child : children) cleaned += delete(child);
        }
        postFilteredResult(getContext(), 1, cleaned);
    }
}
