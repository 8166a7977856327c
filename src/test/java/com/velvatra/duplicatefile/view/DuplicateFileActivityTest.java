/*
 * Checks the duplicate-files screen against real files on external storage and the file index.
 * mountStorage resets the static state earlier tests leave behind and mounts storage; files are
 * then written with fixed modification times and either added to the index directly or left for
 * the home screen's storage scan. openWhenGrouped opens DuplicateFileActivity and polls its
 * adapter until a group appears. The tests then read groups and check marks straight from the
 * adapter and drive the title bar's popup menu.
 */
package com.velvatra.duplicatefile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.android.BaseApplication;
import base.util.format.StoragePathUtils;

import com.cyraren.applocker.R;
import com.manager.loader.IconLoader;
import com.velvatra.FileManagerMainActivity;
import com.velvatra.duplicate.DuplicateFinder;
import com.velvatra.duplicate.FileItem;
import com.velvatra.index.FileIndexManager;
import com.velvatra.index.db.DbManager;
import com.velvatra.orm.dao2.SearchDao;
import com.velvatra.scan.StorageScanner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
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
public class DuplicateFileActivityTest {

    /**
     * The modification time is set after the stream is closed, so the write does not overwrite it;
     * the tests order copies by it.
     */
    private static File write(File dir, String name, String text, long modified) throws IOException {
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("UTF-8"));
        out.close();
        f.setLastModified(modified);
        return f;
    }

    /**
     * Adds the written file to the index the duplicate screen reads, without waiting for any scan.
     */
    private static File indexed(File dir, String name, String text, long modified) throws IOException {
        File f = write(dir, name, text, modified);
        FileIndexManager.getInstance(RuntimeEnvironment.getApplication()).add(f);
        return f;
    }

    private static File mountStorage() throws Exception {
        // Runs before anything below touches DbManager, so the next use opens a fresh session.
        Field session = DbManager.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(null, null); // Robolectric closed the database of any earlier test
        Context context = RuntimeEnvironment.getApplication();
        new DuplicateFinder(context, null).clearCache(); // static: groups an earlier test found
        StorageScanner.scanning.set(false); // static: an earlier test's scan counts as this process's
        IconLoader.getInstance().init(context);
        StoragePathUtils.init(context);
        // Mounted state is set before the storage path is read and before any activity starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Environment.getExternalStorageDirectory();
    }

    private static DuplicateFileActivity openWhenGrouped() throws InterruptedException {
        DuplicateFileActivity activity = Robolectric.buildActivity(DuplicateFileActivity.class).setup().get();
        // Up to 500 rounds of 10 ms with the main looper idled; it returns even if no group
        // appeared, leaving the caller's assertions to fail.
        for (int i = 0; i < 500 && activity.adapter.getGroupCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /**
     * Indexed files with the same content form one group; same size with other content, a unique
     * size, an empty file and a file gone from disk do not. On first load every copy but the
     * newest is checked, and the list and its Delete button get room on the screen. The title
     * bar's menu checks all but the oldest copy ("Latest") and clears the checks ("Deselect all").
     */
    @Test
    public void groupsIndexedCopiesAndChecksAllButNewest() throws Exception {
        File dir = new File(mountStorage(), "Dup");
        assertTrue(dir.mkdirs());
        File older = indexed(dir, "one.txt", "same", 1000000L);
        File newer = indexed(dir, "two.txt", "same", 2000000L);
        indexed(dir, "other.txt", "diff", 3000000L);
        indexed(dir, "long.txt", "longer text", 3000000L);
        indexed(dir, "empty1.txt", "", 3000000L);
        indexed(dir, "empty2.txt", "", 3000000L);
        File gone = indexed(dir, "gone.txt", "longer text", 3000000L);
        // Deleted after being indexed, so its row remains while the file is gone.
        assertTrue(gone.delete());

        DuplicateFileActivity activity = openWhenGrouped();
        // one.txt and two.txt share size 4 and content, so they form the group; other.txt is also
        // 4 bytes but differs; long.txt's only size match, gone.txt, is off disk; empty1 and
        // empty2 are zero bytes and stay out.
        assertEquals(1, activity.adapter.getGroupCount());
        assertEquals(2, activity.adapter.getChildrenCount(0));
        assertEquals(1, activity.adapter.countDuplicates());
        // Older one.txt is checked and newer two.txt is not, matching a countDuplicates of 1.
        assertEquals(Arrays.asList(true, false), checks(activity, older, newer)); // the two children: both copies
        assertFalse(activity.isFinishing());
        // Another idle lets layout finish before the heights are measured.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.apps_listview).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.bottomButton).isShown() && activity.findViewById(R.id.bottomButton).getHeight() > 0);

        pickMenuRow(activity, R.string.latest);
        assertEquals(Arrays.asList(false, true), checks(activity, older, newer));
        pickMenuRow(activity, R.string.select_all);
        assertEquals(Arrays.asList(false, false), checks(activity, older, newer));
    }

    /** Taps the title bar's menu control, then the popup row with the label. */
    private static void pickMenuRow(DuplicateFileActivity activity, int labelId) {
        View control = activity.findViewById(R.id.titlebar_action_ll);
        // Fails the test if the menu control is hidden or has no width.
        assertTrue(control.isShown() && control.getWidth() > 0);
        control.performClick();
        // The popup the click opened is read through Robolectric's record of the latest popup
        // window; each row is a ViewGroup whose first child is its label.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // Every row whose label matches is clicked; if none matches, the checks stay as they
            // were and the caller's assertion catches it.
            if (((TextView) row.getChildAt(0)).getText().toString().equals(activity.getString(labelId))) {
                row.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Check marks come back in the order of the files given, not adapter order, and only from
     * group 0; a file not in that group adds no entry, so the list comes out shorter.
     */
    private static List<Boolean> checks(DuplicateFileActivity activity, File... files) {
        List<Boolean> checks = new ArrayList<Boolean>();
        for (File file : files) {
            for (int i = 0; i < activity.adapter.getChildrenCount(0); i++) {
                FileItem item = (FileItem) activity.adapter.getChild(0, i);
                if (item.path.equals(file.getPath())) {
                    checks.add(item.selected);
                }
            }
        }
        return checks;
    }

    /**
     * Copies that were on storage before any file operation are indexed by the storage scan the
     * file manager's home starts, and the duplicate-files screen then lists them.
     */
    @Test
    public void listsCopiesAlreadyOnStorageAfterHomeScan() throws Exception {
        File dir = new File(mountStorage(), "Download/old");
        assertTrue(dir.mkdirs());
        // Written but not indexed, so only the home screen's scan can put these files in the
        // index.
        File first = write(dir, "a.txt", "same", 1000000L);
        File second = write(dir, "b.txt", "same", 2000000L);

        Robolectric.buildActivity(FileManagerMainActivity.class).setup();
        // Polls the index for at least two rows under dir, up to about 5 s; the loop only sleeps,
        // so the scan must write its rows without the main looper being idled.
        for (int i = 0; i < 500 && DbManager.getSession().queryBuilder()
                .where(SearchDao.Properties.path.like(dir.getPath() + "/%")).count() < 2; i++) {
            Thread.sleep(10);
        }
        DuplicateFileActivity activity = openWhenGrouped();
        assertEquals(1, activity.adapter.getGroupCount());
        // Compared as sets because this test does not fix the order of the two children.
        assertEquals(new HashSet<String>(Arrays.asList(first.getPath(), second.getPath())), new HashSet<String>(Arrays.asList(
                ((FileItem) activity.adapter.getChild(0, 0)).path, ((FileItem) activity.adapter.getChild(0, 1)).path)));
    }
}
