/*
 * Sorts each file a FileScanner reports into one of ScanManager's path lists by its
 * JunkFileClassifier type, then forwards the type and file to the manager's current listener.
 */
package lanbetra.toolbox.full.junkscan;

import lanbetra.toolbox.full.clean.JunkFileClassifier;

import java.io.File;

/**
 * Classifies scanned files and stores their paths in the classified path lists.
 */
class ScanResultCollector implements FileCallback {

    final ScanManager manager;

    ScanResultCollector(ScanManager scanManager) {

        this.manager = scanManager;
    }

    @Override
    public void onFileFound(File file) {

        int type = JunkFileClassifier.classify(file);
        // Only types 5 and 1 add to the byte totals; a type outside 0 to 6 is stored in no list
        // but is still forwarded.
        if (type == 5) {
            manager.apkPaths.add(file.getAbsolutePath());

            manager.apkBytes += file.length();
        } else if (type == 1) {
            manager.cachePaths.add(file.getAbsolutePath());

            manager.cacheBytes += file.length();
        } else if (type == 0 || type == 3 || type == 2) {
            manager.residualPaths.add(file.getAbsolutePath());
        } else if (type == 4) {
            manager.emptyDirPaths.add(file.getAbsolutePath());
        } else if (type == 6) {
            manager.largeFilePaths.add(file.getAbsolutePath());
        }

        if (manager.getScanListener() != null) {
            manager.getScanListener().onItemFound(type, file);
        }
    }
}
