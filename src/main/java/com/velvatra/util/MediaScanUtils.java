/*
 * Passes files to the system media scanner through MediaScannerConnection. scanPath scans a single
 * file directly; for a folder it walks the tree breadth-first with collectFilePaths and submits
 * every file path found in one scanFiles call. The static block reads BaseApplication.getContext()
 * when the class is first loaded, so that context must already be set.
 */
package com.velvatra.util;

import android.content.ContentProviderClient;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import base.android.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class MediaScanUtils {
    private static ContentProviderClient mediaProvider;
    private static Context appContext;

    static {
        appContext = BaseApplication.getContext();
        mediaProvider = BaseApplication.getContext().getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY);

    }

    /**
     * Breadth-first walk: the caller's queue is filled with root's children and then drained. Each
     * file's path is added to files, and the children of each listable folder are queued. A root
     * that can't be listed returns at once, and the queue ends empty.
     */
    public static void collectFilePaths(File root, ConcurrentLinkedQueue<File> folders, List<String> files) {
        // collect all files
        File[] found = root.listFiles();
        // nothing to do if the folder can't be listed
        if (found == null)
            return;
        Collections.addAll(folders, found);
        if (root.isFile()) {
            files.add(root.getPath());
        }
        while (!folders.isEmpty()) {
            File current = folders.poll();
            if (current == null) {
                continue;
            }

            found = current.listFiles();
            if (current.isFile()) {
                files.add(current.getPath());
            }
            if (found != null && found.length != 0) {
                Collections.addAll(folders, found);
            }
        }

    }

    /**
     * Scans one path with a no-op completion listener; exceptions from the connection are printed
     * rather than thrown.
     */
    public static void scanFile(final Context context, final String file) {
        try {

            MediaScannerConnection.scanFile(context, new String[] {
                    file
            }, null, new EmptyScanListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null MIME type array lets the scanner infer each type, and the null callback means no
     * completion notice.
     */
    public static void scanFiles(final Context context, final String[] files) {
        MediaScannerConnection.scanFile(context, files, null, null);

    }

    public static void scanPath(final Context context, final String path) {
        File root = new File(path);
        if (root.isFile()) {
            scanFile(context, path);
            return;
        }
        ConcurrentLinkedQueue<File> folders = new ConcurrentLinkedQueue<File>();

        List<String> files = new ArrayList<String>();
        collectFilePaths(root, folders, files);
        // A folder with no files anywhere below it makes no scanner call.
        if (files.size() <= 0)
            return;

        String[] _files = new String[files.size()];
        files.toArray(_files);
        scanFiles(context, _files);
    }

    public static void notifyFileScanned(Context context, File file) {
    }

}
