/*
 * Walks a directory tree breadth-first from one root path, reporting files and subdirectories to a
 * FileCallback and adding up byte counts for progress. scan runs synchronously on the calling
 * thread over a FIFO queue of directories. cancel, called from elsewhere, makes the loop return
 * early and detaches the callback. The whitelist is loaded once per instance and checked against
 * both the root and every subdirectory. finished becomes true only when the queue drains, so any
 * early return leaves it false.
 */
package lanbetra.toolbox.full.junkscan;

import android.content.Context;
import android.text.TextUtils;

import base.util.format.StorageStats;

import lanbetra.toolbox.full.whitelist.WhitelistManager;

import java.io.File;
import java.util.List;
import java.util.Vector;

/**
 * A scanner that walks a directory tree breadth-first.
 */
public class FileScanner {

    /**
     * Loaded lazily by scan and reused by later scans on this instance; entries are compared as
     * exact path strings.
     */
    private List<String> whitelist;
    private FileCallback listener = null;
    private boolean cancelled = false;
    private boolean finished = false;

    /**
     * Set from StorageStats at the start of scan and read together with scannedBytes to report
     * progress.
     */
    public long totalBytes;
    public long scannedBytes;

    private Context context = null;

    public FileScanner(Context context) {
        this.context = context;
    }

    public FileScanner setListener(FileCallback fileCallback) {
        listener = fileCallback;
        return this;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return finished;
    }

    public void scan(String rootPathStr) {
        if (TextUtils.isEmpty(rootPathStr)) {
            return;
        }

        if (whitelist == null) {
            whitelist = WhitelistManager.getInstance(getContext()).getWhitelist();
        }
        // Don't scan whitelisted paths
        if (whitelist.contains(rootPathStr)) {
            return;
        }

        File root = new File(rootPathStr);
        if (!root.exists()) {
            return;
        }

        totalBytes = StorageStats.getStats(rootPathStr)[2];

        File file;
        Vector<File> vector = new Vector<File>();
        vector.addElement(root);
        // The queue holds directories still to expand; firstElement plus removeElement takes from
        // the front, which makes the walk breadth-first.
        while (vector.size() > 0) {
            if (isCancelled()) return;

            file = vector.firstElement();
            vector.removeElement(file);

            if (file == null) {
                continue;
            }

            scannedBytes += file.length();

            if (file.isDirectory() && file.canRead()) {
                File[] files = file.listFiles();
                if (files == null) continue;

                for (File child : files) {
                    if (isCancelled()) return;

                    if (child == null) continue;
                    scannedBytes += child.length();

                    // skip scanning whitelisted paths
                    if (child.isDirectory()) {
                        // A whitelisted directory is neither queued nor reported, so its whole
                        // subtree is skipped.
                        if (!whitelist.contains(child.getAbsolutePath())) {
                            vector.addElement(child);

                            if (listener != null && !isCancelled()) {
                                listener.onFileFound(child);
                            }
                        }
                    } else {
                        // If we find a file, report it
                        if (listener != null && !isCancelled()) {
                            listener.onFileFound(child);
                        }
                    }
                }

            } else {
                // Reached when the dequeued entry is not a readable directory, for example a root
                // path that names a plain file.
                if (listener != null && !isCancelled()) {
                    listener.onFileFound(file);
                }
            }
        }

        if (vector.size() == 0) {
            setFinished(true);
        }
        vector.removeAllElements();
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Besides setting the flag, this drops the callback so no reports arrive after cancelling.
     */
    public void cancel(boolean cancel) {
        cancelled = cancel;
        listener = null;
    }

    public Context getContext() {
        return context;
    }

}
