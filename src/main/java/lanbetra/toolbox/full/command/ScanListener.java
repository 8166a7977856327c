/*
 * Tallies regular files reported by a scan into the given ThumbnailCleaner's shared counters,
 * posting progress after each one.
 */
package lanbetra.toolbox.full.command;

import lanbetra.toolbox.full.junkscan.FileCallback;

import java.io.File;

/**
 * ThumbnailCleaner's scan: counts each file found and adds its size.
 */
class ScanListener implements FileCallback {
    final ThumbnailCleaner cleaner;

    ScanListener(ThumbnailCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onFileFound(File file) {
        // Directories and other non-regular entries are skipped, so they add neither count nor
        // size.
        if (file.isFile()) {
            cleaner.scannedCount++;
            cleaner.totalSize += file.length();
            cleaner.postProgress(cleaner.getContext(), cleaner.scannedCount, cleaner.totalSize);
        }
    }
}
