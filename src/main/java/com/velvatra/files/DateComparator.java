/*
 * Orders files by last-modified time in milliseconds; FileComparator applies the chosen direction.
 */
package com.velvatra.files;

class DateComparator extends FileComparator {
    public DateComparator(boolean ascending) {
        super(ascending);
    }

    @Override
    protected int compareFiles(FileHolder fileHolder1, FileHolder fileHolder2) {
        return Long.valueOf(fileHolder1.getFile().lastModified()).compareTo(Long.valueOf(fileHolder2.getFile().lastModified()));
    }
}
