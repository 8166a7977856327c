/*
 * An activity that lists tool shortcuts as ResultItem rows in a ListView through a ResultAdapter,
 * and offers a dialog for unlocking one locked feature through a reward ad. onCreate reads its
 * intent extras and may show that dialog before the layout exists; it then builds the list, starts
 * loading an interstitial and wires the bottom bar. The chosen feature is stored as chargeCount on
 * the App instance (2 duplicate photos, 3 image compress, 4 file manager). The onEventMainThread
 * handlers read chargeCount to clear that feature's lock, rebuild its row and show a toast.
 * onResume and onPause start and stop a HomeKeyWatcher that calls back into this activity.
 */
package com.cyraren.applocker;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import base.android.BaseApplication;
import base.util.CustomToast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.FileManagerMainActivity;
import com.cyraren.applocker.activity.AccessibilityActivity;
import com.cyraren.applocker.activity.FloatingPermissionActivity;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.titlebar.BaseTitlebarActivity;
import com.cyraren.applocker.util.SystemUtils;

import lanbetra.luckad.ad.InterstitialAdManager;
import lanbetra.luckad.ad.RewardAdLoadedEvent;
import lanbetra.luckad.ad.RewardAdPreparingEvent;
import lanbetra.luckad.ad.RewardNotifyEvent;
import lanbetra.luckad.ad.RewardUnlockEvent;
import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.clean.DuplicatePhotoActivity;
import lanbetra.toolbox.full.compress.ImgCompressActivity;
import lanbetra.toolbox.full.result.ResultAdapter;
import lanbetra.toolbox.full.result.ResultEvent;
import lanbetra.toolbox.full.result.ResultItem;

import java.util.ArrayList;
import java.util.List;

public class FunctionActivityLock extends BaseTitlebarActivity implements HomeKeyWatcher.HomeKeyListener {

    ListView listView;
    ResultAdapter adapter;
    boolean ready = true;

    private LinearLayout mainLayout;
    private LinearLayout settingLayout;
    /**
     * Set from the key_show_reward_ad extra; when true, showRewardDialog builds the dialog but
     * calls onRewardAdReady instead of showing it.
     */
    private boolean showRewardAd = false;
    /**
     * Read from the key_back_to_applist extra in onCreate.
     */
    private boolean backToAppList = false;
    /**
     * Defaults to true, so without the key_show_dialog extra onCreate offers the reward dialog.
     */
    private boolean showDialog = true;
    private AlertDialog permissionDialog = null;

    private ImageView toolIcon;
    private TextView toolText;

    /**
     * The reward ad event handlers act only while this is showing, and dismiss it before doing
     * anything else.
     */
    private ProgressDialog progressDialog;

    /**
     * The reward offer dialog, kept so that showRewardDialog does not build a second one while the
     * first is still on screen.
     */
    private MaterialDialog dialog;

    /**
     * Rows in the order buildItems adds them; the unlock handler relies on index 4 being the file
     * row and index 5 the duplicate-photo row.
     */
    private List<ResultItem> items;

    /**
     * A new watcher is created in each onResume; onPause detaches its listener and stops it.
     */
    private HomeKeyWatcher adHelper;

    /**
     * Called from onDestroy, so a progress dialog still showing is closed along with the activity.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Rows are added in a fixed order: clean 0, boost 1, battery 2, cpu 3, file 4, duplicate 5,
     * then wifi 6 only on older releases. Needs adapter, so initListView must run first.
     */
    private void buildItems() {
        items = new ArrayList<ResultItem>();
        ResultItem clean = new ResultItem();
        items.add(buildCleanItem(clean));
        ResultItem boost = new ResultItem();
        items.add(buildBoostItem(boost));
        ResultItem battery = new ResultItem();
        items.add(buildBatteryItem(battery));
        ResultItem cpu = new ResultItem();
        items.add(buildCpuItem(cpu));
        ResultItem file = new ResultItem();
        items.add(buildFileItem(file));
        ResultItem duplicate_photo = new ResultItem();
        items.add(buildDuplicateItem(duplicate_photo));
        // The WiFi row is built inline, and only on SDK levels below Q (API 29), so the list has 7
        // rows there and 6 otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ResultItem wifi = new ResultItem();
            wifi.setTitle((CharSequence) getAppContext().getString(R.string.main_wifi));
            wifi.setSummary(getAppContext().getString(R.string.main_wifi_summary));
            wifi.setIconBackground(R.color.base_white);
            wifi.setIcon(getResources().getDrawable((R.drawable.wifi_main)));
            wifi.setButtonText(getAppContext().getString(R.string.result_big_file_button));
            wifi.setType(1);
            wifi.setActionable(false);
            wifi.setAction(new WifiAnalysisLauncher(this));
            items.add(wifi);
        }

        adapter.setItems(items);
    }

    /**
     * Creates the adapter and inflates a footer, but does not attach either to the list here; the
     * footer and this activity go to a ListLayoutListener registered for the next global layout
     * pass.
     */
    private void initListView() {
        listView = (ListView) findViewById(R.id.list);
        adapter = new ResultAdapter(getAppContext());
        View footView = getInflater()
                .inflate(R.layout.foot_view, null);

        listView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ListLayoutListener(this, footView));
    }

    /**
     * 申请overlay权限
     */
    final void requestOverlayPermission() {
        // From M on, overlay drawing is a runtime setting. If it is not yet granted, the system
        // overlay screen for this package is opened and the app-op is watched, so
        // OverlayPermissionWatcher is called when its mode changes.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(getActivity().getApplicationContext())) {
            try {

                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // Watching starts only after the settings screen has been launched; a failure in
                // either step is caught and printed, and the method returns normally.
                AppOpsManager manager = (AppOpsManager) this.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
                manager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                        this.getApplicationContext().getPackageName(),
                        new OverlayPermissionWatcher(this, manager));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!PermissionChecker.isPermissionGranted(getActivity().getApplicationContext())) {
            PermissionChecker.openPermissionSettings(getActivity());
        }
    }


    /**
     * Watches for the usage stats permission being granted.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    final void requestUsageStatsPermission() {
        // Only registers UsageStatsWatcher for changes to this package's usage-stats app-op and
        // opens no settings screen; any exception is swallowed.
        try {
            AppOpsManager manager = (AppOpsManager) getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
            manager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    getApplicationContext().getPackageName(),
                    new UsageStatsWatcher(this, manager));
        } catch (Exception ignored) {
        }
    }

    /**
     * Picks the feature to offer through RewardCycler and records it in the App's chargeCount for
     * the event handlers, then shows the dialog or goes straight to onRewardAdReady.
     */
    private void showRewardDialog() {
        if (FileManagerMainActivity.isFileLocked()
                || DuplicatePhotoActivity.isLocked()
                || ImgCompressActivity.isLocked()) {
            // at least one feature is still locked and can be offered
        } else {
            return;
        }

        // nextRewardType may itself move the cycle forward when the current turn's feature is
        // already unlocked. Because it runs before the showing-dialog check, that move is kept
        // even if this method then returns early.
        int rewardType = RewardCycler.getInstance(getAppContext()).nextRewardType();

        // Returning here also skips advance() below, so the cycle only moves when a new dialog is
        // built.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.customView(R.layout.main_reward_recommand_layout, false);
        builder.positiveText(R.string.require_exsd_access_confirm);
        builder.negativeText(R.string.disableall_cancel);
        // UnlockDialogCallback receives the chosen reward type along with this activity.
        builder.callback(new UnlockDialogCallback(this, rewardType));
        dialog = builder.build();
        ImageView ivTitle = (ImageView) dialog.getCustomView().findViewById(R.id.iv_title);
        TextView content = (TextView) dialog.getCustomView().findViewById(R.id.tv_content);
        TextView title = (TextView) dialog.getCustomView().findViewById(R.id.tv_text_title);

        // The type-to-chargeCount mapping is not in numeric order: TYPE_REWARD_FILE_MANAGER (0)
        // sets 4, TYPE_REWARD_DUPLICATE (1) sets 2 and TYPE_REWARD_IMG_COMPRESS (2) sets 3. For
        // example, type 1 sets 2, so a later RewardUnlockEvent clears DuplicatePhotoActivity's
        // lock and rebuilds row 5.
        switch (rewardType) {
            case RewardCycler.TYPE_REWARD_FILE_MANAGER:
                ((App) BaseApplication.getInstance()).chargeCount = 4;
                title.setText(R.string.file_manage);
                content.setText(R.string.reward_recommend_dialog_content_3);
                ivTitle.setImageResource(R.drawable.reward_recommend_banner_3);
                break;
            case RewardCycler.TYPE_REWARD_DUPLICATE:
                ((App) BaseApplication.getInstance()).chargeCount = 2;
                title.setText(R.string.result_duplicate_photo_title);
                content.setText(R.string.reward_recommend_dialog_content_2);
                ivTitle.setImageResource(R.drawable.reward_recommend_banner_1);
                break;
            case RewardCycler.TYPE_REWARD_IMG_COMPRESS:
                ((App) BaseApplication.getInstance()).chargeCount = 3;
                title.setText(R.string.cmp_title);
                content.setText(R.string.reward_recommend_dialog_content);
                ivTitle.setImageResource(R.drawable.reward_recommend_banner_2);
                break;
        }
        // The dialog is always built, but when the activity was started with key_show_reward_ad it
        // stays hidden and onRewardAdReady runs instead.
        if (!showRewardAd)
            dialog.show();
        else
            onRewardAdReady();

        // Moves the rotation on, so the next dialog offers the following feature in the cycle.
        RewardCycler.getInstance(getAppContext()).advance();
    }


    /**
     * Starts AccessibilityActivity as a new task that clears any existing one; a launch failure is
     * printed, not rethrown.
     */
    public void openAccessibilitySettings() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(getActivity(), AccessibilityActivity.class);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same launch pattern as openAccessibilitySettings, but for FloatingPermissionActivity.
     */
    public void openFloatingPermission() {
        try {

            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(getActivity(), FloatingPermissionActivity.class);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHomeLongPressed() {

    }

    @Override
    public void onBackPressed() {
        // The last locked app in AppMonitor is reset and the activity finishes, instead of
        // the default back handling.
        AppMonitor.getInstance().setLastLockName("");
        finish();
    }

    /**
     * Intent extras are read, and the reward dialog possibly built, before super.onCreate;
     * showRewardDialog only touches the dialog's custom view and none of this activity's views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Defaults when an extra is absent: no reward ad, no return to the app list, and show the
        // dialog.
        if (getIntent() != null) {
            showRewardAd = getIntent().getBooleanExtra("key_show_reward_ad", false);
            backToAppList = getIntent().getBooleanExtra("key_back_to_applist", false);
            showDialog = getIntent().getBooleanExtra("key_show_dialog", true);
        }


        if (showDialog) {
            showRewardDialog();
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.function_activity_lock_layout);
        SystemUtils.closeSystemDialogs(this);
        setTitle(getString(R.string.function_title));
        setActionVisible(false);
        setTitlebarBackVisible(false);

        // Order matters: initListView creates the adapter that buildItems fills, and bindToolViews
        // needs the layout set above.
        initListView();
        buildItems();
        loadAd();

        bindToolViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    /**
     * Acts only when status is 0 and the progress dialog is showing: it closes the dialog and then
     * calls onRewardAdReady. A load result that arrives while no progress dialog is up is ignored.
     */
    public void onEventMainThread(RewardAdLoadedEvent event) {
        if (event.status == 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                onRewardAdReady();
            }
        }
    }

    final void onRewardAdReady() {

    }

    /**
     * The listener is cleared before stopping the watcher. Catching Throwable also covers adHelper
     * still being null if onResume failed to create it.
     */
    @Override
    public void onPause() {

        super.onPause();

        try {
            adHelper.setListener(null);
            adHelper.stopWatch();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        Log.i("admob", "admob::getadview pause-->");
    }

    /**
     * A fresh watcher bound to the application context is made on every resume, pairing with the
     * stop in onPause, and this activity receives its home-key callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            adHelper = new HomeKeyWatcher(this.getApplicationContext());
            adHelper.setListener(this);
            adHelper.startWatch();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        Log.i("admob", "admob::getadview resume-->");
    }

    /**
     * Any error thrown by finish() is printed rather than propagated to the caller.
     */
    @Override
    public void closeActivity() {
        try {
            finish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sets the tool entry's icon and text colour and attaches click listeners to the main and
     * setting entries. Any failure, such as a missing view, is swallowed and leaves the entries
     * after it unbound.
     */
    public void bindToolViews() {
        try {
            toolIcon = (ImageView) findViewById(R.id.ll_tool_iv);
            toolIcon.setImageResource(R.drawable.tool_main);

            toolText = (TextView) findViewById(R.id.ll_tool_tv);
            toolText.setTextColor(this.getResources().getColor(R.color.main_bg));

            mainLayout = (LinearLayout) findViewById(R.id.ll_main);
            mainLayout.setOnClickListener(new LockAppListClickListener(FunctionActivityLock.this));

            settingLayout = (LinearLayout) findViewById(R.id.ll_setting);
            settingLayout.setOnClickListener(new PermissionClickListener2(FunctionActivityLock.this));
        } catch (Throwable ignored) {
        }

    }

    /**
     * Only starts a load through the shared manager; showAd shows one later, and only if the
     * manager reports canShow for this activity.
     */
    public void loadAd() {
        InterstitialAdManager.getInstance().loadAd();
    }


    public void showAd() {
        if (InterstitialAdManager.getInstance().canShow(getActivity())) {
            InterstitialAdManager.getInstance().show(getActivity());
        }
    }

    private ResultItem buildBoostItem(ResultItem boost) {
        boost.setTitle((CharSequence) getAppContext().getString(R.string.boost));
        boost.setSummary(getAppContext().getString(R.string.notifier_window_boost_desc));
        boost.setIconBackground(R.color.base_white);
        boost.setIcon(getResources().getDrawable((R.drawable.boost_i)));
        boost.setButtonText(getAppContext().getString(R.string.result_big_file_button));
        boost.setType(1);
        boost.setActionable(false);
        boost.setAction(new LockBoostRunnable(this));
        return boost;
    }

    private ResultItem buildCpuItem(ResultItem cpu) {
        cpu.setTitle((CharSequence) getAppContext().getString(R.string.cpu_title));
        cpu.setSummary(getAppContext().getString(R.string.home_result_cpu_content));
        cpu.setIconBackground(R.color.base_white);
        cpu.setIcon(getResources().getDrawable((R.drawable.cpu_i)));
        cpu.setButtonText(getAppContext().getString(R.string.result_big_file_button));
        cpu.setType(1);
        cpu.setActionable(false);
        cpu.setAction(new LockCpuCoolerRunnable(this));
        return cpu;
    }

    /**
     * Each build*Item method fills a ResultItem that is passed in and returns it, so the same
     * object already in items can be refilled in place when its row changes.
     */
    private ResultItem buildCleanItem(ResultItem clean) {
        clean.setTitle((CharSequence) getAppContext().getString(R.string.clean));
        clean.setSummary(getAppContext().getString(R.string.rom_clean_summary));
        clean.setIconBackground(R.color.base_white);
        clean.setIcon(getResources().getDrawable(R.drawable.clean_i));
        clean.setButtonText(getAppContext().getString(R.string.result_big_file_button));
        clean.setType(1);
        clean.setActionable(false);
        clean.setAction(new LockCleanRunnable(this));
        return clean;
    }

    /**
     * Follows the same lock pattern as the file and duplicate rows: expanded mirrors the lock
     * state, and a locked row uses the shared locked summary text.
     */
    private ResultItem buildCompressItem(ResultItem clean) {
        boolean locked = ImgCompressActivity.isLocked();
        clean.setTitle((CharSequence) getAppContext().getString(R.string.cmp_title));
        clean.expanded = locked;
        if (locked)
            clean.setSummary(getAppContext().getString(R.string.result_duplicate_photo_content_locked));
        else
            clean.setSummary(getAppContext().getString(R.string.cmp_content));

        clean.setIconBackground(R.color.base_white);
        clean.setIcon(getResources().getDrawable(R.drawable.photo_compress_reward_i));
        clean.setButtonText(getAppContext().getString(R.string.result_big_file_button));
        clean.setType(1);
        clean.setActionable(false);
        clean.setAction(new ImgCompressLauncher(this));

        return clean;
    }

    /**
     * Reads the lock state again on every call, so calling it on items.get(4) after unlocking
     * refreshes expanded and the summary in place. A locked row shows the duplicate-photo locked
     * summary string.
     */
    private ResultItem buildFileItem(ResultItem file) {
        boolean locked = FileManagerMainActivity.isFileLocked();
        file.setTitle((CharSequence) getAppContext().getString(R.string.main_file_analysis));
        file.expanded = locked;
        if (locked)
            file.setSummary(getAppContext().getString(R.string.result_duplicate_photo_content_locked));
        else
            file.setSummary(getAppContext().getString(R.string.main_file_analysis_summary));

        file.setIconBackground(R.color.base_white);
        file.setIcon(getResources().getDrawable(R.drawable.file_i));
        file.setButtonText(getAppContext().getString(R.string.result_big_file_button));
        file.setType(1);
        file.setActionable(false);
        file.setAction(new FileManagerLauncher(this));

        return file;
    }

    /**
     * Refilled in place on items.get(5) by the unlock handler; locked sets expanded and the locked
     * summary, unlocked restores the normal content.
     */
    private ResultItem buildDuplicateItem(ResultItem item) {
        boolean locked = DuplicatePhotoActivity.isLocked();
        item.setTitle((CharSequence) getAppContext().getString(R.string.result_duplicate_photo_title));
        item.expanded = locked;
        if (locked)
            item.setSummary(getAppContext().getString(R.string.result_duplicate_photo_content_locked));
        else
            item.setSummary(getAppContext().getString(R.string.result_duplicate_photo_content));

        item.setIconBackground(R.color.base_white);
        item.setIcon(getResources().getDrawable(R.drawable.duplicate_photo_i));
        item.setButtonText(getAppContext().getString(R.string.result_big_file_button));
        item.setType(1);
        item.setActionable(false);
        item.setAction(new DuplicatePhotoLauncher(this));
        return item;
    }

    private ResultItem buildBatteryItem(ResultItem item) {
        item.setTitle((CharSequence) getAppContext().getString(R.string.battery));
        item.setSummary(getAppContext().getString(R.string.notifier_window_battery_desc));
        item.setIconBackground(R.color.base_white);
        item.setIcon(getResources().getDrawable(R.drawable.battery_i));
        item.setButtonText(getAppContext().getString(R.string.result_big_file_button));
        item.setType(1);
        item.setActionable(false);
        item.setAction(new LockBatteryRunnable(this));
        return item;
    }

    /**
     * With status 0 while the progress dialog is showing, it closes the dialog and shows the
     * reward_ad_preparing text as a long toast, without calling onRewardAdReady.
     */
    public void onEventMainThread(RewardAdPreparingEvent event) {
        if (event.status == 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                CustomToast.makeToast(getAppContext(), getAppContext().getResources().getString(R.string.reward_ad_preparing), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Toasts the name of the feature chargeCount points at, but only if that feature's lock is
     * already cleared. For example, chargeCount 3 with image compress unlocked shows the toast
     * built from cmp_title. If this event arrives before RewardUnlockEvent has cleared the lock,
     * no toast is shown.
     */
    public void onEventMainThread(RewardNotifyEvent event) {

        int type = event.type;

        try {

            if (((App) BaseApplication.getInstance()).chargeCount == 2 && !DuplicatePhotoActivity.isLocked()) {
                String title = getAppContext().getString(R.string.result_duplicate_photo_title);
                CustomToast.show(getAppContext(), getAppContext().getString(R.string.function_unlock_toast_content, title), Toast.LENGTH_LONG);
            }
            if (((App) BaseApplication.getInstance()).chargeCount == 3 && !ImgCompressActivity.isLocked()) {
                String title = getAppContext().getString(R.string.cmp_title);
                CustomToast.show(getAppContext(), getAppContext().getString(R.string.function_unlock_toast_content, title), Toast.LENGTH_LONG);
            }
            if (((App) BaseApplication.getInstance()).chargeCount == 4 && !FileManagerMainActivity.isFileLocked()) {
                String title = getAppContext().getString(R.string.main_file_analysis);
                CustomToast.show(getAppContext(), getAppContext().getString(R.string.function_unlock_toast_content, title), Toast.LENGTH_LONG);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlocks the rewarded feature and refreshes its row.
     *
     * @param event the reward event
     */
    public void onEventMainThread(RewardUnlockEvent event) {
        // chargeCount holds one value, so at most one of these branches runs per event. The
        // indexes 4 and 5 mirror buildItems' order, so adding or reordering rows there must be
        // matched here.
        try {
            if (((App) BaseApplication.getInstance()).chargeCount == 2) {
                DuplicatePhotoActivity.setLocked(false);
                if (items != null && !items.isEmpty()) {
                    // duplicate photo row, as added in buildItems()
                    buildDuplicateItem(items.get(5));
                    adapter.notifyDataSetChanged();
                }
            }

            if (((App) BaseApplication.getInstance()).chargeCount == 3) {
                ImgCompressActivity.setLocked(false);
                if (items != null && !items.isEmpty()) {
                    // the list has no compress row to rebuild
                    adapter.notifyDataSetChanged();
                }
            }

            if (((App) BaseApplication.getInstance()).chargeCount == 4) {
                FileManagerMainActivity.setFileLocked(false);
                if (items != null && !items.isEmpty()) {
                    // file manager row, as added in buildItems()
                    buildFileItem(items.get(4));
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public void onEventMainThread(ResultEvent event) {
    }

    @Override
    public void onHomePressed() {

    }
}
