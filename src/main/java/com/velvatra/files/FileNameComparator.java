package com.velvatra.files;

/**
 * A custom comparator for {@link FileHolder}s.
 * Performs a case-insensitive file name comparison.
 */
class FileNameComparator extends FileHolderComparator {
    public FileNameComparator(boolean ascending) {
        super(ascending);
    }

    @Override
    protected int compareItems(FileHolder info1, FileHolder info2) {
        // Names equal apart from case compare as 0, so their relative order is left to the sort.
        String s1 = info1.getName();
        String s2 = info2.getName();
        return s1.toLowerCase().compareTo(s2.toLowerCase());
    }
}
