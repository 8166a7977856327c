/*
 * A lazily created singleton whose check Runnable re-posts itself on a main-looper Handler while
 * running is true. start waits a full interval before the first reading, and stop removes the
 * pending check.
 */
package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import base.android.BaseApplication;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.notifier.NotificationHelper;

import util.TemperatureUtils;

/**
 * The CPU temperature monitor that App starts when the cooler setting is on. Every 30 minutes it
 * reads the temperature; at HOT_LEVEL or above it posts a notification that opens the cooler.
 */
public class CpuCoolerHelper {
    private static final long INTERVAL = 30 * 60 * 1000L;
    /**
     * Notifies at 45 or above: a level of 44 posts nothing, while 45 does.
     */
    private static final int HOT_LEVEL = 45;
    private static CpuCoolerHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            int level = TemperatureUtils.getTemperatureLevel();
            if (level >= HOT_LEVEL) {
                // The helper keeps no context of its own, so it fetches the application context
                // for each notification.
                Context context = BaseApplication.getAppContext();
                // Always id 3, so a new hot notification replaces the previous one instead of
                // stacking.
                NotificationHelper.getInstance(context).show(3,
                        context.getString(R.string.cooler_hot_title, level + "°C"),
                        context.getString(R.string.cooler_hot_summary),
                        context.getString(R.string.cooler_action),
                        CpuCoolerActivity.class);
            }
            // Re-posted after the reading, so the checks stay 30 minutes apart.
            if (running) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public static CpuCoolerHelper getInstance() {
        if (instance == null) {
            instance = new CpuCoolerHelper();
        }
        return instance;
    }

    public void start() {
        if (running) return;
        running = true;
        // Delayed, so the first reading comes 30 minutes after start rather than immediately.
        handler.postDelayed(check, INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(check);
    }
}
