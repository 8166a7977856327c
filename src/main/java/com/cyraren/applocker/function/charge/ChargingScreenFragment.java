/*
 * Runs the charging screen page: onCreateView wires the boost button, the settings icon and the
 * popup's disable entry to click listener classes, and shows memory usage. BoostTask stops
 * processes through ProcessKiller off the main thread, marks boosting while it runs, stamps
 * lastBoostTime when done and then schedules a message on TimerHandler. onDestroyView undoes
 * pending work: it clears the handler, cancels the task and dismisses any popup.
 */
package com.cyraren.applocker.function.charge;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyraren.applocker.R;
import com.cyraren.applocker.function.command.ProcessKiller;
import com.cyraren.applocker.function.util.MemoryUtils;
import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.util.List;

/**
 * Page 1 of the charging screen: memory in use, a boost button (at most one boost every 5
 * minutes) and a settings popup whose only entry turns the charging screen off.
 */
public class ChargingScreenFragment extends Fragment {

    /**
     * Checked for null in onDestroyView, so it may still be unset when the view goes away.
     */
    PopupWindow popupWindow;
    View popupContent;
    View screenSettingIcon;
    TextView boostText;
    private TextView ramText;
    /**
     * Package-private and shared with the listener classes; true from onPreExecute until
     * onPostExecute or onCancelled.
     */
    boolean boosting;
    BoostTask boostTask;
    /**
     * Wall-clock time of the last finished boost; 0 until one finishes.
     */
    long lastBoostTime;
    PowerManager powerManager;
    /**
     * Receives the what 1000 message posted 300000 ms after a boost.
     */
    Handler handler = new TimerHandler(this);

    public static ChargingScreenFragment newInstance() {
        return new ChargingScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_charging_screen, container, false);
        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        ramText = (TextView) root.findViewById(R.id.charging_ram_text);
        boostText = (TextView) root.findViewById(R.id.charging_boost_text);
        boostText.setOnClickListener(new StartTaskClickListener(this));
        screenSettingIcon = root.findViewById(R.id.charging_screen_setting);
        screenSettingIcon.setOnClickListener(new PopupClickListener(this));
        // Inflated without a parent because it becomes popup content, not part of the fragment
        // layout.
        popupContent = inflater.inflate(R.layout.popup_charging_screen_setting, null);
        popupContent.findViewById(R.id.charging_screen_disable).setOnClickListener(new DismissClickListener(this));
        // Fills the memory text once; later updates come only after a boost.
        updateRamInfo();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending reset message so it cannot reach a fragment whose views are gone.
        handler.removeCallbacksAndMessages(null);
        if (boostTask != null) {
            // true interrupts the worker thread if it is running.
            boostTask.cancel(true);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows the share of memory in use.
     */
    void updateRamInfo() {
        // ramText is null before onCreateView has run, and then nothing is shown.
        if (ramText != null) {
            ramText.setText(getString(R.string.charging_screen_boost_used, MemoryUtils.getMemoryUsagePercent(getContext())));
        }
    }

    /**
     * Asks whether to turn the charging screen off; yes stops the service and closes the screen.
     */
    void showDisableDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.disable_charging_screen_dialog_title)
                .setMessage(R.string.disable_charging_screen_dialog_content)
                .setPositiveButton(android.R.string.ok, new StopBoostClickListener(this))
                .setNegativeButton(android.R.string.cancel, new NoOpClickListener(this))
                .show();
    }

    /**
     * Stops the background apps once; afterwards the button reads "boosted" until TimerHandler
     * resets it 5 minutes later.
     */
    class BoostTask extends ModernAsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            boosting = true;
            boostText.setText(R.string.charging_screen_boosting);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                ProcessKiller killer = new ProcessKiller(getContext());
                killer.collect();
                killer.killProcesses(new List[0]);
            } catch (Exception e) {
                // Errors from collecting or stopping are printed and swallowed, so onPostExecute
                // still runs.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            boosting = false;
            // The state is updated before the isAdded check, so it is kept even when the fragment
            // has been detached.
            lastBoostTime = System.currentTimeMillis();
            if (!isAdded()) {
                // A detached fragment skips the view updates and the scheduled reset.
                return;
            }
            boostText.setText(R.string.charging_screen_boosted);
            updateRamInfo();
            // 300000 ms is 5 minutes; the message what is 1000.
            handler.sendEmptyMessageDelayed(1000, 300000L);
        }

        @Override
        protected void onCancelled(Void result) {
            // Only the flag is reset: lastBoostTime keeps its old value and no reset message is
            // posted.
            boosting = false;
        }
    }
}
