/*
 * Receives each File that FileScanner reports during a walk; ScanResultCollector implements it.
 */
package lanbetra.toolbox.full.junkscan;

import java.io.File;

public interface FileCallback {
    void onFileFound(File file);
}
