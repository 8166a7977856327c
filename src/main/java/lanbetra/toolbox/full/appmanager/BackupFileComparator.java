/*
 * Orders files by last-modified time, newest first. Long.compare avoids the overflow that casting
 * the difference of two long times to int could cause.
 */
package lanbetra.toolbox.full.appmanager;

import java.io.File;
import java.util.Comparator;

/**
 * Newest backup first, so the files past the limit are the oldest ones.
 */
final class BackupFileComparator implements Comparator<File> {

    @Override
    public int compare(File lhs, File rhs) {
        return Long.compare(rhs.lastModified(), lhs.lastModified());
    }
}
