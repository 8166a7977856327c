/*
 * Builds and serves per-category lists of files on external storage (images, audio, video,
 * documents, APKs, archives and the download folder) by querying MediaStore and keeping only rows
 * whose path still exists on disk. On platform levels below 11, it walks the storage roots
 * instead. Each scan method takes the shared lock for its whole run, sets the shared scanning,
 * stopped and scanToken fields, clears its lists and refills them, and may report each hit to a
 * registered listener. startScanAll runs six scans on a fresh thread pool and uses activeTasks to
 * refuse a new round until every task of the last one has finished. Getters hand out copies taken
 * under the same lock, count methods repeat the queries without storing anything, and static
 * helpers keep and apply a sort order per category.
 */
package com.velvatra.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import base.util.PrefStore;
import base.util.format.StoragePathUtils;

import com.velvatra.files.FileHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class FileCategoryIndex {
    /**
     * The single shared index, created on the first getInstance call and returned by every later
     * one.
     */
    private static  FileCategoryIndex instance;

    /**
     * Guards the category lists: every scan method holds it for its whole run and every copying
     * getter takes it, so scans and getters wait on one another.
     */
    private final Object lock = new Object();
    /**
     * Polled between cursor rows and directory entries so a running scan can end early; each scan
     * method resets it to false when it starts, and setStopped is the only other writer.
     */
    private boolean stopped = false;

    /**
     * True while a scan method is running; setStopped ignores requests when it is false.
     */
    private boolean scanning = false;
    /**
     * Set by loadDownloadEntries when any top-level entry of the download folder is a directory,
     * and shown as the trailing "+" in getDownloadCountLabel.
     */
    private boolean hasSubfolders = false;
    /**
     * Token passed to the most recently started scan; setStopped only acts when its token equals
     * this one.
     */
    private String scanToken = "";

    /**
     * Number of startScanAll tasks still running: set to 6 when a round starts and decremented
     * once by each task in its finally block, so 0 means the whole round has finished.
     */
    AtomicInteger activeTasks = new AtomicInteger(0);
    /**
     * Category lists, each owned by the scan that clears it; documents, spreadsheets,
     * presentations, text files, PDFs, APKs and archives are filled through classifyFile, while
     * images, audio and video are added directly by their scan methods.
     */
    private ArrayList<File> images = new ArrayList<File>();
    private ArrayList<File> audioFiles = new ArrayList<File>();
    private ArrayList<File> videoFiles = new ArrayList<File>();
    private ArrayList<File> documents = new ArrayList<File>();
    private ArrayList<File> spreadsheets = new ArrayList<File>();
    private ArrayList<File> presentations = new ArrayList<File>();
    private ArrayList<File> textFiles = new ArrayList<File>();
    private ArrayList<File> pdfs = new ArrayList<File>();
    private ArrayList<File> apks = new ArrayList<File>();
    /**
     * Top-level entries of the download folder, filled by loadDownloadEntries outside the lock and
     * read by getDownloadCountLabel.
     */
    private ArrayList<File> downloadEntries = new ArrayList<File>();
    private ArrayList<File> archives = new ArrayList<File>();
    private ArrayList<File> others = new ArrayList<File>();

    /**
     * Six threads, one for each task startScanAll submits; the pool is replaced at the start of
     * every round.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(6);

    /**
     * Optional callbacks invoked from the scanning thread while the lock is held, once for each
     * existing file found.
     */
    private AudioListener audioListener;
    private ImageListener imageListener;
    private VideoListener videoListener;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public  static FileCategoryIndex getInstance() {
        if (instance == null) {
            instance = new FileCategoryIndex();
        }
        return instance;
    }

    /**
     * Returns a copy made under the lock, so the caller can iterate it while a later scan clears
     * and refills the live list.
     */
    public ArrayList<File> getAudioFiles() {
        synchronized (lock) {
            return new ArrayList<File>(audioFiles);
        }
    }

    public ArrayList<File> getDocuments() {
        synchronized (lock) {
            return new ArrayList<File>(documents);
        }
    }

    /**
     * Gives the entry count plus "+" when a subfolder was seen; for example, 3 entries of which
     * one is a folder gives "3+". It reflects the last loadDownloadEntries call and is 0 before
     * the first one.
     */
    public String getDownloadCountLabel() {
        return downloadEntries.size() + (hasSubfolders ? "+" : "");
    }

    public ArrayList<File> getSpreadsheets() {
        synchronized (lock) {
            return new ArrayList<File>(spreadsheets);
        }
    }

    public ArrayList<File> getImages() {
        synchronized (lock) {
            return new ArrayList<File>(images);
        }
    }

    public ArrayList<File> getPdfs() {
        synchronized (lock) {
            return new ArrayList<File>(pdfs);
        }
    }

    public ArrayList<File> getPresentations() {
        synchronized (lock) {
            return new ArrayList<File>(presentations);
        }
    }

    public ArrayList<File> getTextFiles() {
        synchronized (lock) {
            return new ArrayList<File>(textFiles);
        }
    }

    public ArrayList<File> getArchives() {
        synchronized (lock) {
            return new ArrayList<File>(archives);
        }
    }

    public void setImageListener(ImageListener imageListener){
        this.imageListener = imageListener;
    }

    /**
     * Counts MediaStore image rows whose DATA path exists on disk, so rows left behind for deleted
     * files are not counted. The lists are left untouched.
     */
    public int countImages(Activity context){
        int count = 0;
        Cursor imagesCursor = null;


        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String columns[] = new String[] { MediaStore.Images.Media.DATA };
        try {
            if(images!=null){
                imagesCursor = context.getContentResolver().query(images, columns, null, null,
                        null);
            }
            // moveToFirst is false for an empty result, so an empty store returns 0.
            if (imagesCursor != null && imagesCursor.moveToFirst()) {
                do {
                    String name = imagesCursor.getString(0);
                    File file = new File(name);
                    if (file.exists()) {
                        count++;
                    }
                } while (imagesCursor.moveToNext());
            }
        } catch (Exception e) {
            // Any failure while querying or reading rows returns the count reached so far; the
            // finally block still closes the cursor.
            return count;
        } finally {
            if (imagesCursor != null)
                imagesCursor.close();
        }

        return count;
    }

    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Requests eight audio columns but reads only the path, which the loop takes by position.
     */
    public int countAudio(Activity activity) {
        int count = 0;


        String[] columns = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION };
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Index 4 is DATA because of its position in the columns array above;
                    // reordering that array changes which column is read.
                    String path = cursor.getString(4);
                    File file = new File(path);
                    if (file.exists()) {
                        count++;
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            return count;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count;
    }

    /**
     * Counts existing files from the MediaStore Files table that match six MIME types looked up
     * from extensions or two path patterns. None of the lists is changed.
     */
    public int countDocuments(Activity activity) {
        int count = 0;

        ContentResolver crThumb = activity.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = { MediaStore.Files.FileColumns.DATA };
        // The values bind to the eight placeholders by position: the first six are compared with
        // mime_type, and the last two are LIKE patterns on the _data path, where % matches any
        // prefix, so any path ending in ".ppt" or ".pdf" matches whatever its MIME type.
        String[] mimeTypes = {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"),
                "%.ppt", "%.pdf" };
        Cursor cursor = null;
        try {
            cursor = crThumb
                    .query(uri,
                            columns,
                            "mime_type =? or mime_type =? or mime_type = ? or mime_type = ? or mime_type = ? or mime_type = ? or _data like ? or _data like ?",
                            mimeTypes, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(0);
                    File file = new File(path);
                    if (file.exists()) {
                        count++;
                    }
                } while (cursor.moveToNext());

            }

        } catch (Exception e) {
            return count;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return count;
    }

    /**
     * The query runs before the try block, so an exception thrown by the query itself leaves this
     * method; only failures while reading rows fall back to the partial count.
     */
    public int countVideos(Activity activity) {
        int count = 0;


        Uri images = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String columns[] = new String[] { MediaStore.Video.Media.DATA };
        Cursor videoCursor = activity.getContentResolver().query(images,
                columns, null, null, null);

        try {
            if (videoCursor != null && videoCursor.moveToFirst()) {
                do {
                    String path = videoCursor.getString(0);
                    File file = new File(path);
                    if (file.exists()) {
                        count++;
                    }
                } while (videoCursor.moveToNext());
            }
        } catch (Exception e) {
            return count;
        } finally {
            if (videoCursor != null)
                videoCursor.close();
        }

        return count;
    }

    /**
     * Counts existing files whose mime_type equals the one MimeTypeMap reports for the "zip"
     * extension.
     */
    public int countArchives(Activity activity) {
        int count = 0;

        ContentResolver crThumb = activity.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = { MediaStore.Files.FileColumns.DATA };
        String[] mimeTypes = { MimeTypeMap.getSingleton().getMimeTypeFromExtension("zip")};
        Cursor cursor = null;
        try {
            cursor = crThumb.query(uri, columns, "mime_type = ?",
                    mimeTypes, null);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    String path = cursor.getString(0);
                    File file = new File(path);
                    if (file.exists()) {
                        count++;
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            return count;
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return count;
    }

    /**
     * Called by scanImages for each existing image, with its full path and the part of the path
     * before the last slash.
     */
    public interface ImageListener {
        void onImageFound(String imagePath, String parentDir);
    }

    /**
     * Called by scanAudio for each existing track, with its path, its parent directory from
     * File.getParent and its MediaStore album id.
     */
    public interface AudioListener {
        void onAudioFound(String audioPath, String parentDir, long albumId);
     }

    /**
     * Called by scanVideos with the path of each existing video.
     */
    public interface VideoListener {
        void onVideoFound(String videoPath);
    }

    public void startScanAll(final Activity context) {

        // Only start a new round when no scan task of the previous round is still counted
        if (activeTasks.get() != 0) return;
        // The value must equal the number of tasks submitted below, because each task decrements
        // it exactly once in its finally block; with six tasks it returns to 0 only after all six
        // finish, including any that threw.
        activeTasks.set(6);
        // shutdown lets tasks already submitted finish but accepts no new ones, so this round runs
        // on the new pool; since activeTasks is 0 here, the previous round has already finished.
        executor.shutdown();
        executor = Executors.newFixedThreadPool(6);

        // Every task passes the token "home", so setStopped(value, "home") reaches whichever of
        // these scans currently holds scanToken.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Holds the lock for the whole scan, so the other five tasks of the round wait
                    // here until it returns.
                    scanImages(context, "home");
                } finally {
                    // Decrementing in finally keeps the counter accurate even when the scan
                    // throws, so a failed task cannot block later rounds.
                    activeTasks.decrementAndGet();
                }
            }
        });

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    scanAudio(context, "home");
                } finally {
                    activeTasks.decrementAndGet();
                }
            }
        });

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    scanVideos(context, "home");
                } finally {
                    activeTasks.decrementAndGet();
                }
            }
        });

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    scanDocuments(context, "home");
                } finally {
                    activeTasks.decrementAndGet();
                }
            }
        });

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    scanApks(context, "home");
                } finally {
                    activeTasks.decrementAndGet();
                }
            }
        });

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    scanArchives(context, "home");
                } finally {
                    activeTasks.decrementAndGet();
                }
            }
        });

    }

    /**
     * Refills archives. From level 11, it queries MediaStore Files for the zip MIME type and sends
     * each existing path to classifyFile, which files it under archives only when its name ends in
     * ".zip". Below level 11, it walks the storage roots instead.
     */
    public void scanArchives(Context context, String token) {
        synchronized (lock) {
            scanning = true;
            stopped = false;
            scanToken = token;
            archives.clear();


            // MediaStore.Files, used by the query branch, is available from API level 11.
            if (Build.VERSION.SDK_INT >= 11) {

                ContentResolver crThumb = context.getContentResolver();
                Uri uri = MediaStore.Files.getContentUri("external");
                String[] columns = { MediaStore.Files.FileColumns.DATA };
                String[] mimeTypes = { MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension("zip")};
                Cursor cursor = null;
                try {
                    cursor = crThumb.query(uri, columns, "mime_type =?",
                            mimeTypes, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // A stop requested before the first row ends the scan with scanning
                        // cleared and the archives list left empty.
                        if (stopped) {
                            scanning = false;
                            return;
                        }
                        do {
                            String path = cursor.getString(0);
                            File file = new File(path);
                            // Checked on every row, so a setStopped call with the matching token
                            // takes effect between rows.
                            if (stopped) return;
                            if (file.exists()) {
                                classifyFile(file);
                            }
                        } while (cursor.moveToNext());
                    }

                } catch (Exception e) {
                    // A failing query or row read ends the scan; the archives list keeps whatever
                    // was classified before the failure.
                    return;
                } finally {
                    if (cursor != null)
                        cursor.close();

                }

            } else {
                // An empty primary storage path falls back to walking from "/".
                String primaryStoragePath = !TextUtils.isEmpty(StoragePathUtils.getStoragePath(context, false))
                        ? StoragePathUtils.getStoragePath(context, false) : "/";
                // classifyFile sorts every file met by its extension, so this walk can add to any
                // of the document, APK or archive lists, not only archives.
                scanDirectory(new File(primaryStoragePath));
                String secondaryStoragePath = StoragePathUtils
                        .getStoragePath(context, true);
                // The secondary storage path is walked below level 19 and from level 21 on, but
                // only when it is not empty.
                if ((Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 21)
                        && !TextUtils.isEmpty(secondaryStoragePath))
                    scanDirectory(new File(secondaryStoragePath));

                scanning = false;
            }
        }
    }

    public ArrayList<File> getApks() {
        synchronized (lock) {
            return new ArrayList<File>(apks);
        }
    }

    // Only affects a running scan that was started with the same token
    public void setStopped(boolean stopped, String token) {
        // The token check comes first; for example, while a scan started with "home" is running,
        // setStopped(true, "other") changes nothing. A call made when no scan is running is
        // ignored too.
        if (!scanToken.equals(token)) return;
        if (!scanning) return;
        this.stopped = stopped;
    }

    /**
     * Counts existing files whose path ends in ".apk", matched with a LIKE pattern on _data
     * instead of by MIME type.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public int countApks(Activity context){

        int count = 0;

        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = { MediaStore.Files.FileColumns.DATA };
        String[] mimeTypes = { "%.apk"};
        String mimeTypeSelection = "(" + MediaStore.Files.FileColumns.DATA + " like ?)";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, columns,
                    mimeTypeSelection, mimeTypes, null);
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    String path = cursor.getString(0);
                    File file = new File(path);
                    if (file.exists()) {
                        count++;
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            return count;
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return count;
    }

    /**
     * Refills videoFiles straight from the MediaStore video table, without going through
     * classifyFile, and reports each existing file to videoListener.
     */
    public void scanVideos(Context context, String token) {
        synchronized (lock) {

            scanning = true;
            stopped = false;

            videoFiles.clear();
            scanToken = token;
            if (stopped) {
                scanning = false;
                return;
            }

            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] columns = { MediaStore.Video.Media.DATA };
            Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // Checked on every row; stopping clears scanning and returns, and the
                        // finally block still closes the cursor.
                        if (stopped) {
                            scanning = false;
                            return;
                        }
                        String path = cursor.getString(0);
                        File file = new File(path);
                        if (file.exists()) {
                            videoFiles.add(file);
                            if (videoListener != null)
                                videoListener.onVideoFound(path);
                        }

                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {

            } finally {
                // Runs on every exit from the try block, including a stop or an exception, so the
                // cursor is always closed once it was opened.
                if (cursor != null)
                    cursor.close();
            }

            scanning = false;

        }
    }

    /**
     * Places a file in the first list whose suffix its name ends with, checking suffixes in a
     * fixed order and case-sensitively. For example, "report.docx" goes to documents, while
     * "notes.TXT" and "song.mp3" go nowhere. Callers must hold the lock, since the lists it writes
     * are guarded by it.
     */
    private void classifyFile(File file) {
        String name = file.getName();
        if (name.endsWith(".docx") || name.endsWith(".doc")) {
            documents.add(file);
        } else if (name.endsWith(".csv") || name.endsWith(".xlsx") || name.endsWith(".xls")) {
            spreadsheets.add(file);
        } else if (name.endsWith(".ppt")) {
            presentations.add(file);
        } else if (name.endsWith(".txt")) {
            textFiles.add(file);
        } else if (name.endsWith(".pdf")) {
            pdfs.add(file);
        }else if (name.endsWith(".apk")){
            apks.add(file);
        } else if (name.endsWith(".zip")){
            archives.add(file);
        }
    }

    /**
     * Refills apks from MediaStore rows whose path ends in ".apk", sending each existing file to
     * classifyFile, or walks the storage roots below level 11; its control flow matches
     * scanArchives.
     */
    public void scanApks(Context context, String token) {
        synchronized (lock) {
            scanning = true;
            stopped = false;
            scanToken = token;
            apks.clear();


            if (Build.VERSION.SDK_INT >= 11) {

                ContentResolver crThumb = context.getContentResolver();
                Uri uri = MediaStore.Files.getContentUri("external");
                String[] columns = { MediaStore.Files.FileColumns.DATA };
                String[] mimeTypes = { "%.apk"};
                String mimeTypeSelection = "(" + MediaStore.Files.FileColumns.DATA + " like ?)";
                Cursor cursor = null;
                try {
                    cursor = crThumb.query(uri, columns,
                            mimeTypeSelection, mimeTypes, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        if (stopped) {
                            scanning = false;
                            return;
                        }
                        do {
                            String path = cursor.getString(0);
                            File file = new File(path);
                            // Checked on every row, so a matching setStopped call takes effect
                            // between rows.
                            if (stopped) return;
                            if (file.exists()) {
                                classifyFile(file);
                            }
                        } while (cursor.moveToNext());
                    }

                } catch (Exception e) {
                    // A failing query or row read ends the scan; the apks list keeps what was
                    // classified before the failure.
                    return;
                } finally {
                    if (cursor != null)
                        cursor.close();

                }

            } else {
                // An empty primary storage path falls back to walking from "/".
                String primaryStoragePath = !TextUtils.isEmpty(StoragePathUtils.getStoragePath(context, false))
                        ? StoragePathUtils.getStoragePath(context, false) : "/";
                scanDirectory(new File(primaryStoragePath));
                String secondaryStoragePath = StoragePathUtils
                        .getStoragePath(context, true);
                // The secondary storage path is walked below level 19 and from level 21 on, but
                // only when it is not empty.
                if ((Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 21)
                        && !TextUtils.isEmpty(secondaryStoragePath))
                    scanDirectory(new File(secondaryStoragePath));

                scanning = false;
            }
        }
    }

    /**
     * Clears the five document-type lists that classifyFile fills, then refills them from the same
     * query countDocuments uses, or from a storage walk below level 11.
     */
    public void scanDocuments(Context context, String token) {
        synchronized (lock) {
            scanning = true;
            stopped = false;
            scanToken = token;
            documents.clear();
            spreadsheets.clear();
            presentations.clear();
            textFiles.clear();
            pdfs.clear();

            if (Build.VERSION.SDK_INT >= 11) {
                // scan based on mimetype
                ContentResolver crThumb = context.getContentResolver();
                Uri uri = MediaStore.Files.getContentUri("external");
                String[] columns = { MediaStore.Files.FileColumns.DATA };
                // Bound by position to the eight placeholders in the selection below: six
                // mime_type values followed by two LIKE patterns on the path.
                String[] mimeTypes = { MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"), "%.ppt", "%.pdf" };
                Cursor cursor = null;
                try {
                    cursor = crThumb
                            .query(uri,
                                    columns,
                                    "mime_type =? or mime_type =? or mime_type = ? or mime_type = ? or mime_type = ? or mime_type = ? or _data like ? or _data like ?",
                                    mimeTypes, null);
                    // A result row can land in none of the lists if its name lacks one of
                    // classifyFile's suffixes, such as a document whose MIME type matched but
                    // whose extension is in capitals.
                    if (cursor != null && cursor.moveToFirst()) {
                        if (stopped) {
                            scanning = false;
                            return;
                        }
                        do {
                            String path = cursor.getString(0);
                            File file = new File(path);
                            // Checked on every row, so a matching setStopped call takes effect
                            // between rows.
                            if (stopped) return;
                            if (file.exists()) {
                                classifyFile(file);
                            }
                        } while (cursor.moveToNext());
                    }

                } catch (Exception e) {
                    // A failing query or row read ends the scan with the lists holding whatever
                    // was classified so far.
                    return;
                } finally {
                    if (cursor != null)
                        cursor.close();

                }

            } else {
                // An empty primary storage path falls back to walking from "/".
                String primaryStoragePath = !TextUtils.isEmpty(StoragePathUtils.getStoragePath(context, false))
                        ? StoragePathUtils.getStoragePath(context, false) : "/";
                scanDirectory(new File(primaryStoragePath));
                String secondaryStoragePath = StoragePathUtils
                        .getStoragePath(context, true);
                // The secondary storage path is walked below level 19 and from level 21 on, but
                // only when it is not empty.
                if ((Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 21)
                        && !TextUtils.isEmpty(secondaryStoragePath))
                    scanDirectory(new File(secondaryStoragePath));

                scanning = false;

            }
        }
    }

    /**
     * Refills images from the MediaStore images table and reports each existing file to
     * imageListener. The outer try catches anything the setup throws, so scanning is cleared at
     * the end in every case except the early stop returns, which clear it themselves.
     */
    public void scanImages(Context context, String token){
        synchronized (lock) {
            try{
                scanning = true;
                stopped = false;
                images.clear();
                scanToken = token;
                if (stopped) {
                    scanning = false;
                    return;
                }

                Cursor cursor = null;
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] columns = { MediaStore.Images.Media.DATA };
                try {
                    if(uri!=null){
                        cursor = context.getContentResolver().query(uri, columns,
                                null, null, null);
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        // This check runs only before the first row; once the loop starts, a stop
                        // request no longer ends this scan.
                        if (stopped) {
                            scanning = false;
                            return;
                        }
                        do {
                            String path = cursor.getString(0);
                            File file = new File(path);
                            // Cuts the path at its last slash; for example, /sdcard/DCIM/a.jpg
                            // gives /sdcard/DCIM. A path with no slash makes substring throw,
                            // which the inner catch takes, ending the loop for the remaining rows.
                            String parentDir = path.substring(0, path.lastIndexOf("/"));

                            if (file.exists()) {
                                images.add(file);
                                if (imageListener != null)
                                    imageListener.onImageFound(path, parentDir);
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {

                } finally {
                    if (cursor != null)
                        cursor.close();

                }
            }catch (Exception e){

            }

            scanning = false;
        }
    }

    /**
     * Walks a directory tree depth-first on the caller's thread and passes every regular file to
     * classifyFile, so callers must hold the lock. listFiles returns null for unreadable paths and
     * non-directories, and those add nothing.
     */
    public void scanDirectory(File dir){

        // Checked on entry and again before each child, so a stop ends the recursion at every
        // level on the way back up.
        if (stopped) return;

        File[] contents = dir.listFiles();
        if(contents!=null && contents.length>0)
            for (int i = 0; i < contents.length; i++) {
                if (contents[i].isDirectory()) {

                    if (stopped) return;

                    scanDirectory(contents[i]);
                } else {
                    File file = contents[i];

                    if (stopped) return;

                    classifyFile(file);
                }
            }
    }

    /**
     * Builds the download folder path from the primary storage path; for example,
     * "/storage/emulated/0" gives "/storage/emulated/0/download", and an empty path gives
     * "/download".
     */
    public static String getDownloadDir(Context context){
        String download = StoragePathUtils.getStoragePath(context,
                false);
        if (!TextUtils.isEmpty(download)) {
            download = download + "/download";
        } else
            download = "/download";
        return download;
    }
    /**
     * Reads the sort order stored under the category name, defaulting to 1, which sortFiles treats
     * as newest first by date.
     */
    public static int getSortOrder(Context context, String category){
        return PrefStore.getInt(context, category, 1);
    }

    /**
     * Refills audioFiles from the MediaStore audio table and reports each existing track, with its
     * album id, to audioListener.
     */
    public void scanAudio(Context context, String token) {

        synchronized (lock) {
            scanning = true;
            scanToken = token;
            stopped = false;

            // stopped was set to false just above, so this check cannot end the scan.
            if (stopped) {
                scanning = false;
                return;
            }
            audioFiles.clear();

            String[] columns = { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION };


            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // Checked on every row; stopping clears scanning and returns, and the
                        // finally block still closes the cursor.
                        if (stopped) {
                            scanning = false;
                            return;
                        }
                        // The path and album id are read by position: index 4 is DATA and index 5
                        // is ALBUM_ID in the columns array above.
                        String path = cursor.getString(4);

                        long albumId = cursor.getLong(5);

                        File file = new File(path);
                        // getParent gives the path without its final name part, for example
                        // /sdcard/Music for /sdcard/Music/a.mp3.
                        String dir = file.getParent();

                        if (file.exists()) {
                            audioFiles.add(file);
                            if (audioListener != null) {
                                audioListener.onAudioFound(path, dir, albumId);
                            }
                        }

                    } while (cursor.moveToNext());
                }

            } catch (Exception e) {

            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        scanning = false;
    }

    /**
     * Lists only the top level of the download folder: subfolders are added as entries and flag
     * hasSubfolders, but they are not opened. A missing folder, or one that cannot be listed,
     * leaves the list empty.
     */
    public void loadDownloadEntries(Context context) {
        hasSubfolders = false;
        downloadEntries.clear();
        File directory = new File(getDownloadDir(context));
        if (directory.exists() &&
                directory.isDirectory()) {

            File[] contents = directory.listFiles();
            if (contents != null) {
                for (File file: contents) {
                    if (file.isDirectory()) hasSubfolders = true;
                    downloadEntries.add(file);
                }
            }
        }
    }

    /**
     * Sorts in place: 0 sorts by name, case-insensitively; 1 sorts by modification time, newest
     * first; any other value leaves the order unchanged.
     */
    public static void sortFiles(ArrayList<FileHolder> files,
                                 int sort_order) {
        if (sort_order == 0) {
            Collections.sort(files, new NameComparator());
        } else if (sort_order == 1) {
            Collections.sort(files, new DateComparator());
        }
    }

    public static class NameComparator implements Comparator<FileHolder> {

        @Override
        public int compare(FileHolder object1, FileHolder object2) {
            // String.CASE_INSENSITIVE_ORDER makes "apple" and "Apple" compare equal, so files
            // whose names differ only in case sort next to each other.
            return String.CASE_INSENSITIVE_ORDER.compare(object1.getName(),
                    object2.getName());
        }

    }

    /**
     * Class comparing two files based on their last modified date.
     */
    public static class DateComparator implements Comparator<FileHolder> {

        /**
         * Orders newest first: a later timestamp returns -1 and sorts earlier. For example, 2000
         * against 1000 gives a difference of 1000 and returns -1. lastModified is 0 for a file
         * that no longer exists, so such files sort last.
         */
        @Override
        public int compare(FileHolder object1, FileHolder object2) {
            long item1 = (object1.getFile()).lastModified();
            long item2 = object2.getFile().lastModified();
            // The comparison relies only on the sign of the difference, never on its size.
            long difference = item1 - item2;

            if (difference > 0) {
                return -1;
            } else if (difference == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public boolean equals(Object other) {
            return true;
        }

    }

    /**
     * Stores the order under the category name, where getSortOrder reads it back; pass 0 for name
     * order or 1 for date order to have sortFiles apply it.
     */
    public static void setSortOrder(Context context,String category, int sort_order){
        PrefStore.putInt(context, category, sort_order);
    }
}
