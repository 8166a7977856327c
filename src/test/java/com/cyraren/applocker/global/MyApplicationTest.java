package com.cyraren.applocker.global;

import static org.junit.Assert.assertEquals;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyApplicationTest {

    /** WorkManager keeps its instance in static fields, which outlive this test's application. */
    @After
    public void dropWorkManager() throws Exception {
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * The process starts as on a device (Robolectric installs no manifest provider): WorkManager's
     * provider, then the application, whose start puts FileAnalysisWorker on a three-hour period.
     */
    @Test
    public void startEnqueuesFileAnalysis() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(WorkManagerInitializer.class, context.getPackageName() + ".workmanager-init");
        Application app = Instrumentation.newApplication(MyApplication.class, context);
        app.onCreate();

        List<WorkInfo> work = WorkManager.getInstance(context)
                .getWorkInfosByTag(FileAnalysisWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
}
