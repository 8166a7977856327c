package com.cyraren.applocker.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import base.android.view.WaveView;

import com.cyraren.applocker.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WifiAnalysisActivityTest {

    /** On a connected network a tap on the centre of the wave opens the devices list; a tap on the wave's edge opens Wi-Fi boost. */
    @Test
    public void devicesEntryAndWaveBothTakeTaps() throws Exception {
        ShadowChoreographer.setPaused(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setSSID("Home");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(info);
        WifiAnalysisActivity screen = Robolectric.buildActivity(WifiAnalysisActivity.class).setup().get();
        for (int i = 0; i < 50 && screen.scanResults == null; i++) {
            Thread.sleep(20); // the client scan runs on its own thread
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        View wave = screen.findViewById(R.id.roundWave);
        tap(screen, wave, wave.getWidth() / 2, wave.getHeight() / 2);
        assertEquals(WifiDevicesActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen, wave, 8, 8);
        assertEquals(WifiBoostActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Wi-Fi going off pauses the wave and coming back starts it again, sooner than the next
     * posted wave: one wave loop must run, not two.
     */
    @Test
    public void restartingTheWaveRunsOneLoop() {
        WifiAnalysisActivity screen = Robolectric.buildActivity(WifiAnalysisActivity.class).setup().get();
        WaveView wave = (WaveView) screen.findViewById(R.id.roundWave);
        wave.pauseWaves();
        wave.startWaves();
        int loops = 0;
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() != null && m.getCallback().getClass().getSimpleName().equals("WaveRunnable")) {
                loops++;
            }
        }
        assertEquals(1, loops);
    }

    /** A finger's tap at (x, y) inside the view, sent through the window as a user's is. */
    static void tap(Activity screen, View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
