/*
 * execute() and execute(List...) wrap the subclass's scanThumbnails or scanThumbnailsFiltered
 * between listener onStart and onStop calls. The subclass reports through postProgress and
 * postScanResult or postFilteredResult. sizeOf and delete are the recursive file helpers the
 * subclasses share.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * A scan and clean job. execute() scans and reports the total size it found; execute(List...)
 * cleans the keys (paths or package names) in the given lists, or everything the command covers
 * when no list is given. Both run on the calling thread and report to the listener.
 */
public abstract class Command {
    private final Context context;
    /**
     * Optional; while it is null, every post method and the start and stop calls do nothing.
     */
    private CommandListener listener;

    /**
     * Handed to the listener at the start and the end of a run.
     */
    public static class CommandCallback {
        public final Command command;
        /** true for a clean run, false for a scan. */
        public final boolean clean;

        public CommandCallback(Command command, boolean clean) {
            this.command = command;
            this.clean = clean;
        }
    }

    public Command(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setListener(CommandListener listener) {
        this.listener = listener;
    }

    public CommandListener getListener() {
        return listener;
    }

    /**
     * Preference key (boolean, default true) that switches this command on in the clean list.
     */
    public String getPrefKey() {
        // Built from the runtime class's simple name, so AppCommand gives
        // "key_command_AppCommand", and renaming a subclass changes its key.
        return "key_command_" + getClass().getSimpleName();
    }

    /**
     * Work before the first run; none by default.
     */
    public void prepare() {
    }

    public void execute() {
        CommandCallback callback = new CommandCallback(this, false);
        if (listener != null) listener.onStart(callback);
        // If the scan throws, onStop is never called for this run.
        scanThumbnails();
        if (listener != null) listener.onStop(callback);
    }

    public void execute(List... lists) {
        // The same callback object goes to onStart and onStop, so a listener can match the two and
        // tell a clean from a scan by its clean flag.
        CommandCallback callback = new CommandCallback(this, true);
        if (listener != null) listener.onStart(callback);
        scanThumbnailsFiltered(lists);
        if (listener != null) listener.onStop(callback);
    }

    /**
     * The scan; it ends with postScanResult.
     */
    public abstract void scanThumbnails();

    /**
     * The clean of the keys in the lists (all when none); it ends with postFilteredResult.
     */
    public abstract void scanThumbnailsFiltered(List... lists);

    protected void postProgress(Context context, long count, long bytes) {
        if (listener != null) listener.onProgress(context, this, count, bytes);
    }

    protected void postScanResult(Context context, long count, long bytes) {
        if (listener != null) listener.onCompleted(context, this, count, bytes);
    }

    protected void postFilteredResult(Context context, long count, long bytes) {
        // A clean reports through the same onCompleted as a scan; the listener tells them apart
        // only through the callback it got at onStart.
        if (listener != null) listener.onCompleted(context, this, count, bytes);
    }

    /**
     * Size of a file, or of all files under a directory.
     */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // An unreadable directory gives null here and counts as 0; a directory holding a 100-byte
        // file and a subfolder with a 50-byte file gives 150.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes a file, or a directory with everything under it; returns the bytes freed.
     */
    public static long delete(File file) {
        if (file == null || !file.exists()) return 0;
        long size = 0;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) size += delete(child);
            }
        } else {
            // The size is taken before deleting, because a deleted file no longer reports its
            // length.
            size = file.length();
        }
        // Children are removed first because File.delete only removes an empty directory.
        file.delete();
        return size;
    }
}
