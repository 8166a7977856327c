/*
 * Tests FileIndexManager's name search and path updates against a real greenDAO database and real
 * files under a Home folder in external storage. Each test resets DbManager's static session,
 * creates files or folders through indexed, which also adds them to the index, and reads results
 * through search as sorted paths relative to Home. Some assertions query SearchDao rows directly
 * to check that stale rows are really gone.
 */
package com.velvatra.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import base.android.BaseApplication;

import com.velvatra.files.FileHolder;
import com.velvatra.index.db.DbManager;
import com.velvatra.orm.dao2.SearchDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** File search over the greenDAO index (FileIndexManager, DbManager, SearchDao). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FileIndexManagerTest {
    private Context context;
    private FileIndexManager index;
    private File root;

    @Before
    public void setUp() throws Exception {
        // Robolectric closes every database after a test: drop the session a previous test opened.
        Field session = DbManager.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(null, null);
        context = RuntimeEnvironment.getApplication();
        index = FileIndexManager.getInstance(context);
        // Home is not created here; indexed makes the folders it needs.
        root = new File(Environment.getExternalStorageDirectory(), "Home");
    }

    private File indexed(String path) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        // A trailing "/" asks for a folder; any other path becomes a file whose content is the
        // path text itself.
        if (path.endsWith("/")) {
            f.mkdirs();
        } else {
            FileOutputStream out = new FileOutputStream(f);
            out.write(path.getBytes("UTF-8"));
            out.close();
        }
        index.add(f);
        return f;
    }

    private List<String> search(String query, File under) {
        List<String> names = new ArrayList<String>();
        // Results are limited to the folder given; each path is cut to the part after root and its
        // separator, then sorted because result order is not asserted.
        for (FileHolder h : index.search(query, under.getPath())) {
            names.add(h.getFile().getPath().substring(root.getPath().length() + 1));
        }
        Collections.sort(names);
        return names;
    }

    /**
     * A name query finds indexed files anywhere below the root, but not folders, not files
     * outside the root, and not files gone from disk, whose rows it drops.
     */
    @Test
    public void searchFindsIndexedFilesByNamePart() throws Exception {
        indexed("Music/song_cat.mp3");
        File gone = indexed("cat.txt");
        indexed("dog.txt");
        indexed("catalog/");
        indexed("Music/sub/Cat.pdf");
        // cats.txt lies directly in storage, outside Home, yet is indexed and matches "cat".
        File outside = new File(Environment.getExternalStorageDirectory(), "cats.txt");
        new FileOutputStream(outside).close();
        index.add(outside);

        // "cat" matches song_cat.mp3, Cat.pdf in another case and cat.txt; dog.txt does not
        // contain it, catalog is a folder and cats.txt is outside the root.
        assertEquals(java.util.Arrays.asList("Music/song_cat.mp3", "Music/sub/Cat.pdf", "cat.txt"),
                search("cat", root));
        assertEquals(java.util.Arrays.asList("Music/song_cat.mp3", "Music/sub/Cat.pdf"),
                search("cat", new File(root, "Music")));

        assertTrue(gone.delete());
        // Searching after the file is deleted from disk both omits it and deletes its row, as the
        // count of rows with its path shows.
        assertEquals(java.util.Arrays.asList("Music/song_cat.mp3", "Music/sub/Cat.pdf"), search("cat", root));
        assertEquals(0, DbManager.getSession().queryBuilder()
                .where(SearchDao.Properties.path.eq(gone.getPath())).count());
    }

    /**
     * A moved folder's row and its descendants' rows follow it; a recursive remove takes the
     * folder and what is below it, but not a sibling whose name merely starts the same.
     */
    @Test
    public void moveAndRemoveKeepIndexInStepWithDisk() throws Exception {
        File music = indexed("Music/");
        indexed("Music/a_song.mp3");
        indexed("Music/sub/b_song.mp3");
        // Musical shares the prefix "Music" without being inside it, which the move and the remove
        // must respect.
        indexed("Musical/c_song.mp3");

        File songs = new File(root, "Songs");
        assertTrue(music.renameTo(songs));
        // The folder is renamed on disk first, then updatePath rewrites the folder's row and every
        // row below the old path.
        index.updatePath(music.getPath(), songs);
        assertEquals(java.util.Arrays.asList("Musical/c_song.mp3", "Songs/a_song.mp3", "Songs/sub/b_song.mp3"),
                search("song", root));
        assertEquals(0, DbManager.getSession().queryBuilder()
                .where(SearchDao.Properties.path.like(music.getPath() + "/%")).count());

        // The true flag removes the rows below songs as well as its own.
        index.remove(songs.getPath(), true);
        assertEquals(java.util.Arrays.asList("Musical/c_song.mp3"), search("song", root));
    }

    /** "_" in a folder name is no wildcard: removing or moving "a_b" leaves the sibling "axb" indexed. */
    @Test
    public void underscoreFolderLeavesSiblingIndexed() throws Exception {
        File ab = indexed("a_b/");
        indexed("a_b/x_song.mp3");
        indexed("axb/y_song.mp3");
        File moved = new File(root, "c");
        assertTrue(ab.renameTo(moved));
        // Only a_b's rows move to c; a pattern treating "_" as a one-character wildcard would also
        // have matched axb.
        index.updatePath(ab.getPath(), moved);
        assertEquals(java.util.Arrays.asList("axb/y_song.mp3", "c/x_song.mp3"), search("song", root));

        indexed("d_e/z_song.mp3");
        indexed("dxe/w_song.mp3");
        index.remove(new File(root, "d_e").getPath(), true);
        assertEquals(java.util.Arrays.asList("axb/y_song.mp3", "c/x_song.mp3", "dxe/w_song.mp3"), search("song", root));
    }
}
