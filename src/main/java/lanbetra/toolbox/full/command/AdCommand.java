/*
 * A JunkScanCommand that accepts only junk type 1 and, for each root it is given, scans through
 * ScanManager.scanCaches, reporting to the supplied listener.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import lanbetra.toolbox.full.junkscan.ScanListener;
import lanbetra.toolbox.full.junkscan.ScanManager;

/**
 * Picture caches on the storage (thumbnail, icon and image caches, junk type 1), where ad libraries keep their images.
 */
public class AdCommand extends JunkScanCommand {
    public static final String KEY = "key_ad";
    public static final String TAG = "ad_command";

    public AdCommand(Context context) {
        super(context);
    }

    @Override
    protected boolean accepts(int type) {
        return type == 1;
    }

    @Override
    protected void scan(ScanManager manager, String root, ScanListener listener) {
        // Only the cache scan runs here; the APK and other junk types are handled by their own
        // commands.
        manager.scanCaches(root, listener);
    }
}
