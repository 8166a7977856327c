/*
 * Plugs empty-folder scanning into JunkScanCommand. accepts lets only type 4 through, and scan
 * hands the work to ScanManager.scanEmptyDirs, so the base class collects, totals and deletes
 * those folders.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import lanbetra.toolbox.full.junkscan.ScanListener;
import lanbetra.toolbox.full.junkscan.ScanManager;

/**
 * Empty folders on the storage (junk type 4).
 */
public class JunkCommand extends JunkScanCommand {
    public static final String KEY = "key_junk";
    public static final String TAG = "junk_command";

    public JunkCommand(Context context) {
        super(context);
    }

    @Override
    protected boolean accepts(int type) {
        // Items of any other type that the scan reports are dropped by the base listener.
        return type == 4;
    }

    @Override
    protected void scan(ScanManager manager, String root, ScanListener listener) {
        manager.scanEmptyDirs(root, listener);
    }
}
