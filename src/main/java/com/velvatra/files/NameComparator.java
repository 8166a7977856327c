/*
 * Orders files by name ignoring case, by lowercasing both names before a plain string comparison.
 */
package com.velvatra.files;

class NameComparator extends FileComparator {
    public NameComparator(boolean ascending) {
        super(ascending);
    }

    @Override
    protected int compareFiles(FileHolder fileHolder1, FileHolder fileHolder2) {
        return fileHolder1.getName().toLowerCase().compareTo(fileHolder2.getName().toLowerCase());
    }
}
