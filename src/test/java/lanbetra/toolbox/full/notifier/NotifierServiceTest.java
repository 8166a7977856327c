/*
 * Runs the junk reminder's work directly on a temporary storage tree, once with a junk file above
 * the threshold and once after that file is removed. Each pass checks three outputs together: the
 * notification with id 1, the next scheduled alarm, and the remind count kept in
 * WidgetConfigStore. The service is built once, and onHandleIntent is called on the test thread,
 * so each pass finishes before its checks run.
 */
package lanbetra.toolbox.full.notifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import base.android.BaseApplication;

import lanbetra.toolbox.full.clean.AClean;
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

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NotifierServiceTest {

    /**
     * The junk reminder: with more than 600 MiB of junk it posts the "clean now" notification
     * that opens the junk clean and restarts the retry count; with less it posts nothing and sets
     * the 8-hour alarm, counting the retry.
     */
    @Test
    public void remindsOnlyAboveTheJunkThreshold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Not under the checkout, which may lie under /tmp: the junk rules read "/tmp" as a cache.
        File root = Files.createTempDirectory(Paths.get(System.getProperty("user.home")), "sdcard").toFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        try {
            // A sparse 700 MiB file in a cache folder: residual junk without writing 700 MiB.
            File big = new File(Environment.getExternalStorageDirectory(), "MyApp/cache/big.bin");
            big.getParentFile().mkdirs();
            try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
                // 700 MiB = 734,003,200 bytes, past the 600 MiB mark of 629,145,600; setLength
                // grows the file without writing the data.
                file.setLength(700L * 1024 * 1024);
            }
            // The junk commands share one storage scan that they replay for two minutes (across
            // tests too): start this test's own.
            ScanManager.getInstance(app).startScan(root.getAbsolutePath(), null);
            NotifierService service = Robolectric.buildService(NotifierService.class).create().get();
            // Called directly rather than through a started intent, so the work runs synchronously
            // on this thread.
            service.onHandleIntent(new Intent());
            // The content intent of notification 1 must open AClean.
            assertEquals(AClean.class.getName(), Shadows.shadowOf(Shadows.shadowOf(nm).getNotification(1)
                    .contentIntent).getSavedIntent().getComponent().getClassName());
            // A reminder schedules no retry alarm and resets the count to 0.
            assertNull(Shadows.shadowOf(am).getNextScheduledAlarm());
            assertEquals(0, WidgetConfigStore.getInstance(app).getRemindCount(app));

            // With the file gone, the second pass finds too little junk.
            assertTrue(big.delete());
            // Clears the first notification, so the null check below sees only what the second
            // pass posts.
            nm.cancelAll();
            service.onHandleIntent(new Intent());
            assertNull(Shadows.shadowOf(nm).getNotification(1));
            // Below the threshold an alarm is scheduled and the count goes up to 1.
            assertNotNull(Shadows.shadowOf(am).getNextScheduledAlarm());
            assertEquals(1, WidgetConfigStore.getInstance(app).getRemindCount(app));
        } finally {
            Command.delete(root);
        }
    }
}
