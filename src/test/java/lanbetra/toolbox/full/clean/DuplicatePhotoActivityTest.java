/*
 * Checks the duplicate-photo screen against a fake MediaStore. The test writes generated JPEGs
 * into the camera folder and publishes them through the static photos list; a registered provider
 * builds its image rows from that list, and a shadow builds its thumbnails from it. The activity
 * groups identical pictures while a loading view is shown, and the test polls until that view
 * hides before reading the adapter. The provider and the shadow see photos only once the list is
 * assigned, so it is set before the provider is registered and before the activity is built.
 */
package lanbetra.toolbox.full.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import base.android.BaseApplication;
import base.util.format.StoragePathUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.recycle.RecycleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = DuplicatePhotoActivityTest.PhotoThumbnails.class)
public class DuplicatePhotoActivityTest {
    /**
     * Shared by the provider, the shadow and the test body; index i holds the photo whose
     * MediaStore id is i + 1.
     */
    static List<File> photos;

    /** MediaStore's image table: a photo's id is its place in the list. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the caller's projection, and each row fills only the first
            // column, so the query is expected to ask for the id alone.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photos.size(); i++) {
                // args[0] is taken as a file path; only a photo with exactly that path yields a
                // row, and an unknown path gives an empty cursor.
                if (photos.get(i).getPath().equals(args[0])) {
                    // Ids start at 1, so a.jpg, b.jpg and c.jpg become "1", "2" and "3".
                    cursor.addRow(new Object[]{String.valueOf(i + 1)});
                }
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Reports one row removed for any delete, whatever the selection.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * MediaStore's thumbnail of a photo is the photo itself (Robolectric's ImageDecoder can't read
     * the provider's file without native graphics).
     */
    @Implements(MediaStore.Images.Thumbnails.class)
    public static class PhotoThumbnails {
        @Implementation
        protected static Bitmap getThumbnail(ContentResolver cr, long id, int kind, BitmapFactory.Options options) {
            // Undoes the provider's numbering: id 2 reads photos.get(1), which is b.jpg.
            return BitmapFactory.decodeFile(photos.get((int) id - 1).getPath());
        }
    }

    /**
     * Two copies of one picture taken a second apart form a group that keeps the newer copy and
     * offers the older for deletion; a different picture taken just after stays out. Deleting
     * removes the older copy and empties the list.
     */
    @Test
    public void groupsIdenticalPhotosAndDeletesTheOlderCopy() throws Exception {
        StoragePathUtils.init(RuntimeEnvironment.getApplication());
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dcim.mkdirs();
        File older = new File(dcim, "a.jpg"), newer = new File(dcim, "b.jpg"), other = new File(dcim, "c.jpg");
        writeJpeg(older, 1);
        // An exact byte copy, so the two files cannot differ in content and only their times tell
        // them apart.
        Files.copy(older.toPath(), newer.toPath());
        writeJpeg(other, 2);
        // Truncates to a whole second, so the times set below are exact multiples of 1000 ms and
        // keep their one-second spacing even where a file time is stored in whole seconds.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // older sits 2 s and newer 1 s behind other, which carries the newest time.
        older.setLastModified(now - 2000);
        newer.setLastModified(now - 1000);
        other.setLastModified(now);
        photos = Arrays.asList(older, newer, other);
        // Registers the fake under MediaStore's authority, so the screen's MediaStore content
        // queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        DuplicatePhotoActivity screen = Robolectric.buildActivity(DuplicatePhotoActivity.class).setup().get();
        // Up to 500 rounds of 10 ms, about 5 seconds, while the loading view stays visible;
        // sleeping lets the grouping work run, and idling delivers its result to the main thread.
        for (int i = 0; i < 500 && screen.findViewById(R.id.dp_loading).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        DuplicatePhotoActivity.PhotoAdapter list = (DuplicatePhotoActivity.PhotoAdapter)
                ((ExpandableListView) screen.findViewById(R.id.dp_list)).getExpandableListAdapter();
        assertEquals(1, list.getGroupCount());
        assertEquals(2, list.getChildrenCount(0));
        // Child 0 is the copy the group keeps, and it is left unselected so that a delete cannot
        // remove it.
        assertEquals(newer.getPath(), list.getChild(0, 0).path);
        assertTrue(list.getChild(0, 0).reference);
        assertFalse(list.getChild(0, 0).isSelected());
        assertEquals(older.getPath(), list.getChild(0, 1).path);
        // Child 1 is preselected, which is why the button is enabled before any tap.
        assertTrue(list.getChild(0, 1).isSelected());
        Button delete = screen.findViewById(R.id.dp_button);
        assertTrue(delete.isEnabled());
        // The label carries only the size of the selected older copy, formatted the way
        // Formatter.formatFileSize shows it.
        assertEquals(screen.getString(R.string.dp_delete) + " (" + Formatter.formatFileSize(screen, older.length()) + ")",
                delete.getText().toString());

        delete.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The group leaves the adapter at once, but the file is removed later, so the next loop
        // waits up to 5 seconds for it to vanish.
        assertEquals(0, list.getGroupCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dp_empty).getVisibility());
        for (int i = 0; i < 500 && older.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(older.exists());
        assertTrue(newer.exists() && other.exists());
        // The deleted copy goes into the photo recycle folder under its own name with an mc_
        // prefix.
        assertTrue("kept in the photo recycle folder", new File(RecycleManager.PHOTO_RECYCLE_DIR, "mc_a.jpg").exists());
    }

    /** 64x64 in 8x8 cells, each dark or light at random from the seed. */
    private static void writeJpeg(File file, long seed) throws IOException {
        // The same seed always yields the same cells, so a.jpg is reproducible; c.jpg uses seed 2
        // and so draws from a different random sequence.
        Random random = new Random(seed);
        boolean[] dark = new boolean[64];
        for (int i = 0; i < dark.length; i++) {
            dark[i] = random.nextBoolean();
        }
        int[] pixels = new int[64 * 64];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i sits at row i / 64 and column i % 64; dividing each by 8 gives its cell, and
            // cell row * 8 + cell column indexes dark. For i = 593, row 9 and column 17 give cell
            // 1 * 8 + 2 = 10.
            pixels[i] = dark[i / 64 / 8 * 8 + i % 64 / 8] ? 0xff202020 : 0xffe0e0e0;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 64, 64, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        // JPEG at quality 90; the assertion fails the test if encoding does not succeed, instead
        // of leaving an empty file behind.
        assertTrue(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out));
        out.close();
    }
}
