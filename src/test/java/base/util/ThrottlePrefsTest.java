/*
 * Checks ThrottlePrefs on the Robolectric application's preferences. tryAcquire passes when a
 * key's stored stamp is older than the interval, then stamps the current time. isExpired compares
 * the time since the stamp strictly with the interval. Each key keeps its own stamp.
 */
package base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThrottlePrefsTest {
    /**
     * 24 * 3600 * 1000 = 86400000 ms. The long last factor makes the product long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** The one-day feature locks: the first call passes and stamps, later calls wait out the interval. */
    @Test
    public void tryAcquirePassesOncePerInterval() {
        Context c = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();

        assertTrue(ThrottlePrefs.tryAcquire(c, "key_function_locked_time", DAY));
        // The stamp is taken inside the call, so it is no earlier than the time read just before.
        assertTrue(ThrottlePrefs.getLastTime(c, "key_function_locked_time") >= before);
        assertFalse(ThrottlePrefs.tryAcquire(c, "key_function_locked_time", DAY));
        // another key has its own stamp
        assertTrue(ThrottlePrefs.tryAcquire(c, "key_function_compress_locked_time", DAY));

        // Moving the stamp back one day and one second makes the next call pass again.
        ThrottlePrefs.putTime(c, "key_function_locked_time", System.currentTimeMillis() - DAY - 1000);
        assertTrue(ThrottlePrefs.tryAcquire(c, "key_function_locked_time", DAY));
        assertFalse(ThrottlePrefs.tryAcquire(c, "key_function_locked_time", DAY));
    }

    /** Exactly one interval ago is not yet expired; a stamp in the future (clock set back) never expires. */
    @Test
    public void isExpiredIsStrictAndStaysFalseForFutureStamps() {
        Context c = RuntimeEnvironment.getApplication();
        // With the stamp at 1000 and interval t0 - 1000, the time since the stamp equals the
        // interval exactly when now is t0.
        ThrottlePrefs.putTime(c, "k", 1000);
        boolean atInterval;
        long t0;
        long t1;
        // repeat until the call falls within one millisecond, so "now" inside it is t0
        do {
            t0 = System.currentTimeMillis();
            atInterval = ThrottlePrefs.isExpired(c, "k", t0 - 1000);
            t1 = System.currentTimeMillis();
        } while (t0 != t1);
        assertFalse(atInterval);
        // An interval one millisecond shorter is exceeded even if the clock has moved on since.
        assertTrue(ThrottlePrefs.isExpired(c, "k", System.currentTimeMillis() - 1000 - 1));

        // A stamp one minute ahead gives a negative elapsed time, which does not exceed even an
        // interval of 0.
        ThrottlePrefs.putTime(c, "k", System.currentTimeMillis() + 60000);
        assertFalse(ThrottlePrefs.isExpired(c, "k", 0));
        // A key never written reads as 0.
        assertEquals(0, ThrottlePrefs.getLastTime(c, "never"));
    }
}
