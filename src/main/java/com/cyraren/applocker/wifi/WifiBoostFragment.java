/*
 * Shows a list of app processes that the user can tick and then kill, and runs the scan and the
 * kill as two background tasks. ScanTask either re-filters the list already held against the
 * whitelist or has ProcessKiller collect a fresh one, reporting through CommandListener callbacks.
 * AnimationTask first moves the ticked items into a separate adapter, then kills them while a
 * spiral animation runs, and finally animates their rows out of the list. Neither task edits
 * adapters directly from the background; each posts HANDLE_* messages to mHandler, which
 * WifiBoostHandler receives on the main thread. An item's enabled flag is its selection state, and
 * it drives the button text, the selected-size totals and which processes get killed.
 */
package com.cyraren.applocker.wifi;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.iconics.view.IconicsTextView;
import com.cyraren.applocker.R;
import com.cyraren.applocker.WifiStateEvent;
import com.cyraren.applocker.boost.widget.BoostResultView;
import com.cyraren.applocker.core.AppProcessInfo;
import com.cyraren.applocker.core.BoostAnimHolder;
import com.cyraren.applocker.core.HomeKeyWatcher;
import com.cyraren.applocker.core.ResultPresenter;
import com.cyraren.applocker.core.ScrollHeader;
import com.cyraren.applocker.core.StepHolder;
import com.cyraren.applocker.fragment.BaseFragment;
import com.cyraren.applocker.function.command.BoostCommand;
import com.cyraren.applocker.function.command.BoostCommand.BoostCommandResult;
import com.cyraren.applocker.function.command.CommandListener;
import com.cyraren.applocker.function.command.ProcessKiller;
import com.cyraren.applocker.function.command.WhitelistDbHelper;
import com.cyraren.applocker.function.unblockwindow.ImageUtils;
import com.cyraren.applocker.function.util.ModernAsyncTask;
import com.cyraren.applocker.track.BaseTrackFragment;
import com.cyraren.applocker.util.SystemUtils;
import base.android.view.BoostDigitView;
import base.android.view.ShadowDigitView;

import base.util.format.FileSizeFormatter;
import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.iconicdroid.Toolbox;

import com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Boost Fragment
 */
public class WifiBoostFragment extends BaseTrackFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = "WifiBoostFragment";

    /**
     * Message codes for mHandler. As used in this file, HANDLE_REMOVE carries the adapter index in
     * arg1, HANDLE_ADD carries an AppProcessInfo in obj, and HANDLE_PROGRESS carries done/total in
     * arg1/arg2 with optional status text in obj.
     */
    public static final int HANDLE_UPDATE = 0;
    public static final int HANDLE_ADD = 1;
    public static final int HANDLE_REMOVE = 2;
    public static final int HANDLE_CLEAR = 3;
    public static final int HANDLE_SORT = 4;
    public static final int HANDLE_PROGRESS = 5;
    public static final int HANDLE_WINDOW_SPIRAL = 11;
    private View mBackView;
    private HomeKeyWatcher mHomeKeyHelper;
    private TextView mButton;
    BoostResultView mResultView;
    RelativeLayout mListHeaderView;
    ListView mListView;
    ProgressBar mProgressView;
    TextView mProgressText;
    BoostDigitView mListHeaderViewShadowText;
    IconicsTextView mMenuView;
    View mAppbarView;
    TextView mTitleView;


    ScrollHeader mActivityScrollPresenter;
    ResultPresenter mActivitySpiralPresenter;

    /**
     * Main scan list. The adapter keeps the list it is given instead of copying it, so add, remove
     * and clear act on the list returned by WifiUpdateThrottle.getScanResults() itself.
     */
    WifiAppAdapter mAdapter;

    /**
     * Holds the items being killed during a boost. It stays null until the first
     * onAnimationPreExecute and is rebuilt on every boost.
     */
    WifiAppAdapter mAnimationAdapter;

    /**
     * Status-line prefix, built in onCreateView from the cpu_tip string plus ": ", then joined
     * with an app label or package name.
     */
    private String mScanningText;


    // update action
    ScanTask mUpdateTask;

    // boost action
    AnimationTask mBoostTask;

    /**
     * Used for both collecting (collectFiltered) and killing (killProcess). ScanTask installs
     * itself as the listener for a collection, and onDestroy clears that listener.
     */
    private ProcessKiller mProcessCommand;

    View mButtonLayout;

    private AnimateDismissAdapter mAdapterWrapper;

    int mMaxHeaderHeight;

    private boolean mIsListItemCheckboxEventSend = false;

    /**
     * Registered on the mimieresult view group in onCreateView, so it fires before that group
     * draws.
     */
    ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new HeaderHeightPreDrawListener(this);

    private OnDismissCallback mOnDismissCallback = new ListDismissListener(this);
    private OnDismissCallback mOnDismissCallback2 = new WifiBoostDismissListener(this);
    private OnDismissCallback mOnDismissCallback3 = new WifiBoostSwipeDismissListener(this);
    private Handler mHandler = new WifiBoostHandler(this);

    private View.OnClickListener mOnClick = new WifiBoostClickListener(this);

    private ResultPresenter.StepListener mSpiralAnimatorListener = new WifiBoostAnimationListener(this);
    private ObservableScrollViewCallbacks mScrollViewCallbacks = new BoostScrollListener(this);

    /**
     * The pattern "0.00" replaces "##.##", so the output always has two decimals: 5.5f gives
     * "5.50" and 0f gives "0.00".
     */
    private String formatPercent(float percent) {
        DecimalFormat df1 = new DecimalFormat("##.##");
        String style = "0.00";
        df1.applyPattern(style);
        return df1.format(percent);
    }

    /**
     * Stops early once the fragment is detached, because the steps below post messages and touch
     * views. It asks for a re-sort, announces ScanCompleteEvent only when a result view exists,
     * and then removes the header and hides the list.
     */
    final void handleOnDismiss() {
        if (!isAdded()) {
            return;
        }
        updateUi();
        if (mResultView != null) {
            EventBus.getDefault().post(new ScanCompleteEvent());
        }
        if (mListView != null) {
            mListView.removeHeaderView(mListHeaderView);
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * On API 11+, the surviving ticked rows are dismissed with an animation: each index of
     * mAnimationAdapter whose item is still enabled is collected (for example, enabled items at 0
     * and 2 of three give [0, 2]). The runnable is posted, so it runs only after the adapter swap
     * has been queued for layout. Older APIs go straight to handleOnDismiss.
     */
    private void onAnimationPostExecute() {
        if (Build.VERSION.SDK_INT >= 11) {
            CoolerAnimateDismissAdapter dismissAdapter = new CoolerAnimateDismissAdapter(mAnimationAdapter, mOnDismissCallback3);
            dismissAdapter.setAbsListView(mListView);
            mListView.setAdapter(dismissAdapter);
            ArrayList<Integer> positions = new ArrayList<>();
            for (int i = 0; i < mAnimationAdapter.getCount(); i++) {
                if (mAnimationAdapter.getItem(i).isEnabled()) {
                    positions.add(i);
                }
            }
            mListView.post(new WifiBoostListUpdateRunnable(this, dismissAdapter, positions));
        } else {
            handleOnDismiss();
        }
        // Runs in both branches, so the spiral stops whether or not the dismiss animates.
        mActivitySpiralPresenter.panel.stopAnimation();
    }

    /**
     * Resets the counters that AnimationTask.doInBackground adds to. The loop walks down from the
     * end, so if the HANDLE_REMOVE messages are applied in order, an earlier removal never shifts
     * a later index: removing 5 and then 2 leaves index 2 pointing at its item. Because the loop
     * is reversed, the animation adapter receives the items in reverse, so ticked items at 0 and 3
     * become [item3, item0].
     */
    private void onAnimationPreExecute() {
        if (mResultView != null) {
            mResultView.setVisibility(View.GONE);
        }
        mActivitySpiralPresenter.extraBytes = 0L;
        mActivitySpiralPresenter.percent = 0;
        mAnimationAdapter = new WifiAppAdapter(getContext(), new ArrayList<AppProcessInfo>());
        // move the selected items into the animation adapter and drop them from the main list
        for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
            AppProcessInfo appInfo = mAdapter.getItem(i);
            if (appInfo.isEnabled()) {
                mAnimationAdapter.addItem(appInfo);
                Message removeMsg = mHandler.obtainMessage(HANDLE_REMOVE);
                removeMsg.arg1 = i;
                removeMsg.sendToTarget();
            }
        }
        mAdapterWrapper = new AnimateDismissAdapter(mAnimationAdapter, mOnDismissCallback2);
        mAdapterWrapper.setAbsListView(mListView);
        mListView.setAdapter(mAnimationAdapter);
        mActivitySpiralPresenter.panel.startAnimation();
    }


    /**
     * Pairs with onStart. If the whitelist flag is false, the update is posted here and onStart
     * skips it; if the flag is true, onStart posts it and clears the flag. Either way, a fresh
     * fragment queues exactly one HANDLE_UPDATE.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!WhitelistDbHelper.isInitialized()) {
            Message msg = mHandler.obtainMessage(HANDLE_UPDATE);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Must come first, because every findViewById call below reads from this content view.
        setContentView(R.layout.fragment_booster);
        mScanningText = getString(R.string.cpu_tip) + ": ";
        mProcessCommand = new ProcessKiller(getContext());
        mProcessCommand.setMode(2);

        mListHeaderView = (RelativeLayout) inflate(R.layout.booster_result_list_header2);

        setListHeaderViewSkin();
        mListHeaderViewShadowText = (BoostDigitView)mListHeaderView.findViewById(R.id.shadow_text);
        mListHeaderViewShadowText.setJunkCustomColor(getContext().getResources().getColor(R.color.wifi_boost_list_result_textcolor));
        mListHeaderViewShadowText.setPaintColor(getContext().getResources().getColor(R.color.wifi_boost_list_result_textcolor),
                getContext().getResources().getColor(R.color.wifi_boost_spiral_start_color));
        mListView = (ListView) findViewById(R.id.sort_list);
        // The header is added before any setAdapter call, which older ListView versions require.
        // From here on, list positions are offset by one for the header.
        mListView.addHeaderView(mListHeaderView);
        mListView.setOnItemClickListener(this);

        RelativeLayout viewGroup = (RelativeLayout)findViewById(R.id.mimieresult);
        viewGroup.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);

        // Starts from the throttle's stored results, so earlier scan items show at once and
        // ScanTask can re-filter them instead of collecting again.
        mAdapter = new WifiAppAdapter(getContext(), WifiUpdateThrottle.getInstance(getContext()).getScanResults());
        mAdapterWrapper = new AnimateDismissAdapter(mAdapter, mOnDismissCallback);
        mAdapterWrapper.setAbsListView(mListView);

        mListView.setAdapter(mAdapterWrapper);
        initResultView();
        EventBus.getDefault().register(this);


        mHomeKeyHelper = new HomeKeyWatcher(getContext());
        mAppbarView = findViewById(R.id.appbar);
        mBackView = findViewById(R.id.back);
        mMenuView = (IconicsTextView) findViewById(R.id.menu);
        mMenuView.setTag(Toolbox.Icon.AIO_ICON_BACK.getFormattedName());
        mBackView.setOnClickListener(mOnClick);
        mMenuView.setVisibility(View.GONE);
        mTitleView = (TextView) findViewById(R.id.title);
        mProgressText = (TextView) findViewById(R.id.progress_text);
        mProgressText.setTextColor(getContext().getResources().getColor(R.color.tc_3));
        mProgressView = (ProgressBar) mListHeaderView.findViewById(R.id.progressbar);
        mProgressView.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.wifi_process));
        StepHolder steps = new StepHolder(46);
        BoostAnimHolder animHolder = new BoostAnimHolder(getActivity(), findViewById(R.id.spiral_panel));
        mActivitySpiralPresenter = new ResultPresenter(steps, animHolder);
        // The spiral panel and the scroll header share one step listener, so both report into the
        // same callback object.
        mActivitySpiralPresenter.panel.setListener(mSpiralAnimatorListener);
        mActivitySpiralPresenter.hideViews();
        mActivityScrollPresenter = new ScrollHeader(findViewById(R.id.booster_content));
        mActivityScrollPresenter.setStepListener(mSpiralAnimatorListener);

        mActivityScrollPresenter.setupScroll(mScrollViewCallbacks);
        mActivitySpiralPresenter.panel.spiralBackground.setFocusBackgroundColor(getContext().getResources().getColor(R.color.app_primary));
        mActivityScrollPresenter.footerView.setBackgroundColor(getContext().getResources().getColor(R.color.app_primary));
        // Deferred to a global-layout pass so the runnable sees the root view after it has been
        // measured.
        ScrollUtils.addOnGlobalLayoutListener(mActivityScrollPresenter.rootView, new TitleAnimRunnable(this));
        mButtonLayout = findViewById(R.id.button_layout);
        mButton = (TextView) findViewById(R.id.quickclear_btn);
        mButton.setText(getString(R.string.clear_optimize_button));
        mButton.setOnClickListener(mOnClick);
        return getContentView();
    }

    /**
     * Unregistering from EventBus pairs with the register call in onCreateView. Both tasks are
     * cancelled, and every pending handler message is dropped so nothing queued reaches views
     * after destruction. Clearing the ProcessKiller listener stops callbacks into a dead ScanTask.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHomeKeyHelper.unregister();
        if (mUpdateTask != null) {
            mUpdateTask.cancel(true);
        }
        if (mBoostTask != null) {
            mBoostTask.cancel(true);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mResultView != null) {
            mResultView.onResume();
            mResultView.onPause();
        }

        if (mActivitySpiralPresenter != null) {
            mActivitySpiralPresenter.release();
        }
        if (mProcessCommand != null) {
            mProcessCommand.setListener((CommandListener) null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Clicks are ignored while a scan runs. The id comes from getItemId, which returns the row's
     * index in its own adapter; header rows give a negative id, which the id >= 0 checks reject.
     * For example, clicking list position 3 under the header gives id 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (!isAdded()) {
            return;
        }
        if (isUpdateTaskRunning()) {
            return;
        }

        WifiAppAdapter adapter = mAdapter;
        // Chooses mAnimationAdapter only when the clicked row is the exact same object at that
        // index there; otherwise the toggle goes to mAdapter.
        if (mAnimationAdapter != null && id >= 0 && id < mAnimationAdapter.getCount()
                && parent.getItemAtPosition(position) == mAnimationAdapter.getItem((int) id)) {
            adapter = mAnimationAdapter;
        }
        if (adapter != null && id >= 0 && id < adapter.getCount()) {
            adapter.toggleSelection((int) id);
            if (!mIsListItemCheckboxEventSend) {
                mIsListItemCheckboxEventSend = true;
            }
        }
        // Called even if nothing toggled, so the button always matches the current selection.
        updateToolbarText();
    }

    @Override
    public void onResume() {
        super.onResume();
        mTitleView.setText(getString(R.string.window_name_tips));
        // Counts resumes. ScanTask.onPreExecute treats a count of exactly 1 as the signal to do a
        // full collection.
        WifiUpdateThrottle.getInstance(getContext()).incrementCounter();
    }


    /**
     * greenrobot EventBus 2 register fails for a subscriber with no public onEvent* method. This
     * empty handler gives the fragment one.
     */
    public void onEventMainThread(WifiStateEvent event) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (WhitelistDbHelper.isInitialized()) {
            WhitelistDbHelper.setInitialized(false);
            Message msg = mHandler.obtainMessage(HANDLE_UPDATE);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Flags the running collection as cancelled. ScanTask.doInBackground sets the flag back to
     * false before the next collectFiltered.
     */
    @Override
    public void onStop() {
        super.onStop();
        BoostCommand boostCommand = mProcessCommand;
        if (boostCommand != null) {
            boostCommand.setCancelled(true);
        }
    }

    /**
     * The result view is optional in the layout, and every later use of mResultView checks it for
     * null.
     */
    private void initResultView() {
        mResultView = (BoostResultView) findViewById(R.id.lucky_result_view);
        if (mResultView != null) {
            mResultView.setType("wifi_boost");
            mResultView.initViews();
        }
    }

    /**
     * Inflates with no parent, so the root element's layout params are not resolved against a
     * container.
     */
    private View inflate(int res) {
        return LayoutInflater.from(getContext()).inflate(res, null);
    }

    /**
     * Cached on each row view through setTag, so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        TextView sizeText;
        CheckBox checkBox;
        TextView extraText;
        TextView labelText;
        TextView nameText;
        ImageView iconView;
        LinearLayout checkBoxContainer;
        TextView statusText;
        TextView subtitleText;
        LinearLayout rootLayout;
        TextView valueText;
    }

    private int getSkinColor(@ColorRes int res) {
        return getContext().getResources().getColor(res);
    }

    public static class ScanCompleteEvent {
    }

    /**
     * Sorting runs on the handler, not inline, so it happens after any add or remove messages
     * already queued.
     */
    private void updateUi() {
        Message msg = mHandler.obtainMessage(HANDLE_SORT);
        mHandler.sendMessage(msg);
    }

    /**
     * Counts every item in the list, not only the ticked ones.
     */
    final void updateStatusbarText() {
        if (mAdapter != null) {
            int appsCount = mAdapter.getCount();
            String appsStr = getString(R.string.clean_wifi_count, appsCount);
            mProgressText.setText(appsStr);
        }
    }

    final void updateShadowText(boolean animate) {
        updateShadowText(mAdapter.getTotalSize(), animate);
    }

    /**
     * With two ticked items of 30 MB and 20 MB, sizeBytes becomes 50 MB and the button reads the
     * boost_button text for 2. Below Oreo, " " plus the formatted size is appended; Oreo and later
     * omit the size, just as getView hides per-row sizes there.
     */
    final void updateToolbarText() {
        if (mAdapter != null) {

            // With nothing selected the button is disabled and counts no app.
            if (mAdapter.getSelectedCount() == 0) {
                mButton.setEnabled(false);
                mButton.setText(getContext().getResources().getString(R.string.boost_button, 0));
                return;
            }
            mButton.setEnabled(true);

            mActivitySpiralPresenter.sizeBytes = mAdapter.getSelectedSize();
            String subtext = " " + FileSizeFormatter.formatSizeFull(getContext(), mActivitySpiralPresenter.sizeBytes);
            String text = getString(R.string.boost_button, mAdapter.getSelectedCount());
            if (!SystemUtils.isAndroidOreoOrLater()) {
                text += subtext;
            }
            mButton.setText(text);
        }
    }


    /**
     * A non-animated call sets the final value directly. An animated call recomputes the unit
     * first and then moves quickly to the size. Returns without effect if the adapter or header
     * digit view is missing.
     */
    private void updateShadowText(long size, boolean animate) {
        if (mAdapter == null) {
            return;
        }
        if (mListHeaderViewShadowText == null) {
            return;
        }

        if (!animate) {
            mListHeaderViewShadowText.setJunkSizeFinal(size);
        } else {
            mListHeaderViewShadowText.computeUnitX();
            mListHeaderViewShadowText.setSizeQuickly(size);
        }
    }

    /**
     * True only in RUNNING status, so PENDING and FINISHED tasks both report false.
     */
    final boolean isTaskRunning(ModernAsyncTask task) {
        return task != null && task.getStatus() == ModernAsyncTask.Status.RUNNING;
    }

    /**
     * Unlike isTaskRunning, this also reports false for a task whose cancel has been requested but
     * which is still running.
     */
    final boolean isUpdateTaskRunning() {
        return mUpdateTask != null && !mUpdateTask.isCancelled()
                && mUpdateTask.getStatus() == ModernAsyncTask.Status.RUNNING;
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public String getTrackModule() {
        return "v8_wifi_boost";
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    /**
     * Scans in one of two modes chosen in onPreExecute: re-filter the current list (useItemList
     * true) or run a full ProcessKiller collection with this task as listener. Both onPostExecute
     * and onCancelled end in updateResults.
     */
    class ScanTask extends ModernAsyncTask<Void, Void, Void> implements CommandListener {

        private boolean useItemList;

        /**
         * Only ProcessKiller completions count, and they force the progress to 100/100.
         */
        @Override
        public void onEnd(Context context, BoostCommand command, long index,
                      long total) {
            if (command instanceof ProcessKiller) {
                Message msg = mHandler.obtainMessage(HANDLE_PROGRESS);
                msg.arg1 = 100;
                msg.arg2 = 100;
                msg.sendToTarget();
            }
        }

        @Override
        public void onStart(Context context, BoostCommand command, long index,
                      long total) {
        }

        @Override
        public void onProgress(BoostCommandResult result) {
        }

        /**
         * Results with no data are dropped. Each reported result updates the status line and
         * progress, and its AppProcessInfo is queued for adding unless its package is
         * com.google.android.gms, which gets a status update but is never listed.
         */
        @Override
        public void onResult(BoostCommandResult result) {
            if (result == null || result.getData() == null) {
                return;
            }
            Message statusMsg = mHandler.obtainMessage(HANDLE_PROGRESS);
            String packageName = result.getName();
            statusMsg.obj = mScanningText + packageName;
            statusMsg.arg1 = result.getIndex();
            statusMsg.arg2 = result.getTotal();
            mHandler.sendMessage(statusMsg);
            if (!"com.google.android.gms".equals(((AppProcessInfo) result.getData()).packageName)) {
                Message addMsg = mHandler.obtainMessage(HANDLE_ADD);
                addMsg.obj = result.getData();
                mHandler.sendMessage(addMsg);
            }
        }

        /**
         * Runs on the main thread after the scan ends or is cancelled. When the list is empty and
         * a result view exists, it shows the scroll header's progress view, sets status 0 and
         * announces ScanCompleteEvent. The throttle is reset only when the killer reports
         * finished, so an interrupted collection leaves it untouched.
         */
        private void updateResults() {
            if (!isAdded()) {
                return;
            }
            if (mAdapter.getCount() <= 0) {

                if (mResultView != null) {
                    mActivityScrollPresenter.progressView.setVisibility(View.VISIBLE);
                    mActivitySpiralPresenter.panel.updateStatus(0L);
                    EventBus.getDefault().post(new ScanCompleteEvent());
                }
            }
            updateUi();
            if (mProcessCommand != null && mProcessCommand.isFinished()) {
                WifiUpdateThrottle.getInstance(getContext()).resetThrottle();
            }
            updateToolbarText();
            updateShadowText(false);
            mProgressText.setGravity(Gravity.CENTER);
            Message msg = mHandler.obtainMessage(HANDLE_PROGRESS);
            msg.arg1 = 100;
            msg.arg2 = 100;
            msg.sendToTarget();

            // Before API 26, the bar is shown full and then sent back to 0/100 by a second
            // message; from API 26 on, it is hidden instead.
            if (!ShadowDigitView.isApi26OrAbove()) {
                msg = mHandler.obtainMessage(HANDLE_PROGRESS);
                msg.arg1 = 0;
                msg.arg2 = 100;
                msg.sendToTarget();
            } else {
                mProgressView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Every Throwable is swallowed, so an interrupt from cancel(true) during the sleep just
         * ends the loop, and onCancelled still finishes the UI.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (useItemList) {
                    List<String> whitelist = WhitelistDbHelper.getInstance(getContext())
                            .getWhitelist();
                    // Walks down from the end, 20 ms per item. Progress is count - i over count,
                    // so with 10 items, i = 9 reports 1/10 and i = 0 reports 10/10. Whitelisted
                    // packages are queued for removal by index, and the descending order keeps
                    // those indexes valid.
                    for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
                        AppProcessInfo appInfo = mAdapter.getItem(i);
                        Thread.sleep(20);
                        Message statusMsg = mHandler.obtainMessage(HANDLE_PROGRESS);
                        statusMsg.obj = mScanningText + appInfo.label;
                        statusMsg.arg1 = mAdapter.getCount() - i;
                        statusMsg.arg2 = mAdapter.getCount();
                        mHandler.sendMessage(statusMsg);
                        if (whitelist.contains(appInfo.getPackageName())) {
                            Message removeMsg = mHandler.obtainMessage(HANDLE_REMOVE);
                            removeMsg.arg1 = i;
                            mHandler.sendMessage(removeMsg);
                        }
                    }
                } else {
                    if (mProcessCommand == null) {
                        return null;
                    }
                    // Clears any cancel flag that onStop left set, so a fresh collection is not
                    // cut short at once.
                    mProcessCommand.setCancelled(false);
                    mProcessCommand.setListener(this);
                    mProcessCommand.collectFiltered();
                }
            } catch (Throwable e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            try {
                updateResults();
            } catch (Throwable e) {
            }
        }

        /**
         * With a counter of exactly 1, a full collection runs on the existing list. Otherwise
         * shouldScan decides: true re-filters the current items, and false queues HANDLE_CLEAR and
         * then collects from scratch.
         */
        @Override
        protected void onPreExecute() {
            try {
                if (WifiUpdateThrottle.getInstance(getContext()).getCounter() == 1) {
                    useItemList = false;
                } else {
                    useItemList = WifiUpdateThrottle.getInstance(getContext()).shouldScan();
                    if (!useItemList) {
                        Message msg = mHandler.obtainMessage(HANDLE_CLEAR);
                        mHandler.sendMessage(msg);
                    }
                }
                // Zeroes the header digits and left-aligns the status text during the scan;
                // updateResults centres it again afterwards.
                updateShadowText(0, false);
                mProgressText.setGravity(Gravity.START);
                if (ShadowDigitView.isApi26OrAbove()) {
                    mProgressView.setVisibility(View.VISIBLE);
                }
            } catch (Throwable e) {
            }
        }

        /**
         * Cancellation finishes the UI the same way a normal finish does.
         */
        @Override
        protected void onCancelled(Void result) {
            try {
                updateResults();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Adapter over AppProcessInfo rows, used both for the scan list and for the per-boost
     * animation list. Row index is used as the item id.
     */
    class WifiAppAdapter extends BaseAdapter {

        private List<AppProcessInfo> mItems;

        public WifiAppAdapter(Context context, List<AppProcessInfo> items) {
            mItems = items;
        }

        /**
         * Orders by size with the largest first, and breaks ties by label (see ItemComparator).
         */
        public void sort() {
            Collections.sort(mItems, new SizeComparator());
            notifyDataSetChanged();
        }

        public void addItem(AppProcessInfo appInfo) {
            mItems.add(appInfo);
            notifyDataSetChanged();
        }

        /**
         * An out-of-range index is swallowed, leaving the list and the view unchanged.
         */
        public void removeItem(int i) {
            try {
                mItems.remove(i);
                notifyDataSetChanged();
            } catch (Throwable e) {
            }
        }


        /**
         * Flips the item's enabled flag, which serves as its selection state for counts, sizes and
         * killing.
         */
        public void toggleSelection(int pos) {
            getItem(pos).toggleEnabled();
            notifyDataSetChanged();
        }


        /**
         * Reapplied on every bind, recycled rows included. A missing resource or view aborts the
         * rest of the styling silently.
         */
        private void applySkin(ViewHolder viewHolder) {
            try {
                Resources resources = getContext().getResources();
                ImageUtils.setBackgroundCompat(viewHolder.rootLayout, resources.getDrawable(R.drawable.sort_item_bg_view));
                viewHolder.nameText.setTextColor(resources.getColor(R.color.dark_black));
                viewHolder.valueText.setTextColor(resources.getColor(R.color.tc_1));
                viewHolder.sizeText.setTextColor(resources.getColor(R.color.tc_2));
                viewHolder.subtitleText.setTextColor(resources.getColor(R.color.tc_1));
                viewHolder.labelText.setTextColor(resources.getColor(R.color.tc_1));
                viewHolder.statusText.setTextColor(resources.getColor(R.color.tc_1));
                viewHolder.extraText.setTextColor(resources.getColor(R.color.tc_1));
                viewHolder.checkBox.setButtonDrawable(resources.getDrawable(R.drawable.wifi_boost_checkbox_bg));
            } catch (Throwable e) {
            }
        }

        public void clearItems() {
            mItems.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public AppProcessInfo getItem(int i) {
            return mItems.get(i);
        }

        /**
         * Returns the position itself, which onItemClick relies on to find the item in either
         * adapter.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Binds while holding appInfo's monitor, so code that synchronizes on the same object
         * can't change it mid-bind. The size text is hidden on Oreo and later, as in
         * updateToolbarText.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup viewGroup) {
            boolean isRecycled = (convertView != null);
            ViewHolder viewHolder;
            if (isRecycled) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = inflate(R.layout.sort_list_item);
                viewHolder = new ViewHolder();
                viewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.rootLayout);
                viewHolder.iconView =  convertView.findViewById(R.id.app_icon);
                viewHolder.nameText =  convertView.findViewById(R.id.app_name);
                viewHolder.labelText =  convertView.findViewById(R.id.app_label);
                viewHolder.subtitleText =  convertView.findViewById(R.id.app_subtitle);
                viewHolder.sizeText =  convertView.findViewById(R.id.app_extra_view);
                viewHolder.valueText =  convertView.findViewById(R.id.app_extra_view2);
                viewHolder.extraText =  convertView.findViewById(R.id.app_extra);
                viewHolder.statusText =  convertView.findViewById(R.id.app_status);
                viewHolder.checkBox = convertView.findViewById(R.id.app_checkbox);
                viewHolder.checkBoxContainer =  convertView.findViewById(R.id.app_checkbox_holder);
                convertView.setTag(viewHolder);
            }
            AppProcessInfo appInfo = getItem(pos);
            synchronized (appInfo) {
                applySkin(viewHolder);
                loadImage(viewHolder.iconView, appInfo.packageUri, ImageUtils.getIconOptions());
                viewHolder.nameText.setText(appInfo.getLabel());
                viewHolder.checkBox.setChecked(appInfo.isEnabled());
                viewHolder.sizeText.setText(Formatter.formatFileSize(getContext(),appInfo.sizeBytes));
                viewHolder.checkBoxContainer.setTag(pos);
                viewHolder.sizeText.setVisibility(SystemUtils.isAndroidOreoOrLater() ? View.GONE : View.VISIBLE);
            }
            return convertView;
        }


        /**
         * Counts items whose enabled flag is set; an empty list gives 0, which disables the
         * button.
         */
        int getSelectedCount() {
            int count = 0;
            for (AppProcessInfo itemInfo : mItems) {
                if (itemInfo.isEnabled()) {
                    count++;
                }
            }
            return count;
        }

        long getSelectedSize() {
            long size = 0L;
            for (AppProcessInfo item : mItems) {
                if (item.isEnabled()) {
                    size += item.getSizeBytes();
                }
            }
            return size;
        }

        /**
         * Sums every item regardless of selection, unlike getSelectedSize.
         */
        public long getTotalSize() {
            long sz = 0;
            for (int i = 0; i < getCount(); i++) {
                sz += getItem(i).getSizeBytes();
            }
            return sz;
        }

        private class SizeComparator
                extends ItemComparator {

            @Override
            public float metric(AppProcessInfo info) {
                return info.getSizeBytes();
            }
        }

        /**
         * Sorts by a float metric in descending order, so values 10 and 20 put 20 first.
         * Converting to float loses precision above 2^24, so 16,777,217 and 16,777,216 bytes
         * compare equal and fall through to the label. Equal metrics are ordered by locale
         * Collator on labels, and a null label on either side makes them equal.
         */
        abstract class ItemComparator implements Comparator<AppProcessInfo> {

            public abstract float metric(AppProcessInfo itemInfo);

            @Override
            public final int compare(AppProcessInfo info1, AppProcessInfo info2) {
                float v1 = metric(info1);
                float v2 = metric(info2);

                if (v1 < v2) {
                    return 1;
                } else if (v1 > v2) {
                    return -1;
                }
                String title1 = info1.getLabel();
                String title2 = info2.getLabel();
                if (title1 == null || title2 == null) {
                    return 0;
                }
                Collator collator = Collator.getInstance();
                return collator.compare(title1, title2);
            }
        }
    }

    /**
     * Kills the items that onAnimationPreExecute moved into mAnimationAdapter. Both onPostExecute
     * and onCancelled run onAnimationPostExecute, so the dismiss animation and stopAnimation
     * happen even when the task is cancelled.
     */
    class AnimationTask extends ModernAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Waits on the spiral animation before killing anything. Each selected item, which
                // onAnimationPreExecute moved to mAnimationAdapter, adds its size to extraBytes and 1
                // to percent, so percent counts killed apps, not a share.
                mActivitySpiralPresenter.waitFor(2000L);
                for (int i = mAnimationAdapter.getCount() - 1; i >= 0; i--) {
                    // Checked before each kill, so a cancel stops further kills but keeps the
                    // counts for apps already killed.
                    if (isCancelled()) {
                        return null;
                    }
                    AppProcessInfo appInfo = mAnimationAdapter.getItem(i);
                    if (appInfo.isEnabled()) {
                        mProcessCommand.killProcess(appInfo.packageName);
                        mActivitySpiralPresenter.extraBytes += appInfo.sizeBytes;
                        mActivitySpiralPresenter.percent += 1;
                    }
                }
                return null;
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            try {
                onAnimationPostExecute();
            } catch (Throwable e) {
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                onAnimationPreExecute();
            } catch (Throwable e) {
            }
        }

        @Override
        protected void onCancelled(Void result) {
            try {
                onAnimationPostExecute();
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Called before the header's child views are looked up in onCreateView. A missing header_view
     * is swallowed, leaving the default background.
     */
    private void setListHeaderViewSkin() {
        try {
            mListHeaderView.findViewById(R.id.header_view).setBackgroundColor(getContext().getResources().getColor(R.color.tc_primary_all));
        } catch (Throwable e) {
        }
    }
}
