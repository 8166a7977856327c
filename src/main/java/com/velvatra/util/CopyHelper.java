/*
 * Holds one process-wide clipboard of files and a copy-or-move flag, filled by copy or cut and
 * consumed by pasteTo. pasteTo snapshots the clipboard and flag, subscribes to EventBus for
 * cancellation, and runs paste for each file on a new thread. paste renames or copies each file
 * into a uniquely named target and keeps FileIndexManager in step. Each finished file posts a
 * running count to the main thread; after the loop the helper unsubscribes and calls the done
 * listener there.
 */
package com.velvatra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvatra.files.FileHolder;
import com.velvatra.index.FileIndexManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The file clipboard: remembers the files picked for copy or move and pastes them into a folder
 * on a background thread. Progress (files done) and the end are reported on the main thread; an
 * OperationCancelEvent stops the paste after the current file.
 */
public class CopyHelper {
    public enum Operation {
        COPY, CUT
    }

    public interface CopyDoneListener {
        void onComplete(boolean success);
    }

    public interface CopyProgressListener {
        void onProgress(int progress);
    }

    /**
     * Created on the first getInstance call and kept for the process, so the clipboard outlives
     * the screen that filled it.
     */
    private static CopyHelper instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FileHolder> clipboard = new ArrayList<FileHolder>();
    private Operation operation = Operation.COPY;
    private CopyProgressListener progressListener;
    /**
     * Written by onEvent on the EventBus delivery thread and read by the paste worker; volatile
     * makes the write visible to the loop without locking.
     */
    private volatile boolean cancelled;

    private CopyHelper(Context context) {
        // Keeps the application context rather than the caller's, since the singleton lives longer
        // than any Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized CopyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CopyHelper(context);
        }
        return instance;
    }

    public void copy(List<FileHolder> files) {
        setClipboard(files, Operation.COPY);
    }

    public void cut(List<FileHolder> files) {
        setClipboard(files, Operation.CUT);
    }

    /**
     * Replaces earlier picks entirely; duplicates in the given list are kept and would be pasted
     * twice.
     */
    private void setClipboard(List<FileHolder> files, Operation op) {
        clipboard.clear();
        clipboard.addAll(files);
        operation = op;
    }

    public Operation getOperation() {
        return operation;
    }

    public void setProgressListener(CopyProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Only raises the flag; the worker stops at its next check, which comes before the next file
     * or before the next child of a folder being copied.
     */
    public void onEvent(OperationCancelEvent event) {
        cancelled = true;
    }

    /**
     * Works on copies of the clipboard and operation taken here, so a copy or cut during the paste
     * only affects the next paste. The given progress listener replaces any set earlier.
     */
    public void pasteTo(final File destination, final CopyDoneListener doneListener, CopyProgressListener listener) {
        this.progressListener = listener;
        final List<FileHolder> files = new ArrayList<FileHolder>(clipboard);
        final Operation op = operation;
        // Cleared before the worker starts so a cancel left over from an earlier paste does not
        // stop this one.
        cancelled = false;
        // EventBus rejects registering the same subscriber twice, which would otherwise happen if
        // pasteTo ran again before an earlier paste had unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                int done = 0;
                // A failed file makes the overall result false but the rest are still tried: with
                // three files where the second fails, progress reports 1, 2, 3 and the result is
                // false.
                for (FileHolder holder : files) {
                    if (cancelled) {
                        break;
                    }
                    success &= paste(holder.getFile(), destination, op);
                    done++;
                    postProgress(done);
                }
                // A move empties the clipboard; a copy can be pasted again.
                if (op == Operation.CUT) {
                    // Cleared from the worker thread, even after a cancel or a failed file.
                    clipboard.clear();
                }
                final boolean result = success;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Posted through the same main-thread handler as the progress updates, so
                        // it runs after all of them; unregistering here ends cancel delivery.
                        EventBus.getDefault().unregister(CopyHelper.this);
                        if (doneListener != null) {
                            doneListener.onComplete(result);
                        }
                    }
                });
            }
        }).start();
    }

    private void postProgress(final int done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the post runs, so a listener replaced or cleared in between decides
                // who hears the count.
                CopyProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgress(done);
                }
            }
        });
    }

    /**
     * Returns false for a folder pasted into itself or below itself: source /s/A with destDir
     * /s/A/B matches the prefix /s/A/, while /s/AB does not, because the check appends
     * File.separator.
     */
    private boolean paste(File source, File destDir, Operation op) {
        // A folder is never pasted into itself.
        if (destDir.getAbsolutePath().startsWith(source.getAbsolutePath() + File.separator)
                || destDir.getAbsolutePath().equals(source.getAbsolutePath())) {
            return false;
        }
        // A null target from FileUtils.getUniqueDestinationFile fails this file without touching
        // the source.
        File target = FileUtils.getUniqueDestinationFile(context, destDir, source.getName());
        if (target == null) {
            return false;
        }
        // A move tries a plain rename first and then only updates the index path; if renameTo
        // fails, for instance across storage volumes, it falls back to copy then delete.
        if (op == Operation.CUT && source.renameTo(target)) {
            FileIndexManager.getInstance(context).updatePath(source.getPath(), target);
            return true;
        }
        boolean ok = copyRecursively(source, target);
        // The source is deleted only after a complete copy, and the result becomes the delete's
        // outcome; the source's index entry is removed whenever the copy succeeded, whatever the
        // delete returns.
        if (ok && op == Operation.CUT) {
            ok = base.util.FileUtil.delete(source, context);
            FileIndexManager.getInstance(context).remove(source.getPath(), true);
        }
        // The target is indexed even when the copy or delete reported failure.
        FileIndexManager.getInstance(context).add(target);
        return ok;
    }

    /**
     * Folders are recreated with mkdirs, accepting one that already exists, and every child is
     * attempted even after one fails; a cancel returns false at once and leaves the partial copy.
     * Plain files are streamed in 8192-byte chunks, and FileOutputStream replaces any existing
     * target content.
     */
    private boolean copyRecursively(File source, File target) {
        if (source.isDirectory()) {
            if (!target.mkdirs() && !target.isDirectory()) {
                return false;
            }
            boolean ok = true;
            File[] children = source.listFiles();
            // A null listing, as for an unreadable folder, leaves an empty target folder and still
            // counts as success.
            if (children != null) {
                for (File child : children) {
                    if (cancelled) {
                        return false;
                    }
                    ok &= copyRecursively(child, new File(target, child.getName()));
                }
            }
            return ok;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and on failure, closing whichever streams were opened.
            FileUtils.closeQuietly(in, out);
        }
    }
}
