package lanbetra.toolbox.full.junkscan;

import java.io.File;

/**
 * Callback interface for file scanning progress.
 */
public interface ScanListener {
    /**
     * Replayed results arrive with the same type codes as live ones.
     */
    void onItemFound(int type, File file);
}
