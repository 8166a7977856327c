/*
 * Accepts a file name only when it starts with the package name plus a dash and ends in one of the
 * two backup suffixes, ignoring case.
 */
package lanbetra.toolbox.full.appmanager;

import java.io.File;
import java.io.FilenameFilter;

final class BackupFileFilter implements FilenameFilter {
    final String packageName;

    BackupFileFilter(String pkg) {
        packageName = pkg;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return BackupManager.isBackupOf(filename, packageName)
                && BackupManager.isBackupFile(filename);
    }
}
