/*
 * Home list screen of the app locker: a two-page pager of user and system app fragments fed by the
 * shared AppCache, with a bottom bar, a banner ad and permission hooks. onCreate builds the pager
 * and tabs, registers both fragments as AppCache listeners, starts the cache, requests storage
 * permission and may show an update dialog. Permission setup is chained:
 * setUsagePermissionListener watches usage access, its grant arrives as UsageAccessGrantedEvent in
 * onEventMainThread, and that handler moves on to the overlay permission. onResume and onPause
 * pair up the banner and the home-key watcher.
 */
package com.cyraren.applocker.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.analytics.EventLogger;
import base.android.BaseApplication;
import base.util.AppVersionUtil;
import base.util.PrefStore;
import base.util.intent.IntentUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyraren.applocker.FunctionActivity;
import com.cyraren.applocker.HomeKeyWatcher;
import com.cyraren.applocker.R;
import com.cyraren.applocker.UsageAccessGrantedEvent;
import base.util.ui.fragment.BasePagerAdapter;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.fragment.SystemFragment;
import com.cyraren.applocker.fragment.UserFragment;
import com.cyraren.applocker.function.unblockwindow.ActivityStarter;
import com.cyraren.applocker.callback.MoveListener;
import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.util.TabBarHelper;

import de.greenrobot.event.EventBus;

import lanbetra.luckad.ad.AdmobBanner;
import lanbetra.luckad.ad.FullScreenAdManager;
import lanbetra.luckad.ad.GiftBoxAd;
import lanbetra.toolbox.full.PermissionUtils;

/**
 * Implements MoveListener by forwarding to the pager fragments, OnClickListener for the two tab
 * layouts, and HomeKeyListener to close the ad dialog.
 */
public class AppListFragmentActivity extends FragmentActivity implements
        MoveListener, View.OnClickListener, HomeKeyWatcher.HomeKeyListener {

    /**
     * Preference key for the launch counter that startAppListOrFunction reads and raises.
     */
    public static final String KEY_SHOW_COUNT = "key_show_app_list_count";
    MaterialDialog mUpdateDialog;
    ViewPager mPager;
    /**
     * Set in onCreate only when the activity is not finishing; onDestroy clears its listeners.
     */
    protected AppCache mICacheManagerImpl;
    private TabPagerAdapter mAdapter;
    private UserFragment mUserFragment;
    private SystemFragment mSystemFragment;
    private RelativeLayout applock_accessibility_window;
    private ImageView ll_main_iv;
    private TextView ll_main_tv;
    private LinearLayout ll_tool;
    private LinearLayout ll_setting;

    private HomeKeyWatcher mHomeWatcher;

    private AlertDialog adDialog = null;
    private boolean isShowFullAd = false;
    /**
     * Id of the last tab layout clicked. It starts at 0, so the first click on either tab is
     * handled.
     */
    private int currnetTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock_mainpage_fragment);
        // Matched by the unregister in onDestroy; this registration is what lets
        // UsageAccessGrantedEvent reach onEventMainThread.
        de.greenrobot.event.EventBus.getDefault().register(this);

        EventLogger.logEvent(AppListFragmentActivity.this.getApplicationContext(), "main_list");

        mPager = (ViewPager) findViewById(R.id.mainpager);
        // Keeps one neighbouring page alive, so with only two pages both fragments stay created.
        mPager.setOffscreenPageLimit(1);

        // Created once here and returned by TabPagerAdapter.getItem, so the pager and AppCache
        // share the same fragment instances.
        mUserFragment = (UserFragment) UserFragment.newInstance();
        mSystemFragment = (SystemFragment) SystemFragment.newInstance();

        mAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                mPager);
        mPager.setAdapter(mAdapter);

        TabBarHelper.setupTabs((FragmentActivity) this, this, mPager);
        TabBarHelper.setLeftTabText(AppListFragmentActivity.this,
                getString(R.string.main_locked));
        TabBarHelper.setRightTabText(AppListFragmentActivity.this,
                getString(R.string.main_application));

        ImageView viewById_access = (ImageView) findViewById(R.id.applock_access_image);
        viewById_access
                .setOnClickListener(new AppListPermissionClickListener(this));
        LinearLayout face_detect = (LinearLayout) findViewById(R.id.ll_face_detect);
        face_detect
                .setOnClickListener(new AppListMainPageClickListener(this));

        // getActivity() returns this, so only isFinishing can skip the block. Both fragments are
        // added as listeners before init is called.
        if (getActivity() != null && !isFinishing()) {
            mICacheManagerImpl = com.cyraren.applocker.cache.AppCache
                    .getInstance(getApplicationContext());
            mICacheManagerImpl.addListener(mUserFragment);
            mICacheManagerImpl.addListener(mSystemFragment);

            mICacheManagerImpl.init(getApplicationContext());
        }

        // Bottom-bar setup is wrapped, so a missing view or resource only prints the error and
        // onCreate continues.
        try {
            {
                ll_main_iv = (ImageView) findViewById(R.id.ll_main_iv);
                ll_main_iv
                        .setImageResource(R.drawable.applock_mainpage_bottom_lock);
                ll_main_tv = (TextView) findViewById(R.id.ll_main_tv);
                ll_main_tv.setTextColor(getResources().getColor(
                        R.color.blue));

                ll_tool = (LinearLayout) findViewById(R.id.ll_tool);
                ll_tool.setOnClickListener(new AppListFunctionClickListener(this));

                ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
                ll_setting
                        .setOnClickListener(new AppListPermissionClickListener2(this));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        try {
            initBannerAd();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        checkPermission();
        // The update check compares the installed version against the version that GiftBoxAd
        // reports.
        checkUpdate(GiftBoxAd.getInstance(BaseApplication.getInstance()).getUpdateVersion());

    }

    /**
     * Requests the storage permission group only on Marshmallow and later, and only when write
     * access to external storage is missing.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.hasPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestMissingPermissionsIfAny(this, PermissionUtils.STORAGE_PERMISSIONS);
            }
        }
    }

    /**
     * Shows an update prompt when a newer version is advertised. A ver of 0 returns at once. With
     * an installed version code of 40, ver 41 shows the dialog, while ver 40 or lower returns. A
     * dialog that is already showing is not replaced.
     */
    private void checkUpdate(final int ver) {
        if (ver == 0)
            return;
        if (AppVersionUtil.getVersionCode(BaseApplication.getInstance(),
                getPackageName()) >= ver) {
            return;
        }

        if (mUpdateDialog != null && mUpdateDialog.isShowing())
            return;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(
                this);
        builder.content(R.string.update);
        builder.positiveText(R.string.update_now);
        builder.negativeText(R.string.update_cancel);
        // Neither the buttons nor back or outside touches close the dialog, so closing it is left
        // to UpdateDialogCallback.
        builder.autoDismiss(false);
        builder.cancelable(false);
        builder.callback(new UpdateDialogCallback(this));

        mUpdateDialog = builder.build();
        mUpdateDialog.show();
    }

    /**
     * Second step of the permission chain. On Marshmallow and later without overlay permission, it
     * opens this package's overlay settings page and registers OverlayOpChangedListener with the
     * app-ops service. Otherwise, if PermissionChecker reports its permission missing, it opens
     * that settings page instead.
     */
    final void setFloatWindowPermissionListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(getActivity().getApplicationContext())) {
            try {
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"
                        + getActivity().getApplicationContext()
                        .getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                AppOpsManager manager = (AppOpsManager) getApplicationContext()
                        .getSystemService(Context.APP_OPS_SERVICE);
                manager.startWatchingMode(
                        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getApplicationContext()
                                .getPackageName(),
                        new OverlayOpChangedListener(this, manager));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!PermissionChecker
                .isPermissionGranted(getActivity().getApplicationContext())) {
            PermissionChecker
                    .openPermissionSettings(getActivity());
        }
    }

    /**
     * Starts watching the usage-stats app-op for this package through UsageStatsOpChangedListener;
     * any failure is ignored and leaves no watcher.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    final void setUsagePermissionListener() {
        try {
            AppOpsManager manager = (AppOpsManager) getApplicationContext()
                    .getSystemService(Context.APP_OPS_SERVICE);
            manager.startWatchingMode(
                    AppOpsManager.OPSTR_GET_USAGE_STATS, getApplicationContext()
                            .getPackageName(),
                    new UsageStatsOpChangedListener(this, manager));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Uses a stored counter, raised by one on each call, to choose the screen. When count % 3 == 2
     * (for example 2, 5 or 8) it opens FunctionActivity, otherwise the list. Any exception is swallowed, and then nothing
     * opens.
     */
    public static void startAppListOrFunction(Context context) {
    	try{
	        int appListShowCount = PrefStore.getInt(context, KEY_SHOW_COUNT, 0);
	        if (appListShowCount % 3 == 2) {
	            Bundle extrasBundle = new Bundle();
	            extrasBundle.putBoolean("key_back_to_applist", true);
	            ActivityStarter.startWithExtras(context, FunctionActivity.class,
	                    extrasBundle);
	        } else {
	            Intent intent = new Intent();
	            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
	                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            intent.setClass(context, AppListFragmentActivity.class);
	            context.startActivity(intent);
	        }
	        // The counter is written only after a launch returns, so a throwing launch leaves it
	        // unchanged and the next call picks the same screen.
	        PrefStore.putInt(context, KEY_SHOW_COUNT, appListShowCount + 1);
        }catch (Exception e){
    		
    	}
    }

    /**
     * Opens AccessibilityActivity with NEW_TASK and CLEAR_TASK, clearing the task it lands in;
     * failures are printed.
     */
    public void createView() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(getActivity(), AccessibilityActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same launch as createView, but for FloatingPermissionActivity.
     */
    public void createViewFloating() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(getActivity(), FloatingPermissionActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Back opens MainPageActivity instead of returning to the previous screen. This activity
     * finishes whether or not that launch throws.
     */
    @Override
    public void onBackPressed() {
        try {
            IntentUtils.startActivity(getApplicationContext(),
                    MainPageActivity.class);
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Receives the usage-access grant on the main thread, as the EventBus method name selects, and
     * starts the overlay step; errors are discarded.
     */
    public void onEventMainThread(UsageAccessGrantedEvent event) {
        try {
            setFloatWindowPermissionListener();
        } catch (Exception e) {
        }
    }

    /**
     * Forwarded to the page-0 fragment, which must implement MoveListener or the cast throws.
     */
    @Override
    public void onMovedToInternal(String pkgName) {
        ((MoveListener) mAdapter
                .findFragmentByIndex(0)).onMovedToInternal(pkgName);
    }

    /**
     * Forwarded to the page-1 fragment, with the same cast requirement.
     */
    @Override
    public void onMovedToExternal(String pkgName) {
        ((MoveListener) mAdapter
                .findFragmentByIndex(1)).onMovedToExternal(pkgName);
    }

    /**
     * Fixed two-page adapter over the fragments built in onCreate: position 0 is the user list, 1
     * the system list, and any other position yields null.
     */
    private class TabPagerAdapter extends BasePagerAdapter {

        public TabPagerAdapter(FragmentManager fm, ViewPager host) {
            super(fm, host);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return mUserFragment;
                case 1:
                    return mSystemFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Looks up the system window service through getActivity(), which is this activity.
     */
    @Override
    public WindowManager getWindowManager() {
        return (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    }


    public void destroyBanner() {
        AdmobBanner.getInstance().destroyBannerSafely();
    }

    LinearLayout bannerAd;

    /**
     * Finds the banner container on the first call and caches it, then hands it to AdmobBanner on
     * every call.
     */
    public void initBannerAd() {

        if (bannerAd == null) {
            bannerAd = (LinearLayout) findViewById(R.id.ll_banner);
        }

        AdmobBanner.getInstance().showBannerSafely(bannerAd);

    }


    /**
     * The home key closes the ad dialog if one is showing.
     */
    @Override
    public void onHomePressed() {
        Log.i("", "applock::" + "onHomePressed()!!!");

        try {
            if (adDialog != null && adDialog.isShowing()) {
                adDialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHomeLongPressed() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLog.debug("AppListFragmentActivity", "onStart()");
    }

    /**
     * Undoes the EventBus registration and the AppCache listeners added in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mICacheManagerImpl.clearListeners();
    }

    @Override
    protected void onPause() {
        try {
            // The banner is paused only when AdmobBanner reports state 3.
            if (AdmobBanner.getInstance().state == 3) {
                AdmobBanner.getInstance().pauseAd();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onPause();

        try {

            // Detaches and stops the watcher created in onResume, after super.onPause; any throw
            // is printed.
            mHomeWatcher.setListener(null);
            mHomeWatcher.stopWatch();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();


        try {

            // Resumes the banner under the same state check that onPause uses.
            if (AdmobBanner.getInstance().state == 3) {
                AdmobBanner.getInstance().resumeAd();
            }


        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {

            // A new HomeKeyWatcher is built on each resume, with this activity as its listener.
            mHomeWatcher = new HomeKeyWatcher(this.getApplicationContext());
            mHomeWatcher.setListener(this);
            mHomeWatcher.startWatch();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * When tryShowFullAd reports true, dismissFullAd is called right after and isShowFullAd is
     * set; errors are printed.
     */
    public void showFullAd() {
        try {
            if (FullScreenAdManager.getInstance().tryShowFullAd(getActivity())) {
                FullScreenAdManager.getInstance().dismissFullAd(getActivity());
                isShowFullAd = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    protected Activity getActivity() {
        return this;
    }

    /**
     * Clicking the current tab does nothing. The right layout selects page 0 and the left layout
     * page 1; any other id changes nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == currnetTab)
            return;
        if (v.getId() == R.id.by_right_layout) {
            currnetTab = R.id.by_right_layout;
            mPager.setCurrentItem(0);
        } else if (v.getId() == R.id.by_left_layout) {
            currnetTab = R.id.by_left_layout;
            mPager.setCurrentItem(1);
        }

    }


    /**
     * Callback for a list position and its new checked state.
     */
    public interface BoxClickListener {
        void OnClickBox(int pos, boolean isChecked);
    }

}
