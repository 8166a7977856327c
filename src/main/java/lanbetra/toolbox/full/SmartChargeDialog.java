/*
 * Static helpers let other code read the two settings, test and restart the one-hour throttle, and
 * start the prompt in a new task. While the prompt is open, a check task posted at creation calls
 * refreshState, which reads the battery fields that App keeps current. onDestroy sets stopped and
 * empties the handler before clearing the showing flag.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import base.android.BaseApplication;
import base.util.ThrottlePrefs;
import base.util.ui.titlebar.BaseTitlebarActivity;

import com.cyraren.applocker.util.AppSettings;

/**
 * The smart-charge prompt shown by ChargeReceiver when a charger is connected: battery level and
 * how long it has charged, refreshed every 10 s, with a close button and a settings button.
 * The showing flag on App is set while it is open; canShow and resetShowTime space the prompts.
 */
public class SmartChargeDialog extends BaseTitlebarActivity {
    private static final String KEY_SHOW_TIME = "key_show_smart_dialog";
    /** At most one prompt per hour. */
    private static final long SHOW_INTERVAL = 60 * 60 * 1000L;

    final Handler handler = new Handler();
    boolean stopped;
    private TextView levelText;
    private TextView stateText;
    /**
     * Posted once right away in onCreate; the stopped flag and removeCallbacks in onDestroy end
     * it.
     */
    private final Runnable checkTask = new SmartChargeCheckTask(this);

    /** The smart-charge setting (prompt on connect). */
    public static boolean isChargeEnabled() {
        return AppSettings.isSmartCharge(BaseApplication.getAppContext());
    }

    /** The overcharge setting (prompt when connected at full charge). */
    public static boolean isFullChargeEnabled() {
        return AppSettings.isSmartChargeOvercharge(BaseApplication.getAppContext());
    }

    public static boolean canShow() {
        // Asks ThrottlePrefs whether SHOW_INTERVAL has passed since the time that resetShowTime
        // stored under KEY_SHOW_TIME.
        return ThrottlePrefs.isExpired(BaseApplication.getAppContext(), KEY_SHOW_TIME, SHOW_INTERVAL);
    }

    public static void resetShowTime() {
        ThrottlePrefs.recordTime(BaseApplication.getAppContext(), KEY_SHOW_TIME);
    }

    public static void showSmartDialog() {
        Context context = BaseApplication.getAppContext();
        Intent intent = new Intent(context, SmartChargeDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getTrackModule() {
        return null;
    }

    /**
     * The showing flag is set before anything else here and cleared after super.onDestroy, so it
     * covers the whole life of the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((App) BaseApplication.getInstance()).setSmartChargeShowing(true);
        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_charge_dialog);
        levelText = (TextView) findViewById(R.id.smart_charge_level_tv);
        stateText = (TextView) findViewById(R.id.smart_charge_state_tv);
        findViewById(R.id.smart_charge_close_iv).setOnClickListener(new SmartChargeCloseClickListener(this));
        findViewById(R.id.smart_charge_security_iv).setOnClickListener(new SmartChargeSecurityClickListener(this));
        handler.post(checkTask);
    }

    /**
     * Shows the current level and the minutes since the charger was connected.
     */
    void refreshState() {
        App app = (App) BaseApplication.getInstance();
        levelText.setText(app.currentLevel + "%");
        // chargeStep 5 means full, as BatteryChangedReceiver sets it, so the full text takes
        // priority over the elapsed time.
        if (app.chargeStep == 5) {
            stateText.setText(getString(R.string.smart_charge_full));
        } else if (app.chargeStartTime > 0) {
            // Whole minutes, rounded down: 150,000 ms since the start gives 2.
            long minutes = (System.currentTimeMillis() - app.chargeStartTime) / 60000L;
            stateText.setText(getString(R.string.smart_charge_time, minutes));
        } else {
            stateText.setText(getString(R.string.smart_charge_charging));
        }
    }

    @Override
    protected void onDestroy() {
        // removeCallbacks drops only a queued run, so stopped is also set for the task to see.
        stopped = true;
        handler.removeCallbacks(checkTask);
        super.onDestroy();
        ((App) BaseApplication.getInstance()).setSmartChargeShowing(false);
    }
}
