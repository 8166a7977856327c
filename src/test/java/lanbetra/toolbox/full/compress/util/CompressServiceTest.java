/*
 * Drives the photo compressor service and the compress grid cell under Robolectric. The first case
 * writes a noisy JPEG with an EXIF tag, registers a MediaStore provider that logs deletes, and
 * listens on the local broadcast manager. It then starts the service with one item and polls until
 * two broadcasts have arrived and the service has stopped itself. Finally it checks the new file,
 * the broadcast extras, the kept tags and the MediaStore delete. The second case binds one cell
 * twice, first to an existing file and then to a missing one, and checks that the second bind
 * hides and clears the checkbox.
 */
package lanbetra.toolbox.full.compress.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.android.BaseApplication;

import com.manager.loader.IconLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.compress.entity.CmpGridItem;
import lanbetra.toolbox.full.compress.entity.CmpItem;
import lanbetra.toolbox.full.compress.entity.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CompressServiceTest {
    /**
     * Filled by the provider's delete and read by the assertions, one entry per deleted row.
     */
    static final List<String> deletedRows = new ArrayList<String>();

    /** MediaStore: records which rows are deleted. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Stores the uri, the selection and the first argument joined by spaces, the form that
            // the later assertion compares as a whole.
            deletedRows.add(uri + " " + selection + " " + args[0]);
            return 1;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * A photo is re-encoded smaller beside the original, keeps its EXIF tags, gets the marker the
     * image scan skips, and replaces the original on disk and in MediaStore; the screen hears the
     * progress and the bytes saved.
     */
    @Test
    public void compressesAPhotoInPlace() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p.jpg");
        photo.getParentFile().mkdirs();
        // Random colours saved at full quality give a large file that a re-encode can shrink; seed
        // 1 makes the file the same on every run.
        int[] pixels = new int[256 * 256];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(pixels, 256, 256, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        // The Make tag is written after encoding, so the check below can tell whether the
        // compressor carries EXIF over.
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "TestCam");
        exif.saveAttributes();
        // Measured after the EXIF write, so the saved bytes are compared against the file as the
        // service finds it.
        long before = photo.length();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        final List<Intent> heard = new ArrayList<Intent>();
        IntentFilter filter = new IntentFilter(CompressService.ACTION_PROGRESS);
        filter.addAction(CompressService.ACTION_FINISHED);
        // One receiver takes both actions in arrival order: progress first, then finished.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);
        ArrayList<CmpItem> items = new ArrayList<CmpItem>();
        // The only item is the photo at p.jpg; the service reads its list from the "cmp_file_list"
        // extra.
        items.add(new CmpItem(0, 0, photo.getPath(), null));
        // startCommand(0, 1) delivers the intent as start id 1 after create.
        CompressService service = Robolectric.buildService(CompressService.class,
                new Intent(app, CompressService.class).putParcelableArrayListExtra("cmp_file_list", items))
                .create().startCommand(0, 1).get();
        // the worker stops the service after it sends the last broadcast
        for (int i = 0; i < 500 && (heard.size() < 2 || !Shadows.shadowOf(service).isStoppedBySelf()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(2, heard.size());
        // The progress broadcast carries the finished item, whose newPath names the compressed
        // file.
        CmpItem done = heard.get(0).getParcelableExtra(CompressService.EXTRA_ITEM);
        assertNotNull(done.newPath);
        File compressed = new File(done.newPath);
        // The new name is p_mtc_, then digits, then .jpg, in the same folder as the original.
        assertTrue(compressed.getName().matches("p_mtc_\\d+\\.jpg") && compressed.getParent().equals(photo.getParent()));
        assertTrue(compressed.length() < before);
        assertFalse(photo.exists());
        assertEquals(1, heard.get(0).getIntExtra(CompressService.EXTRA_COUNT, 0));
        assertEquals(CompressService.ACTION_FINISHED, heard.get(1).getAction());
        // The saved bytes are the original length minus the new length, which the length check
        // above already proves positive.
        assertEquals(before - compressed.length(), heard.get(1).getLongExtra(CompressService.EXTRA_SAVED, 0));

        ExifInterface kept = new ExifInterface(compressed.getPath());
        assertEquals("TestCam", kept.getAttribute(ExifInterface.TAG_MAKE));
        // The marker lives in the EXIF user comment and starts with NID:SIZE:.
        assertTrue(kept.getAttribute(ExifInterface.TAG_USER_COMMENT).startsWith("NID:SIZE:"));
        assertEquals(1, deletedRows.size());
        // Exactly one delete, on the external images table, selecting by the _data column with the
        // original path.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + " _data=? " + photo.getPath(), deletedRows.get(0));
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    /**
     * A grid cell that showed a photo and is then reused for one whose file is gone offers no
     * checkbox, so a tap cannot select the photo it showed before.
     */
    @Test
    public void aCellReusedForAMissingPhotoDropsTheOldCheckbox() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        IconLoader.getInstance().init(app);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/q.jpg");
        photo.getParentFile().mkdirs();
        // An empty but existing file is enough for the first bind to offer a checkbox.
        new FileOutputStream(photo).close();
        // The cell comes from the real grid layout, so its checkbox is the one that layout
        // declares.
        CmpGridItem cell = (CmpGridItem) LayoutInflater.from(app)
                .inflate(R.layout.imgcmp_compress_list_child_item_with_margin, null).findViewById(R.id.cmp_list_child_item_1);
        // A no-op listener fills both click arguments; only the checkbox state is checked.
        View.OnClickListener click = v -> { };
        cell.bind(new MediaItem(photo.getPath(), "Camera"), click, click, 100, 0, 0, 0);
        assertEquals(View.VISIBLE, cell.checkBox.getVisibility());

        // The same cell is rebound to gone.jpg, which was never created.
        cell.bind(new MediaItem(new File(photo.getParent(), "gone.jpg").getPath(), "Camera"), click, click, 100, 0, 1, 1);
        assertEquals(View.GONE, cell.checkBox.getVisibility());
        // The tag is cleared as well, so the checkbox keeps no link to the earlier photo.
        assertNull(cell.checkBox.getTag());
    }
}
