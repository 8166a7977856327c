/*
 * Browses folders on top of FileListFragment's state. A click either moves mPath to a folder and
 * refreshes, or opens the file. pressBack walks mPath up to its parent and records the folder it
 * left in mPreviousDirectory. The two comparators order FileHolder lists with folders first.
 */
package com.velvatra.lists;

import android.view.View;
import android.widget.ListView;

import com.velvatra.files.FileHolder;
import com.velvatra.util.FileUtils;

import java.io.File;
import java.util.Comparator;

/**
 * The folder list of FileManagerActivity: a folder opens in place, a file opens in its app, and
 * back goes up one level until the starting folder is reached.
 */
public class SimpleFileListFragment extends FileListFragment {

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions past the end of mFiles are ignored.
        if (position >= mFiles.size()) {
            return;
        }
        FileHolder item = mFiles.get(position);
        File file = item.getFile();
        if (file.isDirectory()) {
            // Opening a folder forward clears the marker of the folder left, which pressBack sets.
            mPreviousDirectory = null;
            setPath(file);
            refresh();
        } else {
            FileUtils.openFileHolder(item, getActivity());
        }
    }

    /**
     * Returns true when it went up one folder, false when already at the starting folder.
     */
    public boolean pressBack() {
        File current = new File(mPath);
        File parent = current.getParentFile();
        // The path strings must match exactly. With mInitialDirectory "/sdcard", back from
        // "/sdcard/DCIM" goes to "/sdcard" and returns true, and the next call returns false; at
        // "/" the parent is null.
        if (mPath.equals(mInitialDirectory) || parent == null) {
            return false;
        }
        File left = current;
        setPath(parent);
        // Set after setPath and before refresh, so the refresh sees the folder just left.
        mPreviousDirectory = left;
        refresh();
        return true;
    }

    @Override
    protected void onDirectoryContentShowed() {
        if (getActivity() != null) {
            getActivity().setTitle(new File(mPath).getName());
        }
    }

    /**
     * Folders before files, then by name ignoring case.
     */
    public static class NameComparator implements Comparator<FileHolder> {
        @Override
        public int compare(FileHolder a, FileHolder b) {
            boolean dirA = a.getFile().isDirectory();
            boolean dirB = b.getFile().isDirectory();
            if (dirA != dirB) {
                return dirA ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        }
    }

    /**
     * Folders before files, then newest first.
     */
    public static class DateComparator implements Comparator<FileHolder> {
        @Override
        public int compare(FileHolder a, FileHolder b) {
            boolean dirA = a.getFile().isDirectory();
            boolean dirB = b.getFile().isDirectory();
            if (dirA != dirB) {
                return dirA ? -1 : 1;
            }
            // The arguments are swapped so that later times sort first; Long.compare avoids the
            // overflow that subtracting two times could hit.
            return Long.compare(b.getFile().lastModified(), a.getFile().lastModified());
        }
    }
}
