/*
 * Starts the Wi-Fi check screen with no network set up, waits for its run to begin off the main
 * thread, then gives it eight seconds of looper time. Then it checks the layout the run ends in:
 * the secondary line inside the panel, and the scroll content starting below that line.
 */
package com.cyraren.applocker.wifi;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WifiDetectActivityTest {

    /**
     * On a network whose first check fails the run ends with the panel's words, and the result
     * list below them starts under the secondary line.
     */
    @Test
    public void failedFirstCheckShowsItsWordsAboveTheResultList() throws Exception {
        ShadowChoreographer.setPaused(true);
        ValueAnimator.clearAllAnimations(); // an earlier test's endless animations stop nineoldandroids' frames
        WifiDetectActivity screen = Robolectric.buildActivity(WifiDetectActivity.class).setup().get();
        // Real sleep only, at most about a second, because running is set on another thread; the
        // looper is first idled in the next loop.
        for (int i = 0; i < 50 && !screen.running; i++) {
            Thread.sleep(20); // the check's steps start on their own thread
        }
        // Eighty steps of 100 ms run the check's posted steps and animations with the
        // choreographer paused.
        for (int ms = 0; ms < 8000; ms += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        View panel = screen.findViewById(R.id.panel);
        TextView secondary = screen.findViewById(R.id.secondary);
        assertTrue(secondary.getText().length() > 0 && secondary.isShown() && secondary.getHeight() > 0);
        assertTrue(WifiBoostActivityTest.top(secondary) + secondary.getHeight() <= WifiBoostActivityTest.top(panel) + panel.getHeight());
        // The scroll view's first child holds the list and its own first child is the content; the
        // casts throw ClassCastException if these stop being ViewGroups.
        View list = ((ViewGroup) screen.findViewById(R.id.draglayout_scroll)).getChildAt(0);
        View content = ((ViewGroup) list).getChildAt(0);
        // The content's top must be at or below the secondary line's bottom; with that line at top
        // 300 and height 40, the content must start at 340 or lower.
        assertTrue(content.isShown() && WifiBoostActivityTest.top(content) >= WifiBoostActivityTest.top(secondary) + secondary.getHeight());
    }
}
