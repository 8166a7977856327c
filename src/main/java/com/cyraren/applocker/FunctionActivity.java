/*
 * Shows a function page: a list of tool rows, a banner ad and two permission shortcut blocks. The
 * rows are rate, boost, battery, CPU cooler, file manager and duplicate photos, plus Wi-Fi
 * analysis below Android Q. launch() stores in LockStateManager which tool is locked and starts
 * the page. Unless the intent turns it off, onCreate then shows an unlock dialog that maps that
 * lock index to a chargeCount on the App instance. The onEventMainThread handlers read
 * chargeCount: a reward event clears the matching lock flag and rebuilds its row in place, and an
 * unlock event shows a toast naming the unlocked tool. A home-key watcher starts in onResume and
 * stops in onPause, and a home press finishes the page.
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

import app.analytics.Analytics;
import base.android.BaseApplication;
import base.util.CustomToast;
import base.util.intent.IntentUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.FileManagerMainActivity;
import com.cyraren.applocker.activity.AccessibilityActivity;
import com.cyraren.applocker.activity.FloatingPermissionActivity;
import com.cyraren.applocker.activity.MainPageActivity;
import com.cyraren.applocker.lock.LockStateManager;
import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.titlebar.BaseTitlebarActivity;
import com.cyraren.applocker.util.SystemUtils;

import lanbetra.luckad.ad.AdmobBanner;
import lanbetra.luckad.ad.AdRewardEvent;
import lanbetra.luckad.ad.AdStateEvent;
import lanbetra.luckad.ad.AdLoadedEvent;
import lanbetra.luckad.ad.AdUnlockEvent;
import lanbetra.luckad.ad.FullScreenAdManager;
import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.clean.DuplicatePhotoActivity;
import lanbetra.toolbox.full.compress.ImgCompressActivity;
import lanbetra.toolbox.full.result.ResultActivityTarget;
import lanbetra.toolbox.full.result.ResultAdapter;
import lanbetra.toolbox.full.result.ResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能页
 */

public class FunctionActivity extends BaseTitlebarActivity implements HomeKeyWatcher.HomeKeyListener {
    ListView listView;
    ResultAdapter adapter;
    /**
     * Rows in display order, built by initItems. The reward handler reads rows by fixed index (4
     * is the file manager, 5 is duplicate photos), so reordering initItems means updating those
     * indexes too.
     */
    private List<ResultItem> items;
    /**
     * Kept so showLockDialog can see whether a dialog is already showing and not build a second
     * one on top of it.
     */
    private MaterialDialog dialog;
    /**
     * Only dismissed in this class; the ad event handlers act only while it is showing.
     */
    private ProgressDialog progressDialog;
    private ImageView iconView;
    private TextView titleView2;
    private LinearLayout accessibilityLayout, floatingLayout;
    LinearLayout adContainer;
    /**
     * A new watcher is made on every onResume and detached in onPause, so home presses reach this
     * page only while it is in the foreground.
     */
    private HomeKeyWatcher adManager;//监听home键

    boolean enabled = true;

    /**
     * Comes from the key_show_reward_ad extra set by launch. When true, showLockDialog builds the
     * dialog but calls onRewardDone instead of showing it.
     */
    private boolean showRewardAd = false;

    private boolean backToAppList = false;

    /**
     * 是否需要显示提示窗口
     */
    private boolean showDialog = true;

    private AlertDialog alertDialog = null;

    @Override
    protected void closeActivity() {

    }

    /**
     * Does nothing when no progress dialog exists or it is already hidden, so onDestroy can call
     * it unconditionally.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds one ResultItem per row in fixed order: 0 rate, 1 boost, 2 battery, 3 CPU cooler, 4
     * file manager, 5 duplicate photos, and 6 Wi-Fi analysis only below SDK Q. It calls
     * adapter.setItems, so initListView must run first.
     */
    private void initItems() {
        items = new ArrayList<ResultItem>();

        ResultItem item = new ResultItem();
        createRateItem(item);
        items.add(item);

        item = new ResultItem();
        createBoostItem(item);
        items.add(item);

        item = new ResultItem();
        createCleanItem(item);
        items.add(item);

        item = new ResultItem();
        createSettingsItem(item);
        items.add(item);

        item = new ResultItem();
        createFileManagerItem(item);
        items.add(item);

        item = new ResultItem();
        createDuplicatePhotoItem(item);
        items.add(item);

        // The Wi-Fi row is appended last, so it never shifts indexes 4 and 5. On Q and above the
        // list has six rows.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            item = new ResultItem();
            item.setTitle(getAppContext().getString(R.string.wifi_analysis));
            item.setSummary(getAppContext().getString(R.string.wifi_analysis_desc));
            item.setIconBackground(R.color.result_icon_bg);
            item.setIcon(getResources().getDrawable(R.drawable.shape_icon_charger));
            item.setButtonText(getAppContext().getString(R.string.action_enabled));
            item.setType(1);
            item.setActionable(false);
            item.setAction(new WifiAnalysisTask(this));
            items.add(item);
        }

        adapter.setItems(items);
    }

    /**
     * The header view is inflated without a parent and passed to HeaderLayoutListener, which fires
     * on the list's global layout passes. This method does not hand the adapter to the list view
     * itself.
     */
    private void initListView() {
        listView = findViewById(R.id.list_view);
        adapter = new ResultAdapter(getAppContext());
        View headerView = getInflater().inflate(R.layout.item_result_header, null);
        listView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new HeaderLayoutListener(this, headerView));
    }

    // Request the overlay permission on Android 6 or above, otherwise open the permission settings if needed
    final void requestOverlayPermission() {
        // On M and above, the app asks for drawing over other apps through the system screen. The
        // && short-circuits, so canDrawOverlays is never called below M. Below M, or on M+ when
        // overlays are already allowed, control falls to the PermissionChecker branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.canDrawOverlays(getActivity().getApplicationContext())) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // After the settings screen is started, an app-ops watcher on SYSTEM_ALERT_WINDOW
                // for this package lets OverlayOpListener react when the user changes the setting;
                // the listener gets the manager along with this activity. A failed launch or
                // registration is only printed.
                AppOpsManager mAppOpsManager = (AppOpsManager) getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
                mAppOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getApplicationContext().getPackageName(),
                        new OverlayOpListener(this, mAppOpsManager));
            } catch (Exception e) {
                // Launching this intent was unsuccessful
                e.printStackTrace();
            }
        } else if (!PermissionChecker.isPermissionGranted(getActivity().getApplicationContext())) {
            // Reached below M, or on M+ once overlays are allowed, whenever PermissionChecker
            // still reports the permission missing.
            PermissionChecker.openPermissionSettings(getActivity());
        }
    }

    // Watch for changes of the usage stats permission
    @TargetApi(Build.VERSION_CODES.KITKAT)
    final void requestUsageStatsPermission() {
        try {
            // Only registers a watcher on the usage-stats op for this package and opens no
            // settings screen. Any exception is swallowed without logging.
            AppOpsManager mAppOpsManager = (AppOpsManager) getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
            mAppOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getApplicationContext().getPackageName(),
                    new UsageStatsOpListener(this, mAppOpsManager));
        } catch (Exception e) {
        }
    }

    /**
     * Acts only while at least one of the three lockable tools (file manager, duplicate photos,
     * image compression) is locked.
     */
    private void showLockDialog() {
        if (FileManagerMainActivity.isFileLocked()
                || DuplicatePhotoActivity.isLocked()
                || ImgCompressActivity.isLocked()
        ) {
            // Index saved by launch(): 0 file manager, 1 duplicate photos, 2 image compression.
            // Any other value leaves the dialog with its layout defaults and chargeCount
            // unchanged.
            int currentLockedIndex = LockStateManager.getLockStateManager(getAppContext()).getLockState();
            // A new dialog is built only if none exists or the last one is closed, so repeated
            // calls never stack dialogs.
            if (dialog == null || (!dialog.isShowing())) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.customView(R.layout.function_locked_dialog, false);
                builder.positiveText(R.string.tips);
                builder.negativeText(R.string.cancel);
                // LockDialogCallback receives the index read just above, not a value read later.
                builder.callback(new LockDialogCallback(this, currentLockedIndex));

                dialog = builder.build();
                ImageView img_banner = dialog.getCustomView().findViewById(R.id.icon);
                TextView content = dialog.getCustomView().findViewById(R.id.tv_desc);
                TextView title = dialog.getCustomView().findViewById(R.id.tv_title);
                // chargeCount records which tool the coming reward unlocks: index 0 maps to 4, 1
                // to 2, and 2 to 3. For example, launch with lockState 1 sets chargeCount 2, and a
                // later AdRewardEvent then unlocks duplicate photos and rebuilds row 5.
                if (currentLockedIndex == 0) {
                    ((App) BaseApplication.getInstance()).chargeCount = 4;
                    title.setText(R.string.file_manage_locked);
                    content.setText(R.string.file_manage_locked_desc);
                    img_banner.setImageResource(R.drawable.dialog_banner_filemanage);
                } else if (currentLockedIndex == 1) {
                    ((App) BaseApplication.getInstance()).chargeCount = 2;
                    title.setText(R.string.duplicate_photo_2);
                    content.setText(R.string.photo_desc);
                    img_banner.setImageResource(R.drawable.dialog_banner_photo);
                } else if (currentLockedIndex == 2) {
                    ((App) BaseApplication.getInstance()).chargeCount = 3;
                    title.setText(R.string.photo_compress_2);
                    content.setText(R.string.photo_compress_locked_desc);
                    img_banner.setImageResource(R.drawable.dialog_banner_photozip);
                }

                // When the caller already asked for a reward ad, the dialog is built but never
                // shown, and onRewardDone runs instead.
                if (!showRewardAd) {
                    dialog.show();
                } else {
                    onRewardDone();
                }

                // Saves the lock state whenever a dialog was built, whether it was shown or not.
                LockStateManager.getLockStateManager(getAppContext()).save();
            }
        }
    }

    /**
     * The whole lookup sits in one try, so a missing view cannot break onCreate. Views after the
     * failing lookup simply stay unset.
     */
    public void initViews() {
        try {
            iconView = (ImageView) findViewById(R.id.iv_virus_state);
            iconView.setImageResource(R.drawable.ic_func_center);
            titleView2 = (TextView) findViewById(R.id.tv_virus_state);
            titleView2.setTextColor(getResources().getColor(R.color.colorNormal));
            accessibilityLayout = findViewById(R.id.block_layout_accessibility);
            accessibilityLayout.setOnClickListener(new AppListClickListener(this));
            floatingLayout = findViewById(R.id.block_layout_floating_permission);
            floatingLayout.setOnClickListener(new PermissionStepClickListener(this));
        } catch (Throwable e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MainPageActivity and finishes this page, and super is not called, so
        // the normal back-stack pop never happens.
        IntentUtils.startActivity(getAppContext(), MainPageActivity.class);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras default to no reward ad, no return to the app list, and the dialog shown. A
        // plain start therefore behaves like launch() without a reward.
        if (getIntent() != null) {
            showRewardAd =
                    getIntent().getBooleanExtra("key_show_reward_ad", false);
            backToAppList =
                    getIntent().getBooleanExtra("key_back_to_applist", false);
            showDialog =
                    getIntent().getBooleanExtra("key_show_dialog", true);
        }
        if (showDialog) {
            // Runs before super.onCreate and setContentView. The dialog inflates its own custom
            // layout, so it does not need this activity's views.
            showLockDialog();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        SystemUtils.closeSystemDialogs(this);

        setTitle(getString(R.string.lock));
        setTitlebarVisible(false);
        setTitlebarBackVisible(false);

        // initListView must come before initItems, which calls adapter.setItems on the adapter
        // created there.
        initListView();
        initItems();

        loadAds();

        initViews();

        // A banner failure is only logged, so the rest of onCreate has already run and nothing is
        // undone.
        try {
            showBannerAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, so a progress dialog still up at teardown is closed.
        dismissProgressDialog();
    }

    public void onEventMainThread(ResultActivityTarget event) {

    }

    /**
     * Status 0 while the progress dialog is up ends the wait and calls onRewardDone. Any other
     * status, or no visible progress dialog, is ignored.
     */
    public void onEventMainThread(AdStateEvent event) {
        if (event.status == 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                onRewardDone();
            }
        }
    }

    @Override
    public void onHomeLongPressed() {

    }

    @Override
    public void onHomePressed() {
        // A home press finishes the page; any exception is only logged.
        try {
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            // The banner is paused only when its state is 3. Other states are left alone, and
            // errors from the ad singleton are only logged.
            if (AdmobBanner.getInstance().state == 3)
                AdmobBanner.getInstance().pauseAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onPause();

        try {
            // The listener is cleared before stopWatch so no home callback reaches a paused page.
            // If onResume failed to create a watcher, the resulting exception is caught here.
            adManager.setListener(null);
            adManager.stopWatch();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Log.i("admob", "admob::getadview pause-->");
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (AdmobBanner.getInstance().state == 3)
                AdmobBanner.getInstance().resumeAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // A new watcher is made on every resume, replacing the one stopped in the last
            // onPause.
            adManager = new HomeKeyWatcher(getApplicationContext());
            adManager.setListener(this);
            adManager.startWatch();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Log.i("admob", "admob::getadview resume-->");
    }


    //////////////////////////////////////////////////////////////////////////////////////////

    public void loadAds() {
        // Starts the shared full-screen ad manager; onCreate calls this once, before the views are
        // wired.
        FullScreenAdManager.getInstance().onStart();
    }

    public void showAdIfReady() {
        if (FullScreenAdManager.getInstance().tryShowFullAd(getActivity())) {
            FullScreenAdManager.getInstance().dismissFullAd(getActivity());
        }
    }

    final void onRewardDone() {
    }

    /**
     * 打开功能页，并记录当前锁定的功能
     */
    public static void launch(Context context, int lockState, boolean showRewardAd) {
        // Only the reward flag is passed. key_show_dialog is absent, so the new page shows the
        // dialog. startActivity returns before the new activity is created, so the lock state
        // written next is already stored when its onCreate reads it.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_show_reward_ad", showRewardAd);
        IntentUtils.startActivity(context, FunctionActivity.class, bundle);
        LockStateManager.getLockStateManager(context).setLockState(lockState);
        Analytics.sendEvent(context, "unlock_function");
    }

    /**
     * 功能解锁后提示用户
     */
    public void onEventMainThread(final AdUnlockEvent event){
        int type = event.type;
        try {
            // Each chargeCount value is checked against the matching tool's lock flag, so a toast
            // appears only after the reward handler has cleared that flag. For example,
            // chargeCount 4 with the file manager unlocked shows a toast with the file-manager
            // name.
            if (((App) BaseApplication.getInstance()).chargeCount == 2 && !DuplicatePhotoActivity.isLocked()) {
                String name = getAppContext().getString(R.string.duplicate_photo_2);
                CustomToast.show(getAppContext(), getAppContext().getString(R.string.congratulations_unlocked_2, name),
                        Toast.LENGTH_LONG);
            }
            if (((App) BaseApplication.getInstance()).chargeCount == 3 && !ImgCompressActivity.isLocked()) {
                String name = getAppContext().getString(R.string.photo_compress_2);
                CustomToast.show(getAppContext(), getAppContext().getString(R.string.congratulations_unlocked_2, name),
                        Toast.LENGTH_LONG);
            }
            if (((App) BaseApplication.getInstance()).chargeCount == 4 && !FileManagerMainActivity.isFileLocked()) {
                String name = getAppContext().getString(R.string.file_manage_2);
                CustomToast.show(getAppContext(), getAppContext().getString(R.string.congratulations_unlocked_2, name),
                        Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 观看广告后解锁对应功能
     */
    public void onEventMainThread(final AdRewardEvent event) {
        try {
            // chargeCount 2 unlocks duplicate photos and rebuilds row 5 in place. The builder
            // changes the given ResultItem, so notifyDataSetChanged redraws it with its unlocked
            // summary and collapsed state. The null/empty check covers events that arrive before
            // initItems.
            if (((App) BaseApplication.getInstance()).chargeCount == 2) {
                DuplicatePhotoActivity.setLocked(false);
                if (items != null && !items.isEmpty()) {
                    createDuplicatePhotoItem(items.get(5));
                    adapter.notifyDataSetChanged();
                }
            }
            // chargeCount 3 clears the compression lock. No row is rebuilt; only the adapter is
            // refreshed.
            if (((App) BaseApplication.getInstance()).chargeCount == 3) {
                ImgCompressActivity.setLocked(false);
                if (items != null && !items.isEmpty()) {
                    // the list has no compress row; index 2 is the battery row
                    adapter.notifyDataSetChanged();
                }
            }
            // chargeCount 4 unlocks the file manager and rebuilds row 4 the same way.
            if (((App) BaseApplication.getInstance()).chargeCount == 4) {
                FileManagerMainActivity.setFileLocked(false);
                if (items != null && !items.isEmpty()) {
                    createFileManagerItem(items.get(4));
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告加载完成
     */
    public void onEventMainThread(AdLoadedEvent event) {
        // Same status-0 rule as AdStateEvent, but this shows an ad-loaded toast instead of calling
        // onRewardDone.
        if (event.status == 0) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                String success = getAppContext().getResources()
                        .getString(R.string.ad_load_success);
                CustomToast.makeToast(getAppContext(), success,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    ///////////////////////////////////////////////////////

    /**
     * 系统加速
     */
    private ResultItem createBoostItem(ResultItem item) {
        // Each row builder fills in and returns the item it is given. initItems ignores the return
        // value and relies on the item being changed in place. The row is type 1 and not
        // actionable, and its behaviour comes from the task object set with setAction.
        item.setTitle(getAppContext().getString(R.string.boost_short_title));
        item.setSummary(getAppContext().getString(R.string.boost_desc_2));
        item.setIconBackground(R.color.result_icon_bg);
        item.setIcon(getResources().getDrawable(R.drawable.ic_result_boost));
        item.setButtonText(getAppContext().getString(R.string.action_enabled));
        item.setType(1);
        item.setActionable(false);
        BoostTask action = new BoostTask(this);
        item.setAction(action);
        return item;
    }

    private ResultItem createSettingsItem(ResultItem item) {
        item.setTitle(getAppContext().getString(R.string.cpu_cooler));
        item.setSummary(getAppContext().getString(R.string.cpu_cooler_desc));
        item.setIconBackground(R.color.result_icon_bg);
        item.setIcon(getResources().getDrawable(R.drawable.ic_app_settings));
        item.setButtonText(getAppContext().getString(R.string.action_enabled));
        item.setType(1);
        item.setActionable(false);
        CpuCoolerTask action = new CpuCoolerTask(this);
        item.setAction(action);
        return item;
    }

    /**
     * The rate row is given a CleanTask as its action.
     */
    private ResultItem createRateItem(ResultItem item) {
        item.setTitle(getAppContext().getString(R.string.rate));
        item.setSummary(getAppContext().getString(R.string.rate_desc));
        item.setIconBackground(R.color.result_icon_bg);
        item.setIcon(getResources().getDrawable(R.drawable.ic_result_rate));
        item.setButtonText(getAppContext().getString(R.string.action_enabled));
        item.setType(1);
        item.setActionable(false);
        CleanTask action = new CleanTask(this);
        item.setAction(action);
        return item;
    }

    /**
     * 图片压缩
     */
    private ResultItem createImgCompressItem(ResultItem item) {
        // The lock flag is read at build time. A locked row is expanded and shows the
        // click-to-unlock summary instead of the tool description.
        boolean locked = ImgCompressActivity.isLocked();

        item.setTitle(getAppContext().getString(R.string.photo_compress_2));
        item.expanded = locked;
        if (locked) {
            item.setSummary(getAppContext().getString(R.string.function_click_unlock));
        } else {
            item.setSummary(getAppContext().getString(R.string.photo_compress_desc));
        }
        item.setIconBackground(R.color.result_icon_bg);
        item.setIcon(getResources().getDrawable(R.drawable.ic_func_photo_compress));
        item.setButtonText(getAppContext().getString(R.string.action_enabled));
        item.setType(1);
        item.setActionable(false);
        ImgCompressTask action = new ImgCompressTask(this);
        item.setAction(action);
        return item;
    }

    /**
     * 文件管理
     */
    private ResultItem createFileManagerItem(ResultItem item) {
        // Same pattern as the other lockable rows. The reward handler calls this on row 4 after
        // clearing the lock, so the summary switches to the file-manager description.
        boolean locked = FileManagerMainActivity.isFileLocked();

        item.setTitle(getAppContext().getString(R.string.file_manage_2));
        item.expanded = locked;
        if (locked) {
            item.setSummary(getAppContext().getString(R.string.function_click_unlock));
        } else {
            item.setSummary(getAppContext().getString(R.string.file_manage_desc));
        }
        item.setIconBackground(R.color.result_icon_bg);
        item.setIcon(getResources().getDrawable(R.drawable.ic_func_file_manage));
        item.setButtonText(getAppContext().getString(R.string.action_enabled));
        item.setType(1);
        item.setActionable(false);
        FileManagerTask action = new FileManagerTask(this);
        item.setAction(action);
        return item;
    }

    /**
     * 重复相片
     */
    private ResultItem createDuplicatePhotoItem(ResultItem item) {
        // Called again on row 5 by the reward handler. Once the lock is cleared, the row collapses
        // and shows the search prompt.
        boolean locked = DuplicatePhotoActivity.isLocked();

        item.setTitle(getAppContext().getString(R.string.duplicate_photo_2));
        item.expanded = locked;
        if (locked) {
            item.setSummary(getAppContext().getString(R.string.function_click_unlock));
        } else {
            item.setSummary(getAppContext().getString(R.string.function_click_search_duplicate_photo));
        }
        item.setIconBackground(R.color.result_icon_bg);
        item.setIcon(getResources().getDrawable(R.drawable.ic_func_duplicate_photo));
        item.setButtonText(getAppContext().getString(R.string.action_enabled));
        item.setType(1);
        item.setActionable(false);
        DuplicatePhotoTask action = new DuplicatePhotoTask(this);
        item.setAction(action);
        return item;
    }

    /**
     * Builds the battery row at index 2 with a BatteryTask.
     */
    private ResultItem createCleanItem(ResultItem item) {
        item.setTitle(getAppContext().getString(R.string.battery));
        item.setSummary(getAppContext().getString(R.string.battery_desc));
        item.setIconBackground(R.color.result_icon_bg);
        item.setIcon(getResources().getDrawable(R.drawable.ic_battery));
        item.setButtonText(getAppContext().getString(R.string.action_enabled));
        item.setType(1);
        item.setActionable(false);
        BatteryTask action = new BatteryTask(this);
        item.setAction(action);
        return item;
    }

    /**
     * 打开应用无障碍路径设置
     */
    public void openAccessibilitySettings() {
        try {
            Intent intent = new Intent();
            // CLEAR_TASK must be paired with NEW_TASK. Any existing task for the target is cleared
            // before it starts, which can drop this page from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(getActivity(),
                    AccessibilityActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开浮窗权限设置页面
     */
    public void openFloatingPermission() {
        try {
            Intent intent = new Intent();
            // Uses the same flags as openAccessibilitySettings, with the same effect on the
            // existing task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(getActivity(),
                    FloatingPermissionActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBannerAd() {
        // The container is looked up once and then reused. If the layout has no holder_ad,
        // showBannerSafely receives null.
        if (adContainer == null) {
            adContainer = findViewById(R.id.holder_ad);
        }
        AdmobBanner.getInstance().showBannerSafely(adContainer);
    }

}
