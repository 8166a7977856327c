/*
 * Orders files by their lowercase extension; files without one have an empty extension and sort
 * first when ascending.
 */
package com.velvatra.files;

class ExtensionComparator extends FileComparator {
    public ExtensionComparator(boolean ascending) {
        super(ascending);
    }

    @Override
    protected int compareFiles(FileHolder fileHolder1, FileHolder fileHolder2) {
        return fileHolder1.getExtension().compareTo(fileHolder2.getExtension());
    }
}
