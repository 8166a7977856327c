/*
 * Exercises the folder browser's file operations end to end on real files under external storage.
 * Before each test, openBrowser resets the index session, creates Work holding a.txt with "alpha"
 * and opens FileManagerActivity on it. Dialogs are then shown over the browser's list fragment,
 * given text and confirmed through confirm, and background work is waited on with await. Copy and
 * cut go straight through CopyHelper's clipboard, with a listener flag polled until each paste
 * reports back.
 */
package com.velvatra.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.DialogFragment;

import base.android.BaseApplication;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.manager.loader.IconLoader;
import com.velvatra.FileManagerActivity;
import com.velvatra.files.FileHolder;
import com.velvatra.index.db.DbManager;
import com.velvatra.lists.SimpleFileListFragment;
import com.velvatra.util.CopyHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The operations of the folder browser, each through the class the operations bar opens for it,
 * with the browser's list as the dialog's target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FileOperationsTest {
    private Context context;
    private File dir;
    /**
     * The browser's list fragment, found by FileManagerActivity.FRAGMENT_TAG; dialogs target it
     * and the compress test reads its adapter.
     */
    private SimpleFileListFragment list;

    @Before
    public void openBrowser() throws Exception {
        // Robolectric closes every database after a test: drop the index session an earlier test opened.
        Field session = DbManager.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(null, null);
        context = RuntimeEnvironment.getApplication();
        IconLoader.getInstance().init(context);
        dir = new File(Environment.getExternalStorageDirectory(), "Work");
        // mkdirs must report that it created the folder, so a Work folder already present would
        // fail set-up.
        assertTrue(dir.mkdirs());
        write(new File(dir, "a.txt"), "alpha");
        // The "fileUri" extra carries the folder the browser opens on.
        Intent intent = new Intent(context, FileManagerActivity.class).putExtra("fileUri", dir.getPath());
        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
        list = (SimpleFileListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FileManagerActivity.FRAGMENT_TAG);
    }

    static void write(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // Written as UTF-8, the same charset read decodes with.
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    static String read(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        // Sized from the file length and filled with one read, for the few-byte files these tests
        // write.
        byte[] data = new byte[(int) file.length()];
        in.read(data);
        in.close();
        return new String(data, "UTF-8");
    }

    /** Lets background threads and the main thread run until the condition holds (5 s at most). */
    static void await(Callable<Boolean> done) throws Exception {
        // Each round sleeps so background threads can progress, then runs whatever they posted to
        // the main looper; the final assertion fails the test if the condition still does not hold
        // after the last round.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /** Shows the dialog over the browser list, types text and presses OK. */
    private void confirm(DialogFragment dialog, Bundle args, String input) {
        // Arguments and target are set before show, so the dialog has them from its first
        // creation.
        dialog.setArguments(args);
        dialog.setTargetFragment(list, 0);
        dialog.show(list.getFragmentManager(), "op");
        // Idling runs the pending fragment transaction, so getDialog() returns the built dialog
        // below.
        ShadowLooper.idleMainLooper();
        MaterialDialog shown = (MaterialDialog) dialog.getDialog();
        // Null input is for dialogs without a text field, such as delete.
        if (input != null) {
            shown.getInputEditText().setText(input);
        }
        shown.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs what the OK click posted to the main thread before the caller checks the disk.
        ShadowLooper.idleMainLooper();
    }

    private Bundle files(File... files) {
        ArrayList<FileHolder> holders = new ArrayList<FileHolder>();
        for (File f : files) {
            holders.add(new FileHolder(f, context));
        }
        Bundle args = new Bundle();
        // Here the key "com.extra.DIALOG_FILE" carries a list, while the rename test stores a
        // single FileHolder under the same key.
        args.putParcelableArrayList("com.extra.DIALOG_FILE", holders);
        return args;
    }

    /**
     * Copy keeps the source and names a second paste "a copy.txt"; cut moves the file and empties
     * the clipboard; a folder is never pasted into itself.
     */
    @Test
    public void copyAndCutPasteIntoAFolder() throws Exception {
        final File a = new File(dir, "a.txt");
        final File dest = new File(dir, "dest");
        assertTrue(dest.mkdir());
        CopyHelper helper = CopyHelper.getInstance(context);
        // result[0] marks that the listener fired and result[1] the success it reported; result[0]
        // is cleared before each paste so await waits for that paste and not an earlier one.
        final boolean[] result = new boolean[2];
        CopyHelper.CopyDoneListener done = new CopyHelper.CopyDoneListener() {
            @Override
            public void onComplete(boolean success) {
                result[0] = true;
                result[1] = success;
            }
        };
        Callable<Boolean> finished = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0];
            }
        };

        helper.copy(Arrays.asList(new FileHolder(a, context)));
        helper.pasteTo(dest, done, null);
        await(finished);
        assertTrue(result[1]);
        result[0] = false;
        // The clipboard still holds a.txt after a copy, so this second paste into dest finds a.txt
        // taken and writes "a copy.txt".
        helper.pasteTo(dest, done, null);
        await(finished);
        assertEquals("alpha", read(new File(dest, "a.txt")));
        assertEquals("alpha", read(new File(dest, "a copy.txt")));
        assertTrue(a.exists());

        helper.cut(Arrays.asList(new FileHolder(a, context)));
        result[0] = false;
        // dest already has a.txt and a copy.txt, so the moved file lands as "a copy 2.txt" and the
        // source leaves Work.
        helper.pasteTo(new File(dir, "dest"), done, null);
        await(finished);
        assertFalse(a.exists());
        assertTrue(new File(dest, "a copy 2.txt").exists());
        result[0] = false;
        helper.pasteTo(dir, done, null); // clipboard is empty after a move
        await(finished);
        // The listener still fires with nothing to paste, or await would have failed, and a.txt
        // does not reappear in Work.
        assertFalse(a.exists());

        // Work contains dest, so this paste would put the folder inside itself; it reports failure
        // and creates nothing.
        helper.copy(Arrays.asList(new FileHolder(dir, context)));
        result[0] = false;
        helper.pasteTo(dest, done, null);
        await(finished);
        assertFalse(result[1]);
        assertFalse(new File(dest, "Work").exists());
    }

    /** New folder, rename (refused onto an existing name) and delete of a folder with contents. */
    @Test
    public void createRenameAndDeleteThroughDialogs() throws Exception {
        Bundle args = new Bundle();
        args.putString("com.extra.DIR_PATH", dir.getPath());
        // CreateFolderDialog takes the parent from "com.extra.DIR_PATH" and the new name from the
        // typed text.
        confirm(new CreateFolderDialog(), args, "Photos");
        final File photos = new File(dir, "Photos");
        assertTrue(photos.isDirectory());
        write(new File(photos, "p.jpg"), "jpg");
        write(new File(dir, "b.txt"), "beta");

        Bundle renameArgs = new Bundle();
        renameArgs.putParcelable("com.extra.DIALOG_FILE", new FileHolder(new File(dir, "a.txt"), context));
        // Renaming onto the existing b.txt is refused: b.txt keeps "beta" and a.txt stays, so
        // renameArgs still names a real file for the next attempt.
        confirm(new RenameDialogFragment(), renameArgs, "b.txt");
        assertEquals("beta", read(new File(dir, "b.txt")));
        assertTrue(new File(dir, "a.txt").exists());
        confirm(new RenameDialogFragment(), renameArgs, "c.txt");
        assertFalse(new File(dir, "a.txt").exists());
        assertEquals("alpha", read(new File(dir, "c.txt")));

        final File b = new File(dir, "b.txt");
        // Photos is not empty, holding p.jpg; deletion finishes off the main thread, hence the
        // await, and c.txt outside the selection survives.
        confirm(new DeleteFilesDialog(), files(photos, b), null);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !photos.exists() && !b.exists();
            }
        });
        assertTrue(new File(dir, "c.txt").exists());
    }

    /** The zip lands beside the first file and holds files and folders under their own names. */
    @Test
    public void compressWritesZipBesideFirstFile() throws Exception {
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        write(new File(sub, "b.txt"), "beta");
        // The zip is named from the typed text plus ".zip" and written into the folder of a.txt,
        // the first file in the selection.
        confirm(new CompressDialog(), files(new File(dir, "a.txt"), sub), "pack");
        File zip = new File(dir, "pack.zip");
        await(new Callable<Boolean>() { // the browser list is refreshed once the zip is complete
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getListAdapter().getCount(); i++) {
                    if (((FileHolder) list.getListAdapter().getItem(i)).getName().equals("pack.zip")) {
                        return true;
                    }
                }
                return false;
            }
        });

        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        ArrayList<String> names = new ArrayList<String>();
        // Entry names are relative to the shared folder, and the folder gets its own entry with a
        // trailing slash ahead of its contents; reading one byte checks that sub/b.txt holds
        // "beta", whose first character is 'b'.
        for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
            names.add(e.getName());
            if (e.getName().equals("sub/b.txt")) {
                assertEquals('b', in.read());
            }
        }
        in.close();
        assertEquals(Arrays.asList("a.txt", "sub/", "sub/b.txt"), names);
    }
}
