/*
 * Scanning walks every installed app, measures its external cache folder and keeps the names of
 * those with a non-zero size. Cleaning deletes the cache folders of the given packages, or of
 * every installed app when no list is given or the lists contain the system-cache key.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Cache folders that installed apps keep on the shared storage (Android/data/&lt;package&gt;/cache).
 * Keys are package names; the key "key_system_cache" or no list at all cleans every app's cache.
 */
public class CacheCommand extends Command {
    public static final String KEY = "key_cache";
    public static final String TAG = "cache_command";
    private static final String SYSTEM_CACHE = "key_system_cache";

    private final List<String> packages = new ArrayList<String>();

    public CacheCommand(Context context) {
        super(context);
    }

    private File cacheDir(String pkg) {
        // For com.example on a root of /storage/emulated/0, this is
        // /storage/emulated/0/Android/data/com.example/cache.
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg + "/cache");
    }

    @Override
    public void scanThumbnails() {
        packages.clear();
        long total = 0;
        List<ApplicationInfo> apps = getContext().getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            long size = sizeOf(cacheDir(app.packageName));
            // Apps with an empty or missing cache folder are skipped, so the reported count is the
            // number of apps that have something to clean.
            if (size > 0) {
                packages.add(app.packageName);
                total += size;
                postProgress(getContext(), packages.size(), total);
            }
        }
        postScanResult(getContext(), packages.size(), total);
    }

    @Override
    public void scanThumbnailsFiltered(List... lists) {
        List<String> targets = new ArrayList<String>();
        boolean all = lists.length == 0;
        for (List list : lists) {
            if (list == null) continue;
            for (Object o : list) {
                // The system-cache key may sit anywhere in any list; finding it switches on
                // clean-all mode.
                if (SYSTEM_CACHE.equals(o)) all = true;
                else targets.add(String.valueOf(o));
            }
        }
        if (all) {
            // In clean-all mode the explicit names are dropped, since every installed package is
            // added anyway.
            targets.clear();
            for (ApplicationInfo app : getContext().getPackageManager().getInstalledApplications(0)) {
                targets.add(app.packageName);
            }
        }
        long cleaned = 0;
        for (String pkg : targets) {
            // The cache folder itself is deleted, not just its contents.
            cleaned += delete(cacheDir(pkg));
            packages.remove(pkg);
        }
        // The count is every package targeted, including those whose folder was already missing
        // and freed 0 bytes.
        postFilteredResult(getContext(), targets.size(), cleaned);
    }
}
