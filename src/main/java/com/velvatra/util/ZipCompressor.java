/*
 * Builds a zip archive from a list of files and folders on a new thread and places it in the first
 * item's parent folder. writeZip opens the archive and hands each item to addEntry, which recurses
 * into folders and names entries relative to the item. The outcome returns to the main thread
 * through a Handler: success calls the listener, failure shows a toast.
 */
package com.velvatra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.velvatra.R;
import com.velvatra.files.FileHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files and folders into a zip written next to the first file, on a background thread. The
 * listener hears about it on the main thread once the zip is complete.
 */
public class ZipCompressor {
    private static final int BUFFER_SIZE = 8192;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read on the main thread when the result arrives, so a listener set after compress starts is
     * still called.
     */
    private ZipCompressListener listener;

    public interface ZipCompressListener {
        void onCompressed();
    }

    public ZipCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(ZipCompressListener listener) {
        this.listener = listener;
    }

    public void compress(List<FileHolder> files, final String zipName) {
        // Copies the list so later changes by the caller do not reach the worker.
        final List<FileHolder> sources = new ArrayList<FileHolder>(files);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = writeZip(sources, zipName);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            if (listener != null) {
                                listener.onCompressed();
                            }
                        } else {
                            Toast.makeText(context, R.string.operation_unsuccesful, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private boolean writeZip(List<FileHolder> sources, String zipName) {
        // An empty list writes nothing and counts as a failure, which shows the toast.
        if (sources.isEmpty()) {
            return false;
        }
        // Every item sits at the top level of the zip under its own name, and the zip goes beside
        // the first item: /s/a.txt and /s/Docs holding b.txt, named x.zip, give /s/x.zip with
        // entries a.txt, Docs/ and Docs/b.txt.
        File zipFile = new File(sources.get(0).getFile().getParentFile(), zipName);
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(zipFile));
            for (FileHolder holder : sources) {
                addEntry(out, holder.getFile(), holder.getFile().getName());
            }
            return true;
        } catch (IOException e) {
            // Any I/O error stops writing at the failing item and reports failure for the whole
            // archive.
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.closeQuietly(out);
        }
    }

    /**
     * A folder becomes an entry with a trailing slash, which marks it as a directory in the zip
     * format, followed by its children; a folder whose listing is null remains an empty directory
     * entry.
     */
    private void addEntry(ZipOutputStream out, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(entryName + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntry(out, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        // The input is closed in finally, but closeEntry runs only after a full read, so a read
        // error propagates with the entry still open and makes writeZip fail.
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            FileUtils.closeQuietly(in);
        }
        out.closeEntry();
    }
}
