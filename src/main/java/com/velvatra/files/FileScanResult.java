/*
 * Plain holder of three FileHolder lists and an allChecked flag, with no logic of its own.
 */
package com.velvatra.files;

import java.util.List;

public class FileScanResult {
    public boolean allChecked;
    public List<FileHolder> duplicates;
    public List<FileHolder> files;
    public List<FileHolder> selectedFiles;
}
