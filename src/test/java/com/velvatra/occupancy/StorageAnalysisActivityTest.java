/*
 * Opens the storage analysis screen on a folder of known sizes, checks the order of its rows, then
 * opens the sub-folder from its row. Files are filled with zero bytes of set length so that only
 * their sizes differ; the list fragment is found by its tag and polled until the scan fills its
 * adapter.
 */
package com.velvatra.occupancy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;

import base.android.BaseApplication;

import com.manager.loader.IconLoader;
import com.velvatra.files.FileHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StorageAnalysisActivityTest {

    /**
     * Parent folders are created as needed, and the content is size zero bytes.
     */
    private static void write(File f, int size) throws Exception {
        f.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
    }

    private static String name(ListAdapter adapter, int row) {
        return ((FileHolder) adapter.getItem(row)).getName();
    }

    /** Opening the screen scans the folder, biggest first; a sub-folder opens with its own rows. */
    @Test
    public void scansAndOpensSubFolder() throws Exception {
        IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
        File root = new File(Environment.getExternalStorageDirectory(), "Analysis");
        write(new File(root, "small.txt"), 10);
        write(new File(root, "big/x.bin"), 300);
        write(new File(root, "big/y.bin"), 100);
        write(new File(root, "big/z.bin"), 50);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageAnalysisActivity.class)
                .putExtra("fileUri", root.getPath());
        StorageAnalysisActivity activity = Robolectric.buildActivity(StorageAnalysisActivity.class, intent).setup().get();
        SimpleAnalysisListFragment list = (SimpleAnalysisListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(StorageAnalysisActivity.FRAGMENT_TAG);
        // Polls up to 500 rounds of 10 ms, idling the main looper so the scan's result reaches the
        // adapter.
        for (int i = 0; i < 500 && list.getListAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // big holds 300 + 100 + 50 = 450 bytes, more than the 10 bytes of small.txt, so it comes
        // first.
        assertEquals(2, list.getListAdapter().getCount());
        assertEquals("big", name(list.getListAdapter(), 0));
        assertEquals("small.txt", name(list.getListAdapter(), 1));

        // Clicking row 0 opens big; no row view is needed, so null is passed.
        list.onListItemClick(list.getListView(), null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getListAdapter().getCount());
        assertEquals("x.bin", name(list.getListAdapter(), 0));
        assertEquals("y.bin", name(list.getListAdapter(), 1));
        assertEquals("z.bin", name(list.getListAdapter(), 2));
    }
}
