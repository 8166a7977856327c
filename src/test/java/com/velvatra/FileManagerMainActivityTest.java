/*
 * Drives the file manager's home screen against a fake MediaStore and real files under external
 * storage, then reads the count shown on each category tile. The test fills storage, registers
 * MediaStoreProvider under the MediaStore authority, opens the activity and polls until counts
 * arrive. The provider builds its rows from the static storage field, so that field must be set
 * before the activity queries. Rows whose file was never created on disk must drop out of the
 * counts.
 */
package com.velvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import base.android.BaseApplication;
import base.util.format.StoragePathUtils;

import com.cyraren.applocker.R;
import com.manager.loader.IconLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FileManagerMainActivityTest {
    /**
     * Storage root shared by the test and the provider; every row path is resolved against it, so
     * it is set before the provider is registered.
     */
    static File storage;

    /**
     * MediaStore as the device fills it: one table per media kind, files found by MIME type or
     * path; each row names a file under external storage, whether or not it is still there.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Media kinds are told apart by the URI path; queries on any other table are told
            // apart by their first selection argument, so such queries must pass at least one.
            String path = uri.getPath();
            String[] names;
            if (path.contains("/images/")) {
                names = new String[]{"DCIM/a.jpg", "DCIM/deleted.jpg"};
            } else if (path.contains("/audio/")) {
                names = new String[]{"Music/a.mp3", "Music/b.mp3"};
            } else if (path.contains("/video/")) {
                names = new String[]{"Movies/a.mp4", "Movies/b.mp4"};
            } else if ("application/zip".equals(args[0])) {
                names = new String[]{"Docs/a.zip"};
            } else if ("%.apk".equals(args[0])) {
                names = new String[]{"Download/a.apk", "Download/deleted.apk"};
            } else {
                names = new String[]{"Docs/a.pdf", "Docs/b.txt", "Docs/c.docx"};
            }
            // The cursor gets exactly the columns asked for: the DATA column holds the absolute
            // path under storage and every other column "0", giving one row per listed name.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String name : names) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    row[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? new File(storage, name).getPath() : "0";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String count(FileManagerMainActivity home, int tile) {
        return ((TextView) home.findViewById(tile).findViewById(R.id.media_type_count)).getText().toString();
    }

    /**
     * Opening the home counts each category from MediaStore, leaving out rows whose file is gone,
     * and the downloads tile counts the download folder ("+" when it holds a folder).
     */
    @Test
    public void homeShowsCategoryCounts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IconLoader.getInstance().init(context);
        StoragePathUtils.init(context);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // else the index scan walks "/"
        storage = Environment.getExternalStorageDirectory();
        for (String name : new String[]{"DCIM/a.jpg", "Music/a.mp3", "Movies/a.mp4", "Movies/b.mp4", "Docs/a.zip",
                "Download/a.apk", "Docs/a.pdf", "Docs/b.txt", "Docs/c.docx", "download/x.bin", "download/sub/y"}) {
            create(new File(storage, name));
        }
        // Registered after storage is set and the files exist, so the activity's first query
        // already sees both.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        FileManagerMainActivity home = Robolectric.buildActivity(FileManagerMainActivity.class).setup().get();
        // Polls up to 500 times, 10 ms apart (about 5 s), until the zip tile leaves "0"; idling
        // the main looper lets results posted from other threads reach the views.
        for (int i = 0; i < 500 && count(home, R.id.scan_zip_container).equals("0"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        List<String> counts = new ArrayList<String>();
        for (int tile : new int[]{R.id.scan_images_container, R.id.scan_audio_container, R.id.scan_video_container,
                R.id.scan_documents_container, R.id.scan_apks_container, R.id.scan_zip_container,
                R.id.scan_big_files_container}) {
            counts.add(count(home, tile));
        }
        // Images lists a.jpg and deleted.jpg but only a.jpg exists, so "1"; audio likewise "1";
        // both videos exist, "2"; three documents, "3"; a.apk without deleted.apk, "1"; one zip,
        // "1"; the last tile sees x.bin and the folder sub in lowercase download, so "2+".
        assertEquals(java.util.Arrays.asList("1", "1", "2", "3", "1", "1", "2+"), counts);
    }

    /**
     * The assertion fails the test if the file already exists, so each name may be listed only
     * once.
     */
    private static void create(File f) throws IOException {
        f.getParentFile().mkdirs();
        assertTrue(f.createNewFile());
    }
}
