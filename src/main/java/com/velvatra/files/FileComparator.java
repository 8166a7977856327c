/*
 * Base for the file comparators: each subclass supplies an ascending comparison, and compare swaps
 * the arguments when ascending is false, which reverses the order.
 */
package com.velvatra.files;

import java.util.Comparator;

abstract class FileComparator implements Comparator<FileHolder> {
    protected boolean ascending = true;

    public FileComparator(boolean ascending2) {
        this.ascending = ascending2;
    }

    @Override
    public int compare(FileHolder fileHolder1, FileHolder fileHolder2) {
        // Example: with ascending false and files a and b, compareFiles(b, a) runs, so a newer a
        // gives a negative result and comes first.
        FileHolder fileHolder3 = this.ascending ? fileHolder1 : fileHolder2;
        if (this.ascending) {
            fileHolder1 = fileHolder2;
        }
        return compareFiles(fileHolder3, fileHolder1);
    }

    protected abstract int compareFiles(FileHolder fileHolder, FileHolder fileHolder2);
}
