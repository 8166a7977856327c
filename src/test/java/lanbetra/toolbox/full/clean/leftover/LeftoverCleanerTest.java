/*
 * Sends package-removed broadcasts through the running app and checks which folders under a
 * temporary external-storage tree survive. Each broadcast is followed by idling the main looper,
 * so its receiver has run before the next step, and all assertions come after the three removals.
 * The tree is removed in finally.
 */
package lanbetra.toolbox.full.clean.leftover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import lanbetra.toolbox.full.command.Command;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Runs in the whole app: App registers the package-removed receiver that calls the cleaner. */
@RunWith(RobolectricTestRunner.class)
public class LeftoverCleanerTest {

    /**
     * After an uninstall the removed app's folders under Android/data, media and obb are deleted;
     * other apps' folders stay, an app's update (a removal that replaces it) deletes nothing, and
     * a removal naming this app itself deletes nothing.
     */
    @Test
    public void uninstallDeletesOnlyTheRemovedAppsFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File root = Files.createTempDirectory(Paths.get(System.getProperty("user.home")), "sdcard").toFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        try {
            File sd = Environment.getExternalStorageDirectory();
            // Two parents up from a.bin is Android/data/com.example.gone, so the assertion covers
            // the package folder itself and not only its files.
            File data = write(new File(sd, "Android/data/com.example.gone/files/a.bin")).getParentFile().getParentFile();
            // The obb folder is checked at the package level, one parent up from main.obb.
            File obb = write(new File(sd, "Android/obb/com.example.gone/main.obb")).getParentFile();
            File other = write(new File(sd, "Android/data/com.example.kept/b.bin"));
            // The app's own media folder, which must outlive a removal broadcast that names the
            // app's own package.
            File own = write(new File(sd, "Android/media/" + app.getPackageName() + "/c.bin"));

            removed(app, "com.example.gone");
            // EXTRA_REPLACING set to true marks this removal as part of an update, so
            // com.example.kept's folder must stay; the looper idle in the following removed call
            // delivers this broadcast as well.
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.kept"))
                    .putExtra(Intent.EXTRA_REPLACING, true));
            removed(app, app.getPackageName());

            assertFalse(data.exists());
            assertFalse(obb.exists());
            assertTrue(other.exists());
            assertTrue(own.exists());
        } finally {
            Command.delete(root);
        }
    }

    private static void removed(Application app, String pkg) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
        // Runs the pending receiver work on the main looper before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content size does not matter here; the files only need to exist.
            out.write(new byte[100]);
        }
        return file;
    }
}
