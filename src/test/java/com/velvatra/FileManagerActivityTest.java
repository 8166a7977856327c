/*
 * Makes Docs on external storage with a folder and a file in it, opens FileManagerActivity on it
 * through the fileUri extra, and walks the SimpleFileListFragment found by FRAGMENT_TAG in and
 * back out. awaitFirst is the sync point after each step: it polls until the first row has the
 * expected name, since listing runs on a scanner thread.
 */
package com.velvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import base.android.BaseApplication;

import com.manager.loader.IconLoader;
import com.velvatra.files.FileHolder;
import com.velvatra.lists.SimpleFileListFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FileManagerActivityTest {

    /** Lets the list's scanner thread and the main thread run until the first row is the given name. */
    static void awaitFirst(SimpleFileListFragment list, String name) throws InterruptedException {
        // Up to 500 rounds of idling and then a 10 ms sleep, about five seconds; it returns
        // without failing if the name never appears, and the following assertions then fail.
        // Idling first sees a result that has already been posted without sleeping.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (list.getListAdapter() != null && list.getListAdapter().getCount() > 0
                    && name.equals(((FileHolder) list.getListAdapter().getItem(0)).getName())) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /**
     * The browser lists folders before files, a folder opens in place, back goes up one level
     * and, at the starting folder, closes the screen.
     */
    @Test
    public void opensFolderAndGoesBack() throws Exception {
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        File root = new File(Environment.getExternalStorageDirectory(), "Docs");
        File sub = new File(root, "zeta");
        // mkdirs also makes Docs, which the file below needs; it returns false if zeta already
        // exists.
        assertTrue(sub.mkdirs());
        assertTrue(new File(root, "alpha.txt").createNewFile());
        assertTrue(new File(sub, "inner.txt").createNewFile());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileManagerActivity.class)
                .putExtra("fileUri", root.getPath());
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        SimpleFileListFragment list = (SimpleFileListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FileManagerActivity.FRAGMENT_TAG);
        // zeta comes before alpha.txt although it sorts after it by name, which shows that folders
        // are listed before files.
        awaitFirst(list, "zeta");
        assertEquals("zeta", ((FileHolder) list.getListAdapter().getItem(0)).getName());
        assertEquals("alpha.txt", ((FileHolder) list.getListAdapter().getItem(1)).getName());

        // Called directly with position 0, the zeta row, a null view and an id of 0.
        list.onListItemClick(list.getListView(), null, 0, 0);
        awaitFirst(list, "inner.txt");
        assertEquals(sub.getPath(), list.getPath());
        assertEquals("inner.txt", ((FileHolder) list.getListAdapter().getItem(0)).getName());
        // The title follows the name of the open folder.
        assertEquals("zeta", activity.getTitle().toString());

        activity.onBackPressed();
        awaitFirst(list, "zeta");
        assertEquals(root.getPath(), list.getPath());
        // Going up from zeta leaves the screen open.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Back pressed at the starting folder finishes the screen without waiting for a listing.
        assertTrue(activity.isFinishing());
    }
}
