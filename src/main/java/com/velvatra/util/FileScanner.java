/*
 * Runs the category counts from FileCategoryIndex on one background thread and posts each result
 * to EventBus from that thread. A scanning flag guarded by the instance lock keeps at most one
 * count running, and calls made during a run return at once.
 */
package com.velvatra.util;

import android.app.Activity;

import com.velvatra.event.FileCountEvent;

import de.greenrobot.event.EventBus;

/**
 * Counts the files of the home screen categories on a background thread and posts one
 * FileCountEvent per category: 1 images, 2 audio, 3 video, 4 documents, 5 APKs, 6 zip archives.
 */
public class FileScanner {
    private static FileScanner instance;
    /**
     * Set under the instance lock before the thread starts and cleared by that thread when it
     * ends.
     */
    private boolean scanning = false;

    public static synchronized FileScanner getInstance() {
        if (instance == null) {
            instance = new FileScanner();
        }
        return instance;
    }

    /**
     * Does nothing while a previous count is still running.
     */
    public void startScan(final Activity activity) {
        // The check and the set happen under one lock, so two simultaneous calls cannot both start
        // a thread.
        synchronized (this) {
            if (scanning) {
                return;
            }
            scanning = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileCategoryIndex index = FileCategoryIndex.getInstance();
                    index.loadDownloadEntries(activity);
                    EventBus.getDefault().post(new FileCountEvent(1, index.countImages(activity)));
                    EventBus.getDefault().post(new FileCountEvent(2, index.countAudio(activity)));
                    EventBus.getDefault().post(new FileCountEvent(3, index.countVideos(activity)));
                    EventBus.getDefault().post(new FileCountEvent(4, index.countDocuments(activity)));
                    EventBus.getDefault().post(new FileCountEvent(5, index.countApks(activity)));
                    EventBus.getDefault().post(new FileCountEvent(6, index.countArchives(activity)));
                } finally {
                    // Cleared in finally so that a count that throws does not block every later
                    // scan.
                    synchronized (FileScanner.this) {
                        scanning = false;
                    }
                }
            }
        }).start();
    }
}
