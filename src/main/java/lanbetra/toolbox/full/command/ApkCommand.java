/*
 * A JunkScanCommand that accepts only junk type 5 and, for each root it is given, runs
 * ScanManager.scanApks, reporting to the supplied listener.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import lanbetra.toolbox.full.junkscan.ScanListener;
import lanbetra.toolbox.full.junkscan.ScanManager;

/**
 * APK files on the storage (junk type 5).
 */
public class ApkCommand extends JunkScanCommand {
    public static final String KEY = "key_apk";
    public static final String TAG = "apk_command";

    public ApkCommand(Context context) {
        super(context);
    }

    @Override
    protected boolean accepts(int type) {
        return type == 5;
    }

    @Override
    protected void scan(ScanManager manager, String root, ScanListener listener) {
        manager.scanApks(root, listener);
    }
}
