/*
 * isHoursExpired checks and stamps in one call, while isIntervalPassed only checks and leaves
 * stamping to saveTime. Two callers using one key share one gate.
 */
package lanbetra.luckad.ad;

import base.android.BaseApplication;

/**
 * Time gates for ad work. Each key holds the time (epoch milliseconds) it was last saved, in the
 * application config; a key never saved counts as long ago.
 */
public class AdTimeUtil {
    private static final long HOUR = 60L * 60L * 1000L;
    private static final long MINUTE = 60L * 1000L;

    /**
     * True when at least hours have passed since the time under key. A true answer also saves the
     * current time, so the gate opens once per period (checkAd once an hour, the exit-ad cache
     * cleared once per stepSize hours).
     */
    public static boolean isHoursExpired(int hours, String key) {
        long now = System.currentTimeMillis();
        long last = BaseApplication.getConfig().getLong(key, 0L);
        // E.g. hours 1: stamped 59 minutes ago gives false; 60 minutes gives true and restamps. A
        // key never saved reads 0, so the first call is true.
        if (now - last >= hours * HOUR) {
            BaseApplication.getConfig().putLong(key, now);
            return true;
        }
        return false;
    }

    /**
     * True when at least minutes have passed since saveTime(key). Saves nothing: the caller saves
     * the time once it has shown its ad.
     */
    public static boolean isIntervalPassed(long minutes, String key) {
        long last = BaseApplication.getConfig().getLong(key, 0L);
        // E.g. minutes 30, stamped 20 minutes ago: false; with no stamp the stored 0 makes it
        // true.
        return System.currentTimeMillis() - last >= minutes * MINUTE;
    }

    public static void saveTime(String key) {
        BaseApplication.getConfig().putLong(key, System.currentTimeMillis());
    }
}
