package com.velvatra.files;

/**
 * A custom comparator for {@link FileHolder}s that sorts according to the
 * file's last modification date.
 */
class LastModifiedComparator extends FileHolderComparator {
    public LastModifiedComparator(boolean ascending) {
        super(ascending);
    }

    @Override
    protected int compareItems(FileHolder info1, FileHolder info2) {
        // File.lastModified returns 0 for a missing file, so such files sort as the oldest.
        Long m1 = Long.valueOf(info1.getFile().lastModified());
        Long m2 = Long.valueOf(info2.getFile().lastModified());
        return m1.compareTo(m2);
    }
}
