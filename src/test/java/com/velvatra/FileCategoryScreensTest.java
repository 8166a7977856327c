/*
 * Makes ten empty files under external storage with spaced modification times and registers
 * FileManagerMainActivityTest's MediaStoreProvider under the MediaStore authority, so that the
 * category screens' queries find them. Each test then opens one category screen and checks its
 * rows. The shared helpers wait for a RecyclerView to fill, join a row's texts, click a row
 * through to the screen it starts, and pick a sort option in the MaterialDialog. Several checks
 * depend on row order, so the modification times decide which file is newest.
 */
package com.velvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.android.BaseApplication;
import base.util.format.StoragePathUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyraren.applocker.R;
import com.manager.loader.IconLoader;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home tiles' screens over files made on storage, listed through MediaStore as
 * FileManagerMainActivityTest's provider lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FileCategoryScreensTest {

    @Before
    public void makeFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IconLoader.getInstance().init(context);
        StoragePathUtils.init(context);
        // The files below are made under FileManagerMainActivityTest.storage, so it is first
        // pointed at this environment's external storage.
        FileManagerMainActivityTest.storage = Environment.getExternalStorageDirectory();
        // Each file's time rises by 100000 ms in array order: a.mp3 gets 1000200000 and b.mp3
        // 1000300000, a.mp4 1000400000 and b.mp4 1000500000, so each b file is newer than its a
        // file.
        long time = 1000000000L;
        for (String name : new String[]{"DCIM/a.jpg", "Music/a.mp3", "Music/b.mp3", "Movies/a.mp4", "Movies/b.mp4",
                "Docs/a.zip", "Download/a.apk", "Docs/a.pdf", "Docs/b.txt", "Docs/c.docx"}) {
            File f = new File(FileManagerMainActivityTest.storage, name);
            f.getParentFile().mkdirs();
            // createNewFile returns false when the file already exists, so a leftover file fails
            // here.
            assertTrue(f.createNewFile());
            f.setLastModified(time += 100000);
        }
        Robolectric.setupContentProvider(FileManagerMainActivityTest.MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Lets the loader threads and the main thread run until the list shows rows. */
    static RecyclerView awaitRows(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // Polls at most 500 times, about five seconds of sleep, until the list has a child and a
        // non-zero height; it returns the list either way, and a caller's getChildAt(0) is then
        // null.
        for (int i = 0; i < 500 && (list.getChildCount() == 0 || list.getHeight() == 0); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    /** The words a row shows. */
    static String text(View view) {
        if (view instanceof TextView) {
            // Each TextView adds its text and one space, so "DCIM" and "(1)" join to "DCIM (1) ";
            // an empty TextView still adds its space, which is how two spaces can appear in a row.
            return ((TextView) view).getText() + " ";
        }
        // A view that is neither a TextView nor a ViewGroup adds nothing, and children are visited
        // in layout order.
        String text = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text += text(((ViewGroup) view).getChildAt(i));
            }
        }
        return text;
    }

    /** Clicks the row and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, RecyclerView list, int row, Class<T> screen) {
        // Only laid-out rows are children, so the row index counts visible rows, not adapter
        // positions.
        list.getChildAt(row).performClick();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The started intent itself opens the next screen, so that screen gets the extras the
        // click put in it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The images tile shows one cell per folder; a cell opens that folder's images. */
    @Test
    public void imagesByFolder() throws Exception {
        FileImageDirActivity dirs = Robolectric.buildActivity(FileImageDirActivity.class).setup().get();
        RecyclerView list = awaitRows(dirs, R.id.simple_dir_list);
        assertEquals("DCIM (1) ", text(list.getChildAt(0)));

        FileImagesActivity images = open(dirs, list, 0, FileImagesActivity.class);
        // One adapter item more than the images is expected, so the single jpg in DCIM gives a
        // count of 2.
        assertEquals(1, awaitRows(images, R.id.recycler_file_images).getAdapter().getItemCount() - 1);
    }

    /** Opens the sort dialog with the menu button and picks the row that shows the label. */
    static void sortBy(Activity activity, int menu, int label) {
        activity.findViewById(menu).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh row for each position, so its text can be read
            // without it being on screen.
            View row = items.getAdapter().getView(i, null, items);
            if (text(row).trim().equals(activity.getString(label))) {
                // There is no break, so every row whose text matches the label is clicked.
                items.performItemClick(row, i, i);
            }
        }
        // Idling lets the chosen sort apply and the list rebind before the caller reads rows.
        ShadowLooper.idleMainLooper();
    }

    /** The videos open newest first; "By name" in the sort dialog puts them in name order. */
    @Test
    public void videosSortByTheChosenLabel() throws Exception {
        FileVideoActivity videos = Robolectric.buildActivity(FileVideoActivity.class).setup().get();
        RecyclerView list = awaitRows(videos, R.id.file_videos_recycler_view);
        // b.mp4 is first because it was made later than a.mp4.
        assertTrue(text(list.getChildAt(0)).startsWith("b.mp4"));
        assertTrue(text(list.getChildAt(1)).startsWith("a.mp4"));

        sortBy(videos, R.id.file_video_menu_view, R.string.zm_file__name_az);
        assertTrue(text(list.getChildAt(0)).startsWith("a.mp4"));
        assertTrue(text(list.getChildAt(1)).startsWith("b.mp4"));
    }

    /**
     * The audio tile lists its folder, which opens newest first; picking "Name" in the sort
     * dialog puts the list in name order.
     */
    @Test
    public void audioFolderSortsByTheChosenLabel() throws Exception {
        FileAudioDirActivity dirs = Robolectric.buildActivity(FileAudioDirActivity.class).setup().get();
        RecyclerView list = awaitRows(dirs, R.id.recycler);
        assertTrue(text(list.getChildAt(0)).startsWith("Music"));

        FileAudiosActivity audios = open(dirs, list, 0, FileAudiosActivity.class);
        list = awaitRows(audios, R.id.video_recyclerview);
        // b.mp3 leads because it was made after a.mp3.
        assertTrue(text(list.getChildAt(0)).startsWith("b.mp3"));

        sortBy(audios, R.id.menu_view, R.string.files_category_name_label);
        assertTrue(text(list.getChildAt(0)).startsWith("a.mp3"));
        assertTrue(text(list.getChildAt(1)).startsWith("b.mp3"));
    }

    @Test
    public void apksListed() throws Exception {
        FileApkActivity apks = Robolectric.buildActivity(FileApkActivity.class).setup().get();
        // Download/a.apk is the only apk made.
        assertTrue(text(awaitRows(apks, R.id.recycle_view).getChildAt(0)).startsWith("a.apk"));
    }

    @Test
    public void zipsListed() throws Exception {
        FileZipActivity zips = Robolectric.buildActivity(FileZipActivity.class).setup().get();
        assertTrue(text(awaitRows(zips, R.id.recycler_view).getChildAt(0)).trim().startsWith("a.zip"));
    }

    /** The documents tile lists the kinds with their counts; a kind opens its files. */
    @Test
    public void documentsByKind() throws Exception {
        FileDocumentActivity kinds = Robolectric.buildActivity(FileDocumentActivity.class).setup().get();
        RecyclerView list = awaitRows(kinds, R.id.recycler_view);
        // The Word kind comes first with a count of 1, from c.docx.
        assertTrue(text(list.getChildAt(0)).startsWith("Word  1 "));

        FileDocumentTypeActivity words = open(kinds, list, 0, FileDocumentTypeActivity.class);
        // c.docx is the only Word file made.
        assertTrue(text(awaitRows(words, R.id.recycler_view).getChildAt(0)).trim().startsWith("c.docx"));
    }
}
