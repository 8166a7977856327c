/*
 * Follows a file from the home screen's storage scan to the file search screen. The test resets
 * static state, creates Documents/old/Report.txt before any activity runs, opens the home so its
 * scan indexes the file, and polls the index for that exact path. It then opens FileSearchActivity
 * with a query and a search root and reads the title and the first result row.
 */
package com.velvatra.searchengine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.android.BaseApplication;
import base.util.format.StoragePathUtils;

import com.cyraren.applocker.R;
import com.manager.loader.IconLoader;
import com.velvatra.FileManagerMainActivity;
import com.velvatra.index.db.DbManager;
import com.velvatra.orm.dao2.SearchDao;
import com.velvatra.scan.StorageScanner;

import java.io.File;
import java.lang.reflect.Field;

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
public class FileSearchActivityTest {

    /**
     * A file that was on storage before the file manager ran is indexed by the home's storage scan
     * and found by name; its result row shows its path.
     */
    @Test
    public void findsFileAlreadyOnStorageAfterHomeScan() throws Exception {
        Field session = DbManager.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(null, null); // Robolectric closed the database of any earlier test
        StorageScanner.scanning.set(false); // static: an earlier test's scan counts as this process's
        Context context = RuntimeEnvironment.getApplication();
        IconLoader.getInstance().init(context);
        StoragePathUtils.init(context);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        File report = new File(storage, "Documents/old/Report.txt");
        assertTrue(report.getParentFile().mkdirs());
        // Created before the home opens, so only the scan can add it to the index.
        assertTrue(report.createNewFile());

        Robolectric.buildActivity(FileManagerMainActivity.class).setup();
        // Polls the index rows, not the screen, for up to about 5 s; the loop only sleeps and does
        // not idle the main looper.
        for (int i = 0; i < 500 && DbManager.getSession().queryBuilder()
                .where(SearchDao.Properties.path.eq(report.getPath())).count() == 0; i++) {
            Thread.sleep(10);
        }
        // The query is lower case while the file name starts with a capital, so the match must not
        // depend on case; the search root is all of storage.
        Intent intent = new Intent(context, FileSearchActivity.class)
                .putExtra(SearchManager.QUERY, "report")
                .putExtra(FileSearchActivity.SEARCH_ROOT_PATH, storage.getPath());
        FileSearchActivity activity = Robolectric.buildActivity(FileSearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView);
        // Waits until the list holds at least two child views, idling the main looper so posted
        // results are bound.
        for (int i = 0; i < 500 && list.getChildCount() < 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The title reads the query followed by "(1)", since Report.txt is the only file created
        // with that name part; the first child's path view shows its absolute path.
        assertEquals("report(1)", ((TextView) activity.findViewById(R.id.tv_header_custom_title)).getText().toString());
        assertEquals(report.getPath(), ((TextView) list.getChildAt(0).findViewById(R.id.path)).getText().toString());
    }
}
