/*
 * Wraps the listener handed to ScanManager.scanResiduals so that app cache files are dropped
 * before the base class sees them. accepts then keeps types 0, 2 and 3.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.os.Environment;

import com.cyraren.applocker.function.unblockwindow.PackageChecker;

import lanbetra.toolbox.full.junkscan.ScanListener;
import lanbetra.toolbox.full.junkscan.ScanManager;

import java.io.File;

/**
 * Residual files on the storage: cache, log and LOST.DIR files (junk types 0, 2, 3). The cache
 * folders of installed apps (Android/data/&lt;package&gt;/cache) are CacheCommand's and left out.
 */
public class ResidualCommand extends JunkScanCommand {
    public static final String KEY = "key_residual";
    public static final String TAG = "residual_command";

    public ResidualCommand(Context context) {
        super(context);
    }

    @Override
    protected boolean accepts(int type) {
        return type == 0 || type == 2 || type == 3;
    }

    @Override
    protected void scan(ScanManager manager, String root, final ScanListener listener) {
        manager.scanResiduals(root, new ScanListener() {
            @Override
            public void onItemFound(int type, File file) {
                if (!isAppCache(file)) {
                    listener.onItemFound(type, file);
                }
            }
        });
    }

    private boolean isAppCache(File file) {
        // The trailing slash keeps a sibling such as Android/dataX from matching the prefix.
        String data = new File(Environment.getExternalStorageDirectory(), "Android/data").getAbsolutePath() + "/";
        String path = file.getAbsolutePath();
        if (!path.startsWith(data)) return false;
        // For example, a path under the data folder of pkg.name/cache/a.tmp splits into [pkg.name,
        // cache, a.tmp]: three parts, with cache second.
        String[] parts = path.substring(data.length()).split("/");
        // At least three parts are needed, so only files inside the cache folder match, not the
        // folder itself. The cache of a package that is not installed stays a residual.
        return parts.length >= 3 && parts[1].equals("cache")
                && PackageChecker.isPackageInstalled(getContext(), parts[0]);
    }
}
