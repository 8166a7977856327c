package lanbetra.toolbox.full.command;

import android.content.Context;

import lanbetra.toolbox.full.junkscan.ScanListener;
import lanbetra.toolbox.full.junkscan.ScanManager;

/**
 * Residual files on the storage: cache, log and LOST.DIR files (junk types 0, 2, 3).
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
    protected void scan(ScanManager manager, String root, ScanListener listener) {
        manager.scanResiduals(root, listener);
    }
}
