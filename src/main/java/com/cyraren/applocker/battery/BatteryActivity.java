/*
 * Lists running apps that can be stopped to save battery, then stops the ones the user picks while
 * playing an animation for each one. onCreate builds the adapter from the items TimeUpManager
 * holds and posts HANDLE_UPDATE to mHandler. UpdateTask scans through ProcessKiller, and each
 * onResult callback posts a HANDLE_ADD message, so the list fills on the handler's thread. The
 * optimize button starts BoostTask, which walks group 0 from the end and stops each enabled app.
 * After each stop it posts HANDLE_REMOVE, then waits on mLock until boostStartAnimFinishCallBack
 * notifies it, so stops and animations go one app at a time. When either task ends or is
 * cancelled, the result screen opens unless the activity is finishing.
 */
package com.cyraren.applocker.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.applocker.HomeKeyWatcher;
import com.cyraren.applocker.R;
import com.cyraren.applocker.ThemeHelper;
import com.cyraren.applocker.WifiStateEvent;
import com.cyraren.applocker.core.AppProcessInfo;
import com.cyraren.applocker.core.TimeUpManager;
import com.cyraren.applocker.function.command.BoostCommand;
import com.cyraren.applocker.function.command.CommandListener;
import com.cyraren.applocker.function.command.ProcessKiller;
import com.cyraren.applocker.function.command.WhitelistDbHelper;
import com.cyraren.applocker.function.unblockwindow.ImageUtils;
import com.cyraren.applocker.function.util.ModernAsyncTask;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.result.ActivityClassHolder;
import com.cyraren.applocker.result.ResultLauncher;
import com.cyraren.applocker.titlebar.BaseTitlebarFragmentActivity;
import com.cyraren.applocker.util.AppInfoUtil;
import com.cyraren.applocker.util.AppSettings;
import com.cyraren.applocker.util.ToastHelper;
import com.cyraren.applocker.view.BatteryView;

import lanbetra.toolbox.full.boost.BoostPlusAnimWindow;
import lanbetra.toolbox.full.callback.TaskFinishCallback;

import java.util.ArrayList;
import java.util.List;

public class BatteryActivity extends BaseTitlebarFragmentActivity implements HomeKeyWatcher.HomeKeyListener {

    public final static String TAG = "BatteryActivity";

    final static public int ACTIVITY_REQUEST_FORCE_STOP = 2;

    final static public int ACTIVITY_REQUEST_ACCESSIBILITY = 3;

    /**
     * Message codes for mHandler. onCreate sends HANDLE_UPDATE, UpdateTask sends HANDLE_CLEAR,
     * HANDLE_ADD_GROUP and HANDLE_ADD, and BoostTask sends HANDLE_REMOVE with arg1 set to 0,
     * matching the group it walks, and arg2 set to the child index.
     */
    public final static int HANDLE_UPDATE = 0;

    public final static int HANDLE_ADD = 1;

    public final static int HANDLE_ADD_GROUP = 2;

    public final static int HANDLE_REMOVE = 3;

    public final static int HANDLE_CLEAR = 4;

    public final static String BATTERY_EXTRA_LEVEL = "level";

    public final static String BATTERY_EXTRA_STATUS = "status";

    /**
     * Collects candidate processes in UpdateTask and stops them in BoostTask. Its cancel flag is
     * set in onStop and cleared again at the start of each scan.
     */
    private ProcessKiller mProcessCommand;

    private ExpandableListView mRecyclerView;

    TextView mBatteryDesTv;

    BatteryView mBatteryView;

    BoostPlusAnimWindow mBoostAnimWindow;

    private View mLoadingView;

    private TextView mOptimizeTv;

    BatteryGroupAdapter mAdapter;

    /**
     * Sum of sizeBytes of the apps stopped in the current boost. It is reset before each boost,
     * grows on BoostTask's worker thread and is added to AppSettings in onAnimationPostExecute.
     */
    private long mTotalCleaned;

    UpdateTask mUpdateTask;

    BoostTask mBoostTask;

    /**
     * BoostTask's worker waits on this monitor after each stop, and BoostAnimFinishCallback calls
     * notify on it so the loop moves on to the next app.
     */
    final Object mLock = new Object();

    /**
     * Set on the main thread in UpdateTask.onPreExecute and read later in doInBackground. When
     * true, the cool-down has not run out, so no scan runs and neither HANDLE_CLEAR nor
     * HANDLE_ADD_GROUP is sent.
     */
    private boolean isCooling;

    /**
     * Reset to 0 before each boost and passed to ResultLauncher.showResult as the count for the
     * result screen.
     */
    int removeCount;

    private IntentFilter mFilter;

    private HomeKeyWatcher mHomeWatcher;

    /**
     * Set by finish() and onDestroy() so that task callbacks arriving afterwards do not launch the
     * result screen.
     */
    private boolean isFinish = false;

    TaskFinishCallback boostStartAnimFinishCallBack = new BoostAnimFinishCallback(this);

    /**
     * Created on the thread that builds the activity. Both tasks post list changes here rather
     * than changing mAdapter from their worker threads.
     */
    private Handler mHandler = new BatteryUpdateHandler(this);

    /**
     * Registered in onCreate with getFilter() and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BatteryReceiver(this);

    /**
     * Built on first call and cached in mFilter. It covers battery changes and the charger being
     * plugged in or unplugged.
     */
    private IntentFilter getFilter() {
        if (mFilter == null) {
            mFilter = new IntentFilter();
            mFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            mFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            mFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        }
        return mFilter;
    }

    private void initData() {
        // When UpdateTask finds the cool-down still running it skips collection, so no new scan
        // results are added to these starting items.
        mAdapter = new BatteryGroupAdapter(getAppContext(), TimeUpManager.getInstance(getAppContext()).getPendingItems());

    }

    private void initView() {
        mBoostAnimWindow = (BoostPlusAnimWindow) findViewById(R.id.boost_anim);
        mBatteryDesTv = (TextView) findViewById(R.id.tvBatteryDes);

        mBatteryView = (BatteryView) findViewById(R.id.battery);
        mBatteryView.setFrameColor(getResources().getColor(R.color.bg_action_battery_circle_frame));
        mBatteryView.stopAnimation();

        mProcessCommand = new ProcessKiller(getAppContext());
        mProcessCommand.setMode(2);

        mRecyclerView = (ExpandableListView) findViewById(R.id.recyclerView);
        mLoadingView = findViewById(R.id.container);
        mLoadingView.setBackgroundColor(getAppContext().getResources().getColor(R.color.loading_background_default));
        mOptimizeTv = (TextView) findViewById(R.id.btnOptimize);
        mOptimizeTv.setText(R.string.battery_optimize_now);
        mOptimizeTv.setOnClickListener(this);

        // Needs mAdapter, so initData must run before initView, as onCreate does.
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * True only while an UpdateTask exists, has not been cancelled and reports RUNNING. onClick
     * makes its own check without the cancel test.
     */
    final boolean isUpdateTaskRunning() {
        return mUpdateTask != null
                && !mUpdateTask.isCancelled()
                && mUpdateTask.getStatus() == ModernAsyncTask.Status.RUNNING;
    }

    private void onAnimationPostExecute() {
        if (!isFinish) {
            ResultLauncher.showResult(getAppContext(), 3, removeCount);
        }
        // Runs on cancel too, so a boost stopped part way still adds what was stopped before the
        // cancel.
        AppSettings.addTotalCleaned(getAppContext(), mTotalCleaned);

        if (mProcessCommand != null && mProcessCommand.isFinished()) {
            TimeUpManager.getInstance(getAppContext()).resetTimeUp();
        }

        // Once every selected entry has been removed the label changes, and the next tap on the
        // button finishes the activity through onClick's empty check.
        if (mAdapter.isEmpty()) {
            mOptimizeTv.setText(R.string.battery_optimize_complete);
        }
        mBoostAnimWindow.stop();
    }

    /**
     * Resets the counters and gives the animation window the packageUri of every enabled child of
     * group 0, so the icons shown match the apps BoostTask will stop.
     */
    private void onAnimationPreExecute() {
        mTotalCleaned = 0L;
        removeCount = 0;
        ArrayList<String> mClipList = new ArrayList<String>();
        // onClick starts BoostTask only after checking that the adapter is not empty and has
        // selected children.
        for (int i = 0; i < mAdapter.getGroup(0).getChildren().size(); i++) {
            AppProcessInfo appInfo = (AppProcessInfo) mAdapter.getGroup(0).getChildren().get(i);
            if (appInfo.isEnabled()) {
            	mClipList.add(appInfo.packageUri);
            }
        }
		showBoostProcessingWindow(mClipList);
    }

    class BoostTask extends ModernAsyncTask<Void, Void, Void> {

        private BoostTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<AppProcessInfo> apps = mAdapter.getGroup(0).getChildren();
                // Walks from the last index down so that removing child i through HANDLE_REMOVE
                // does not shift the indexes still to visit. For example, with 3 children it
                // visits 2, 1, 0.
                for (int i = apps.size() - 1; i >= 0; i--) {
                    // Checked once per app, so a cancel from onDestroy takes effect before the
                    // next stop.
                    if (isCancelled()) {
                        return null;
                    }

                    AppProcessInfo appInfo = apps.get(i);
                    if (appInfo.isEnabled()) {
                        mProcessCommand.killProcess(appInfo.packageName);
                        mTotalCleaned += appInfo.sizeBytes;
                        Message msg2 = mHandler.obtainMessage(HANDLE_REMOVE);
                        msg2.arg1 = 0;
                        msg2.arg2 = i;
                        mHandler.sendMessage(msg2);
                        // Posted after the HANDLE_REMOVE message on the same queue, so the handler
                        // processes the removal before the animation starter runs.
                        mHandler.post(new BoostAnimationStarter(BatteryActivity.this));
                        // released by boostStartAnimFinishCallBack when the removal animation ends
                        synchronized (mLock) {
                            mLock.wait();
                        }
                    }
                }
                // Short pause after the last app before onFinished runs onAnimationPostExecute.
                Thread.sleep(250);
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Runs on the main thread before doInBackground, so the counters are reset and the window
         * is showing before the first stop.
         */
        @Override
        protected void onPreExecute() {
            try {
                onAnimationPreExecute();
            } catch (Throwable i) {

            }
        }

        @Override
        protected void onFinished() {
            try {
                onAnimationPostExecute();
            } catch (Throwable i) {

            }
        }

        /**
         * Takes the same path as onFinished, so the window stops and the totals are saved even
         * when onDestroy cancels the task.
         */
        @Override
        protected void onCancelled(Void result) {
            try {
                onAnimationPostExecute();
            } catch (Throwable i) {

            }
        }

    }

    /**
     * Acts as its own CommandListener, so ProcessKiller.collect() reports each found app back
     * through onResult.
     */
    class UpdateTask extends ModernAsyncTask<Void, Void, Void> implements CommandListener {

        @Override
        public void onStart(Context context, BoostCommand command, long processed, long total) {

        }

        @Override
        public void onEnd(Context context, BoostCommand command, long processed, long total) {

        }

        @Override
        public void onProgress(BoostCommand.BoostCommandResult boostCommandResult) {
        }

        @Override
        public void onResult(BoostCommand.BoostCommandResult boostCommandResult) {
            // Filters each result before posting it. A system app is dropped unless its package is
            // in WhitelistDbHelper.googleWhitelist, and com.google.android.gms is always dropped.
            // For example, a user app passes the first test and is posted as HANDLE_ADD.
            if (boostCommandResult != null && boostCommandResult.getData() != null) {

                AppProcessInfo appInfo = (AppProcessInfo) boostCommandResult.getData();
                // The inner if belongs to this one, so the early return happens only for system
                // apps missing from the whitelist.
                if (AppInfoUtil.isSystemApp(getAppContext(), appInfo.packageName))
                    if (!WhitelistDbHelper.googleWhitelist.contains(appInfo.packageName))
                        return;
                if (!"com.google.android.gms".equals(appInfo.packageName)) {
                    Message msg2 = mHandler.obtainMessage(HANDLE_ADD);
                    msg2.obj = boostCommandResult.getData();
                    mHandler.sendMessage(msg2);
                }
            }
        }

        private void showResults() {
            mLoadingView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            //hide empty category group
            for (int i = mAdapter.getGroupCount() - 1; i >= 0; i--) {
                if (mAdapter.getGroup(i).getChildren().size() == 0) {
                    mAdapter.removeGroup(i);
                }
            }
            // An empty list opens the result screen with -1 passed in place of a count. Otherwise
            // the first group is expanded.
            if (mAdapter.isEmpty()) {
                if (!isFinish) {
                    ResultLauncher.showResult(getAppContext(), 3, -1);
                }
            } else {
                mRecyclerView.expandGroup(0);
            }
            if (mProcessCommand != null && mProcessCommand.isFinished()) {
                TimeUpManager.getInstance(getAppContext()).resetTimeUp();

            }
            ThemeHelper.register(BatteryActivity.this);
			ThemeHelper.applyColor(BatteryActivity.this, R.color.back_green);
            ImageUtils.showTip(getAppContext(), mRecyclerView, R.string.battery_check);

        }

        /**
         * Chooses whether to rescan using TimeUpManager's counter, which onResume increments. With
         * counter 1 it always rescans. With any other value it rescans only once the cool-down has
         * run out, and in that case it first posts HANDLE_CLEAR.
         */
        @Override
        protected void onPreExecute() {
            try {
                mLoadingView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);

                if (TimeUpManager.getInstance(getAppContext()).getCounter() == 1) {
                    isCooling = false;
                } else {
                    isCooling = TimeUpManager.getInstance(getAppContext()).isNotTimeUp();

                    if (!isCooling) {
                        Message msg = mHandler.obtainMessage(HANDLE_CLEAR);
                        mHandler.sendMessage(msg);
                    }
                }

                // Sent here on the main thread before doInBackground starts, so it sits in the
                // queue ahead of any HANDLE_ADD from the scan.
                if (!isCooling) {
                    Message msg = mHandler.obtainMessage(HANDLE_ADD_GROUP);
                    mHandler.sendMessage(msg);
                }
            } catch (Throwable i) {

            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (!isCooling) {
                    if (mProcessCommand != null) {
                        // Clears the cancelled flag that onStop sets, so a scan started after
                        // returning to the screen is not left cancelled.
                        mProcessCommand.setCancelled(false);
                        mProcessCommand.setListener(this);
                        mProcessCommand.collect();
                    }
                }
            } catch (Throwable i) {

            }
            return null;
        }

        @Override
        protected void onCancelled(Void result) {
            try {
                showResults();
            } catch (Throwable i) {

            }
        }

        @Override
        protected void onFinished() {
            try {
                showResults();
            } catch (Throwable i) {
            }
        }
    }

    private void showBoostProcessingWindow(ArrayList<String> selectionApps) {
        try {
            mBoostAnimWindow.setTitle(getString(R.string.title_one_key_boost));
            mBoostAnimWindow.setIconList(selectionApps);
            // The same listener handles both the window's stop event and its title bar.
            mBoostAnimWindow.setOnStopListener(windowCloceListener);
            mBoostAnimWindow.setTitlebarListener(windowCloceListener);
            mBoostAnimWindow.setVisibility(View.VISIBLE);
            mBoostAnimWindow.start();
        } catch (Exception i) {
            i.printStackTrace();
        }

    }

    private View.OnClickListener windowCloceListener = new BatteryBoostClickListener(this);

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so that any task callback that runs afterwards skips the result
        // screen.
        isFinish = true;
        try {
            AppMonitor.getInstance().setLastLockName("");
        } catch (Throwable i) {
            i.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            finish();
        } catch (Throwable i) {
            i.printStackTrace();
        }
    }

    /**
     * Ignores taps while a scan runs, finishes when the list is empty, and shows a toast when
     * nothing is selected. Only after these checks does it start a new BoostTask.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnOptimize) {
            if (mUpdateTask != null
                    && mUpdateTask.getStatus() == ModernAsyncTask.Status.RUNNING)
                return;
            if (mAdapter.isEmpty()) {
                finish();
                return;
            }
            if (mAdapter.countSelectedChildren() == 0) {
                ToastHelper.showToast(getAppContext(), R.string.battery_toast_tips, Toast.LENGTH_SHORT);
                return;
            }

            mBoostTask = new BoostTask();
            mBoostTask.execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        setTitle(getString(R.string.title_one_key_boost));
        initData();
        initView();
        setTitlebarActionVisible(false);
        // Posted rather than handled directly, so it is processed only after onCreate returns and
        // the receiver below is registered.
        Message msg = mHandler.obtainMessage(HANDLE_UPDATE);
        mHandler.sendMessage(msg);
        registerReceiver(mReceiver, getFilter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the tasks are cancelled, so their onCancelled paths do not open the result
        // screen. Removing mHandler's callbacks and messages then drops any pending HANDLE_*
        // messages.
        isFinish = true;
        unregisterReceiver(mReceiver);
        if (mUpdateTask != null) {
            mUpdateTask.cancel(true);
        }

        if (mBoostTask != null) {
            mBoostTask.cancel(true);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Closes this screen when an event names BatteryActivity's class, unless it is already
     * finishing.
     */
    public void onEventMainThread(ActivityClassHolder act) {
        try {
            Class c = act.activityClass;
            if (BatteryActivity.class == c) {
                if (!isFinishing()) {
                    finish();
                }
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }

    public void onEventMainThread(WifiStateEvent act) {
    }

    @Override
    public void onHomeLongPressed() {

    }


    @Override
    public void onHomePressed() {
        try {
            finish();

        } catch (Throwable i) {
            i.printStackTrace();
        }
    }

    /**
     * Paired with onResume, which creates a new HomeKeyWatcher each time, so the home key is
     * watched only while the screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            mHomeWatcher.setListener(null);
            mHomeWatcher.stopWatch();
        } catch (Throwable i) {
            i.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. UpdateTask.onPreExecute reads this counter and treats a value of 1
        // as a first visit.
        TimeUpManager.getInstance(getAppContext()).incrementCounter();
        try {
            mHomeWatcher = new HomeKeyWatcher(this.getApplicationContext());
            mHomeWatcher.setListener(this);
            mHomeWatcher.startWatch();
        } catch (Throwable i) {
            i.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mProcessCommand != null) {
            // Stops a scan in progress when the screen is hidden. UpdateTask clears the flag again
            // before its next collect().
            mProcessCommand.setCancelled(true);
        }
    }
}
