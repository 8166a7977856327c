/*
 * Serves as the FileCallback for ThumbnailCleaner's clean, adding the bytes that Command.delete
 * returns for each file into the cleaner's shared totalSize field.
 */
package lanbetra.toolbox.full.command;

import lanbetra.toolbox.full.junkscan.FileCallback;

import java.io.File;

/**
 * ThumbnailCleaner's clean: deletes each file found and adds its size.
 */
class FilteredScanListener implements FileCallback {
    final ThumbnailCleaner cleaner;

    FilteredScanListener(ThumbnailCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onFileFound(File file) {
        // Directories reported by the walk are skipped, so only regular files are deleted and
        // counted.
        if (file.isFile()) {
            cleaner.totalSize += Command.delete(file);
        }
    }
}
