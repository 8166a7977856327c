/*
 * Starts MyApplication roughly as a device would: the WorkManager provider first, then the
 * application's onCreate inside a process it must take to be the main one. The main-process check
 * reads the process name from /proc by pid, so the test starts a real child process named after
 * the package and points Robolectric's pid at it. It then checks that FileAnalysisWorker is
 * enqueued and that the reminder alarm is set. WorkManager's static instances are cleared
 * afterwards because they outlive the application.
 */
package com.cyraren.applocker.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import base.android.BaseApplication;

import com.velvatra.FileAnalysisWorker;

import java.lang.reflect.Field;
import java.util.List;

import lanbetra.toolbox.full.notifier.NotifierAlarmScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyApplicationTest {

    /** WorkManager keeps its instance in static fields, which outlive this test's application. */
    @After
    public void dropWorkManager() throws Exception {
        // Both the delegated and the default instance are cleared; if either stays set, the next
        // test's getInstance returns a manager bound to the old application.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * The process starts as on a device (Robolectric installs no manifest provider): WorkManager's
     * provider, then the application in its main process (ProcessUtils reads the name of the process
     * with our pid from /proc: here a child process named after the package), whose start puts
     * FileAnalysisWorker on a three-hour period and schedules the junk reminder.
     */
    @Test
    public void mainProcessStartSchedulesBackgroundWork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The provider is registered under the package name plus ".workmanager-init", which
        // initialises WorkManager for this context.
        Robolectric.setupContentProvider(WorkManagerInitializer.class, context.getPackageName() + ".workmanager-init");
        Field scheduler = NotifierAlarmScheduler.class.getDeclaredField("instance");
        scheduler.setAccessible(true);
        scheduler.set(null, null); // an earlier test's application is gone
        // exec -a sets the process name to the package name. cat then blocks on its input, so the
        // process stays alive while onCreate reads its name from /proc. This needs bash on the
        // machine running the tests.
        Process main = new ProcessBuilder("bash", "-c", "exec -a " + context.getPackageName() + " cat").start();
        try {
            // ShadowProcess.setPid makes Process.myPid return the child's pid; pid() needs Java 9
            // or later.
            ShadowProcess.setPid((int) main.pid());
            // newApplication attaches the context before onCreate runs; the application is not the
            // one Robolectric created.
            Application app = Instrumentation.newApplication(MyApplication.class, context);
            app.onCreate();
        } finally {
            // The child is killed once onCreate has returned; the work and the alarm are already
            // registered by then.
            main.destroy();
        }

        List<WorkInfo> work = WorkManager.getInstance(context)
                .getWorkInfosByTag(FileAnalysisWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        boolean reminder = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // The flag becomes true if any scheduled alarm's saved intent carries the reminder
            // action, whatever the order of the alarms.
            reminder |= "com.cyraren.applocker_lanbetra.toolbox.full.notifier.remind"
                    .equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(reminder);
    }
}
