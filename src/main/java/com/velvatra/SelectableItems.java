/*
 * One-method contract that returns FileHolder entries as an ArrayList from getSelectedItems.
 */
package com.velvatra;

import com.velvatra.files.FileHolder;

import java.util.ArrayList;

public interface SelectableItems {
    ArrayList<FileHolder> getSelectedItems();
}
