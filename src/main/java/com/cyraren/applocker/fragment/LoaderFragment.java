/*
 * Base fragment for the app lists: it inflates a list view, lets subclasses fill it with an
 * AppAdapter, and applies lock changes made through that adapter. A row tap goes from
 * AppClickListener to OnClickBox here, which updates the item, the app cache and the shared
 * preferences, then copies the list back into the adapter. When the cache reports a finished load,
 * onCacheLoadFinish asks the subclass to rebuild its data and then closes the progress dialog. It
 * also opens the permission screens and watchers used before a lock can change, and holds
 * Universal Image Loader options, a scroll listener and cache helpers.
 */
package com.cyraren.applocker.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.applocker.R;
import com.cyraren.applocker.activity.AccessibilityActivity;
import com.cyraren.applocker.activity.AppListFragmentActivity;
import com.cyraren.applocker.activity.FloatingPermissionActivity;
import com.cyraren.applocker.appinfo.AppInfo;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.cache.CacheListener;
import com.cyraren.applocker.permission.PermissionChecker;
import com.cyraren.applocker.global.AppPackages;
import com.cyraren.applocker.util.ToastHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public abstract class LoaderFragment extends BaseFragment implements AppListFragmentActivity.BoxClickListener, CacheListener<AppInfo> {

    protected static final String TAG = "LoaderFragment";

    /**
     * Built by the subclasses. Its item list is a copy of mListAppInfo in the same order, which
     * OnClickBox relies on when it indexes both with one position.
     */
    AppAdapter mAdapter;

    private View contentView;

    /**
     * Opened in onCreateView from a private file named after the package. OnClickBox writes the
     * iconName + "_locked" flags into it.
     */
    SharedPreferences sharedPreferences;

    /**
     * Subclasses replace this with the list they load from AppCache. The empty list set in
     * onCreateView only stands until then.
     */
    protected List<AppInfo> mListAppInfo;

    ListView mAppListView;

    /**
     * Created by subclasses. onCacheLoadFinish dismisses it and sets the field to null.
     */
    protected ProgressDialog mDialog;

    private RelativeLayout applock_accessibility_window;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    protected DisplayImageOptions imageOptions;
    {
        // Runs in every instance before any constructor body. It sets no placeholder image for
        // loading, empty URI or failure, caches in memory and on disk, applies EXIF orientation,
        // and uses a 200 ms fade displayer with all three of its source flags passed as false.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(null);
        builder.showImageForEmptyUri((Drawable) null);
        builder.showImageOnFail(null);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new FadeInBitmapDisplayer(200, false, false, false));
        imageOptions = builder.build();
    }

    /**
     * Pauses imageLoader while the list scrolls and while it flings. applyScrollListener attaches
     * it to a list.
     */
    protected PauseOnScrollListener listener =
            new PauseOnScrollListener(imageLoader,true,true);

    /**
     * Set by clearMemoryCache, so the shared loader's memory cache is cleared at most once per
     * fragment.
     */
    protected boolean isMemoryCacheCleared = false;

    /**
     * Subclasses reload mListAppInfo and build a new adapter here. It is called each time the
     * cache finishes loading.
     */
    public abstract void initData();

    @Override
    public void onCacheChange() {
    }

    @Override
    public void onCacheLoadFinish() {

        // Data is rebuilt before the dialog closes. The field is set to null so a later call does
        // not touch the old dialog.
        initData();
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
            mDialog = null;
        }

    }

    private LayoutInflater mInflater;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from container are not applied.
        contentView = inflater.inflate(R.layout.fa_app_list, null);
        mInflater = inflater;
        sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        mListAppInfo = new ArrayList<AppInfo>();
        // initView runs last because it looks up the list inside contentView, and subclasses load
        // their data from it.
        initView();
        return contentView;
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    private WindowManager getWindowManager() {
        if (getActivity() != null) {
            return (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        return null;
    }


    public void initView() {

        mAppListView = (ListView) contentView.findViewById(R.id.mAppListView);
    }

    /**
     * On Android 6.0 and later without overlay permission, it opens the overlay settings for this
     * package and watches the op, so OverlayPermissionListener can open the app list once the
     * permission is granted. Otherwise, if PermissionChecker reports a missing permission, it
     * opens that permission's settings instead. Failures while starting the screen or the watcher
     * are only logged.
     */
    final void setFloatWindowPermissionListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(getActivity().getApplicationContext())) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getApplicationContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                AppOpsManager appOpsManager = (AppOpsManager) getContext().getSystemService("appops");
                appOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getContext().getPackageName(), new OverlayPermissionListener(this, appOpsManager));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!PermissionChecker.isPermissionGranted(getActivity().getApplicationContext())) {
            PermissionChecker.openPermissionSettings(getActivity());
        }

    }


    /**
     * Registers UsagePermissionListener on the usage-stats op so that a later grant posts an
     * event. Any exception is ignored without a log.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    final void setUsagePermissionListener() {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) getContext().getSystemService("appops");
            appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, getContext().getPackageName(), new UsagePermissionListener(this, appOpsManager));
        } catch (Exception e) {

        }
    }

    /**
     * Applies a lock change to the row at position. Locking sets the shield icon, stamps lastUsed
     * and inserts the item into the cache DAO. Unlocking sets the add icon, deletes the entry by
     * iconName and stores false under iconName + "_locked". Both paths need an attached activity,
     * but the checked flag and the list refresh happen even when the fragment is detached.
     */
    @Override
    public void OnClickBox(int position, boolean isCkeck) {
        final AppInfo apInfo = (AppInfo) mAdapter.getItem(position);
        apInfo.setChecked(isCkeck);
        android.app.Activity appContext = getActivity();


        if (isCkeck) {
            if (appContext != null) {
                apInfo.setIcon(getResources().getDrawable(R.drawable.ic_security_yellow));
                apInfo.lastUsed = System.currentTimeMillis();
                AppCache.getInstance(appContext.getApplicationContext()).appDao.insert(apInfo);
                ToastHelper.createToast(appContext, apInfo.getLabel() + " " + appContext.getResources().getString(R.string.mess_box_check_ischeck), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (appContext != null) {
                apInfo.setIcon(getResources().getDrawable(R.drawable.ic_add_yellow));
                AppCache.getInstance(appContext.getApplicationContext()).appDao.delete(apInfo.iconName);
                sharedPreferences.edit().putBoolean(apInfo.iconName + "_locked", false).commit();
                ToastHelper.createToast(appContext, apInfo.getLabel() + " " + appContext.getResources().getString(R.string.mess_box_uncheck_ischeck), Toast.LENGTH_SHORT).show();
            }
        }
        // Locking this app also locks or unlocks its related packages
        if (apInfo.getIconName().equals("com.cyraren.applocker")) {
            // On lock, each name in AppPackages.packageNames gets a new entry with usageCount 1
            // and the current time. On unlock, each name's entry is deleted and its _locked flag
            // is set to false.
            int length = AppPackages.packageNames.length;
            if (appContext != null) {
                AppCache appCache = AppCache.getInstance(appContext.getApplicationContext());
                for (int i = 0; i < length; i++) {
                    if (isCkeck) {
                        AppInfo temp = new AppInfo();
                        temp.usageCount = 1;
                        temp.lastUsed = System.currentTimeMillis();
                        temp.iconName = AppPackages.packageNames[i];
                        appCache.appDao.insert(temp);
                    } else {
                        appCache.appDao.delete(AppPackages.packageNames[i]);
                        sharedPreferences.edit().putBoolean(AppPackages.packageNames[i] + "_locked", false).commit();
                    }
                }
            }
        }
        // The changed item goes back into mListAppInfo, and the whole list is copied into the
        // adapter because the adapter keeps its own copy.
        mListAppInfo.set(position, apInfo);
        mAdapter.setItems(mListAppInfo);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over a private copy of the items. Each row shows the app icon, the label and a lock
     * status image, and gets a click listener bound to that row.
     */
    public class AppAdapter extends BaseAdapter {

        AppListFragmentActivity.BoxClickListener boxClickListener;
        SharedPreferences preferences;
        /**
         * Application context passed in by the subclasses. AppClickListener uses it for the
         * usage-stats check.
         */
        Context context;

        public class ViewHolder {
            ImageView icon;
            TextView label;
            ImageView status;

            public ViewHolder(ImageView icon, TextView label, ImageView status) {
                this.icon = icon;
                this.label = label;
                this.status = status;
            }

        }

        /**
         * Owned by the adapter. The constructor and setItems copy into it, so changes to the
         * caller's list appear only after setItems is called.
         */
        private List<AppInfo> items = new ArrayList<AppInfo>();

        LayoutInflater inflater = null;

        public AppAdapter(Context context, List<AppInfo> items) {
            this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            inflater = LayoutInflater.from(context);
            this.items.clear();
            this.items.addAll(items);
            this.context = context;
        }

        public void setItems(List<AppInfo> items) {
            this.items.clear();
            this.items.addAll(items);
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids do not follow items when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            View getView = view;
            ViewHolder viewHolder;
            // A recycled row carries its ViewHolder as a tag. A row without one is inflated fresh,
            // so findViewById runs once per new row.
            if (getView != null && getView.getTag() != null) {
                viewHolder = (ViewHolder) getView.getTag();
            } else {
                getView = inflater.inflate(R.layout.apps_item, null);
                viewHolder = new ViewHolder((ImageView) getView.findViewById(R.id.imgViewApp),
                        (TextView) getView.findViewById(R.id.txtNamePackage),
                        (ImageView) getView.findViewById(R.id.imgvLockStatus));
                getView.setTag(viewHolder);
            }
            AppInfo content = (AppInfo) getItem(position);
            // The icon is looked up by package name (a package:// address), with ic_default as the
            // placeholder.
            com.cyraren.applocker.image.picasso.ImageLoader.getInstance(getContext())
                    .display(viewHolder.icon, content.getPackageName(), R.drawable.ic_default);
            viewHolder.label.setText(content.getLabel());
            if (content.isChecked()) {
                viewHolder.status.setImageResource(R.drawable.ic_security_yellow);
            } else {
                viewHolder.status.setImageResource(R.drawable.ic_add_yellow);
            }
            // A new listener is created on every bind because a recycled row may now show a
            // different item and position.
            getView.setOnClickListener(new AppClickListener(AppAdapter.this, content, position));
            getView.setTag(viewHolder);
            return getView;
        }

        public void setBoxClickListener(AppListFragmentActivity.BoxClickListener boxListener) {
            this.boxClickListener = boxListener;
        }

        public LoaderFragment getFragment() {

            // Gives listeners the owning fragment, which they use to start activities and
            // permission watchers.
            return LoaderFragment.this;
        }

    }

    /**
     * Both overloads do nothing when imageLoader is null. This one uses imageOptions.
     */
    public void loadImage2(ImageView v, String url, ImageLoadingListener listener) {
        if (imageLoader != null) {
            imageLoader.displayImage(url, v, imageOptions, listener);
        }
    }

    public void loadImage2(ImageView v, String url, DisplayImageOptions options, ImageLoadingListener listener) {
        if (imageLoader != null) {
            imageLoader.displayImage(url, v, options, listener);
        }
    }

    public void applyScrollListener(ListView listView) {
        if (listView != null) {
            listView.setOnScrollListener(listener);
        }
    }

    public void applyScrollListener(ExpandableListView listView) {
        if (listView != null) {
            listView.setOnScrollListener(listener);
        }
    }

    public void clearDiskCache() {
        if (imageLoader != null) {
            imageLoader.clearDiskCache();
        }
    }

    public void clearMemoryCache() {
        if (imageLoader != null && !isMemoryCacheCleared) {
            isMemoryCacheCleared = true;
            imageLoader.clearMemoryCache();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared loader's memory cache is cleared when the fragment is destroyed.
        clearMemoryCache();
    }

    /**
     * Starts AccessibilityActivity as the root of a new task, clearing any task it would join.
     * Start errors are only logged.
     */
    public void createView() {
        try {
            Intent mIntent = new Intent();
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mIntent.setClass(getActivity(), AccessibilityActivity.class);
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as createView but for FloatingPermissionActivity. AppClickListener calls it after
     * opening PermissionChecker's settings.
     */
    public void createViewFloating() {
        try {
            Intent mIntent = new Intent();
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mIntent.setClass(getActivity(), FloatingPermissionActivity.class);
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProgressDialog getmDialog() {
        return mDialog;
    }

    @Override
    protected String getTrackModule() {
        return "unnamed";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private final String CAT_STRING = "User";
    private final String LOCK_STRING = "lock";
    private final String UNLOCK_STRING = "unlock";

    //HOme
    private View.OnKeyListener homelistener = new LoaderKeyListener(this);

}
