package lanbetra.toolbox.full.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import base.android.BaseApplication;

import lanbetra.toolbox.full.boost.ABoost2Test;
import lanbetra.toolbox.full.clean.JunkFileClassifier;
import lanbetra.toolbox.full.junkscan.ScanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JunkCommandsTest {

    /** The last total each command reported, as AClean's scan task receives it. */
    static class LastTotal implements CommandListener {
        long count = -1;
        long bytes = -1;

        @Override
        public void onStart(Command.CommandCallback callback) {
        }

        @Override
        public void onStop(Command.CommandCallback callback) {
        }

        @Override
        public void onProgress(Context context, Command command, long count, long bytes) {
        }

        @Override
        public void onCompleted(Context context, Command command, long count, long totalbytes) {
            this.count = count;
            this.bytes = totalbytes;
        }
    }

    /**
     * Junk scan and clean on the shared storage: the residual command finds log and LOST.DIR
     * files, the cache command an installed app's cache (which the residual command leaves to
     * it), the APK command APK files and the junk command empty folders, each with its count and
     * bytes; a clean with no list deletes what its own scan found and nothing else; a clean with
     * a list deletes only the listed paths.
     */
    @Test
    public void commandsFindAndDeleteTheirOwnJunk() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Not under the checkout, which may lie under /tmp: the junk rules read "/tmp" as a cache.
        File root = Files.createTempDirectory(Paths.get(System.getProperty("user.home")), "sdcard").toFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        try {
            scanAndClean(context, Environment.getExternalStorageDirectory());
        } finally {
            Command.delete(root);
        }
    }

    private void scanAndClean(Context context, File root) throws IOException {
        File log = write(new File(root, "MyApp/logs/run.log"), 2000);
        File apk = write(new File(root, "Download/old.apk"), 3000);
        File apk2 = write(new File(root, "Download/older.apk"), 500);
        File empty = new File(root, "EmptyFolder");
        assertTrue(empty.mkdirs());
        File song = write(new File(root, "Music/song.mp3"), 1000);
        File lost = write(new File(root, "LOST.DIR/0001"), 700);
        ABoost2Test.install("com.example.game");
        File appCache = write(new File(root, "Android/data/com.example.game/cache/img.tmp"), 400);
        // The junk commands share one storage scan that they replay for two minutes (across
        // tests too): start this test's own.
        ScanManager.getInstance(context).startScan(root.getAbsolutePath(), null);
        // Within the two minutes the residuals are replayed, each with the type the scan gave it.
        Map<String, Integer> types = new HashMap<String, Integer>();
        ScanManager.getInstance(context).scanResiduals(root.getAbsolutePath(), (type, file) -> types.put(file.getName(), type));
        assertEquals(Integer.valueOf(JunkFileClassifier.JUNK_LOG), types.get("run.log"));
        assertEquals(Integer.valueOf(JunkFileClassifier.JUNK_LOST_DIR), types.get("0001"));

        LastTotal residualTotal = new LastTotal();
        ResidualCommand residual = new ResidualCommand(context);
        residual.setListener(residualTotal);
        residual.execute();
        assertEquals(2, residualTotal.count);
        assertEquals(2700, residualTotal.bytes);

        LastTotal cacheTotal = new LastTotal();
        CacheCommand cache = new CacheCommand(context);
        cache.setListener(cacheTotal);
        cache.execute();
        assertEquals(1, cacheTotal.count);
        assertEquals(400, cacheTotal.bytes);

        LastTotal apkTotal = new LastTotal();
        ApkCommand apks = new ApkCommand(context);
        apks.setListener(apkTotal);
        apks.execute();
        assertEquals(2, apkTotal.count);
        assertEquals(3500, apkTotal.bytes);

        LastTotal junkTotal = new LastTotal();
        JunkCommand junk = new JunkCommand(context);
        junk.setListener(junkTotal);
        junk.execute();
        assertEquals(1, junkTotal.count);

        apks.execute(Arrays.asList(apk2.getAbsolutePath()));
        assertEquals(500, apkTotal.bytes);
        assertFalse(apk2.exists());
        assertTrue(apk.exists());

        residual.execute(new List[0]);
        apks.execute(new List[0]);
        junk.execute(new List[0]);
        assertEquals(2700, residualTotal.bytes);
        assertEquals(3000, apkTotal.bytes);
        assertTrue(appCache.exists());
        cache.execute(new List[0]);
        assertFalse(appCache.exists());
        assertFalse(log.exists());
        assertFalse(lost.exists());
        assertFalse(apk.exists());
        assertFalse(empty.exists());
        assertTrue(song.exists());
    }

    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
