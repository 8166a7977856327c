/*
 * Runs the junk-clean screen against a fresh temporary folder set as external storage. Each case
 * plants files, starts a new storage scan through ScanManager, builds AClean, and then polls until
 * the screen's scan work ends before checking the outcome. Each polling round sleeps in real time
 * so the background scan threads can advance, then idles the main looper so their posted results
 * are delivered; the loops see no change without both. Each case deletes its folder in finally, so
 * a failed assertion leaves no files behind for the next case.
 */
package lanbetra.toolbox.full.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.Button;

import base.android.BaseApplication;
import base.android.view.JunkShadowText;

import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.ResultCleanActivity;
import lanbetra.toolbox.full.boost.ABoost2Test;
import lanbetra.toolbox.full.command.Command;

import lanbetra.toolbox.full.junkscan.ScanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ACleanTest {

    /**
     * The junk-clean screen: it scans the storage, lists the APK, the log and an app's cache it
     * finds, and the clean button deletes them and opens the clean result (type 0) with the bytes
     * freed, each file counted once; other files stay.
     */
    @Test
    public void scanThenCleanDeletesJunkAndShowsTheResult() throws Exception {
        // Not under the checkout, which may lie under /tmp: the junk rules read "/tmp" as a cache.
        File root = Files.createTempDirectory(Paths.get(System.getProperty("user.home")), "sdcard").toFile();
        // Every later Environment.getExternalStorageDirectory() call resolves to this folder, so
        // the planted files and the scan root are the same tree.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        try {
            File apk = write(new File(Environment.getExternalStorageDirectory(), "Download/old.apk"));
            File log = write(new File(Environment.getExternalStorageDirectory(), "MyApp/logs/run.log"));
            File song = write(new File(Environment.getExternalStorageDirectory(), "Music/song.mp3"));
            // Installing the package makes its Android/data folder belong to an installed app,
            // which is what lets the cache file below count as that app's cache.
            ABoost2Test.install("com.example.game");
            File cache = write(new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game/cache/img.tmp"));
            // IconLoader is initialised before the activity exists, so it is ready when the screen
            // first uses it.
            IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
            // The junk commands share one storage scan that they replay for two minutes (across
            // tests too): start this test's own.
            ScanManager.getInstance(RuntimeEnvironment.getApplication()).startScan(root.getAbsolutePath(), null);

            AClean clean = Robolectric.buildActivity(AClean.class).setup().get();
            Button cleanButton = (Button) clean.findViewById(R.id.clean_button);
            // Waits at most 10 seconds (200 rounds of 50 ms) and keeps going while either
            // updateTask is still set or the button is still disabled; the assertion after the
            // loop turns a timeout into a failure instead of a hang.
            for (int ms = 0; ms < 10000 && (clean.updateTask != null || !cleanButton.isEnabled()); ms += 50) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            assertTrue(cleanButton.isEnabled());
            // The click starts the deletion, and the result screen is started only after it
            // finishes, so the next loop polls the started-activity queue for up to 10 seconds.
            cleanButton.performClick();
            Intent result = null;
            for (int ms = 0; ms < 10000 && result == null; ms += 50) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                // getNextStartedActivity removes the intent it returns, so the value is kept in
                // result rather than read a second time.
                result = Shadows.shadowOf(clean).getNextStartedActivity();
            }
            assertNotNull(result);
            assertEquals(ResultCleanActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(0, result.getIntExtra(ResultCleanActivity.KEY_RESULT_TYPE, -1));
            // 3 * 4096 = 12288: the apk, the log and the cache file hold 4096 bytes each and are
            // counted once each; the 4096-byte song is not junk and adds nothing.
            assertEquals(3 * 4096L, result.getLongExtra(ResultCleanActivity.KEY_RESULT_TOTAL_SIZE, -1));
            assertFalse(apk.exists());
            assertFalse(cache.exists());
            assertFalse(log.exists());
            assertTrue(song.exists());
        } finally {
            // Removes the whole temporary tree, including anything the clean left behind.
            Command.delete(root);
        }
    }

    /** A 3 GiB log shows as 3.00 GB in the header once the scan is over. */
    @Test
    public void junkOver2GiBShowsItsSizeInTheHeader() throws Exception {
        File root = Files.createTempDirectory(Paths.get(System.getProperty("user.home")), "sdcard").toFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        try {
            File log = write(new File(Environment.getExternalStorageDirectory(), "MyApp/logs/big.log"));
            try (RandomAccessFile big = new RandomAccessFile(log, "rw")) {
                // setLength grows the file to 3L << 30 = 3,221,225,472 bytes without writing them;
                // that size is past Integer.MAX_VALUE (2,147,483,647) and needs a long.
                big.setLength(3L << 30);
            }
            IconLoader.getInstance().init(RuntimeEnvironment.getApplication());
            ScanManager.getInstance(RuntimeEnvironment.getApplication()).startScan(root.getAbsolutePath(), null);

            AClean clean = Robolectric.buildActivity(AClean.class).setup().get();
            // Only updateTask is awaited here, because this case checks the header figure and not
            // the button.
            for (int ms = 0; ms < 10000 && clean.updateTask != null; ms += 50) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            // 3,221,225,472 / 1024^3 = 3, shown with two decimals as 3.00.
            assertEquals("3.00", ((JunkShadowText) clean.findViewById(R.id.clean_size_tv)).getNumber());
        } finally {
            Command.delete(root);
        }
    }

    /**
     * Creates any missing parent folders and writes 4096 zero bytes, the unit from which the first
     * case's expected total is built.
     */
    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        return file;
    }
}
