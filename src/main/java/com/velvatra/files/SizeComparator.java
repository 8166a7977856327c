/*
 * Orders files by File.length in bytes; FileComparator applies the chosen direction.
 */
package com.velvatra.files;

class SizeComparator extends FileComparator {
    public SizeComparator(boolean ascending) {
        super(ascending);
    }

    @Override
    protected int compareFiles(FileHolder fileHolder1, FileHolder fileHolder2) {
        return Long.valueOf(fileHolder1.getFile().length()).compareTo(Long.valueOf(fileHolder2.getFile().length()));
    }
}
