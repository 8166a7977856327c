/*
 * Lists one directory on a worker thread, filters the entries, splits them into folders and files,
 * sorts both lists and posts them to the caller's Handler. The caller builds it, calls start, and
 * may call cancel from another thread. The volatile flag is checked for each entry and once more
 * before posting, so a scan cancelled in time posts nothing. The result arrives on the handler's
 * thread as Message.obj, with folders in duplicates and files in files.
 */
package com.velvatra.files;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velvatra.util.MimeTypeRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists one directory on its own thread and hands a FileScanResult to the handler as message 500.
 * Folders come first, then files, each sorted by name. Filters: file extension, MIME type prefix,
 * writeable entries only, folders only (empty strings / false mean no filter).
 */
public class DirectoryScanner extends Thread {
    public static final int MESSAGE_SHOW_DIRECTORY_CONTENTS = 500;

    private final File directory;
    private final Context context;
    private final Handler handler;
    private final MimeTypeRegistry mimeTypes;
    private final String filterFiletype;
    private final String filterMimetype;
    private final boolean writeableOnly;
    private final boolean directoriesOnly;
    private volatile boolean cancelled = false;

    public DirectoryScanner(File directory, Context context, Handler handler, MimeTypeRegistry mimeTypes,
                            String filterFiletype, String filterMimetype, boolean writeableOnly,
                            boolean directoriesOnly) {
        super("Directory Scanner");
        this.directory = directory;
        // Keeps the application context, so the thread holds no reference to the Context passed
        // in.
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.mimeTypes = mimeTypes;
        this.filterFiletype = filterFiletype;
        this.filterMimetype = filterMimetype;
        this.writeableOnly = writeableOnly;
        this.directoriesOnly = directoriesOnly;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isRunning() {
        return isAlive();
    }

    @Override
    public void run() {
        // listFiles returns null for a missing or unreadable directory; the scan then still posts
        // a result with both lists empty.
        File[] entries = directory.listFiles();
        ArrayList<FileHolder> dirs = new ArrayList<FileHolder>();
        ArrayList<FileHolder> files = new ArrayList<FileHolder>();
        if (entries != null) {
            for (File file : entries) {
                if (cancelled) {
                    return;
                }
                // The writeable filter applies to folders as well as files.
                if (writeableOnly && !file.canWrite()) {
                    continue;
                }
                if (file.isDirectory()) {
                    dirs.add(new FileHolder(file, context, false));
                } else if (!directoriesOnly) {
                    String name = file.getName().toLowerCase();
                    // filterFiletype must not be null, and empty means no filter. Both sides are
                    // lowercased, so filter "jpg" keeps "Photo.JPG" but drops "photo.jpeg".
                    if (filterFiletype.length() > 0 && !name.endsWith("." + filterFiletype.toLowerCase())) {
                        continue;
                    }
                    String mimeType = mimeTypes.getMimeType(file.getName());
                    // Prefix match on the MIME type: filter "image/" keeps a file typed
                    // "image/png", and a file with no known type is dropped whenever a filter is
                    // set.
                    if (filterMimetype.length() > 0 && (mimeType == null || !mimeType.startsWith(filterMimetype))) {
                        continue;
                    }
                    files.add(new FileHolder(file, context));
                }
            }
        }
        // Sorting uses FileHolder's own ordering; folders stay ahead of files because the two
        // lists are kept apart.
        Collections.sort(dirs);
        Collections.sort(files);
        if (cancelled) {
            return;
        }
        FileScanResult result = new FileScanResult();
        result.duplicates = dirs;
        result.files = files;
        result.selectedFiles = new ArrayList<FileHolder>();
        Message msg = handler.obtainMessage(MESSAGE_SHOW_DIRECTORY_CONTENTS);
        msg.obj = result;
        msg.sendToTarget();
    }
}
