/*
 * Drives the file manager home screen: it shows used and total space for internal storage and,
 * when one is found, external storage, and routes taps to a file browser or a storage analysis
 * screen. onResume rebuilds the storage rows, big-file and duplicate-file entries, then starts
 * both scanners, so the figures refresh each time the screen comes back. Per-category file counts
 * arrive as FileCountEvent objects and are gathered in a six-slot array before being passed to the
 * function view. Four small static listeners hold a path and call back into the activity, and two
 * static helpers read and write a locked flag in the application preferences.
 */
package com.velvatra;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.Analytics;
import base.android.BaseApplication;
import base.util.ScreenUtil;
import base.util.format.StoragePathUtils;
import base.util.format.StorageStats;
import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.occupancy.StorageAnalysisActivity;
import com.velvatra.event.FileCountEvent;
import com.velvatra.scan.StorageScanner;
import com.velvatra.util.FileScanner;
import com.velvatra.view.HomeFunctionView;
import com.iconics.view.IconicsImageView;
import com.cyraren.applocker.R;
import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;
import lanbetra.toolbox.full.iconicdroid.Toolbox;

public class FileManagerMainActivity extends BaseTitlebarFragmentActivity {
    private RelativeLayout sdStorageLayout;
    private TextView deviceStorageText;
    private ProgressBar deviceProgress;
    private RelativeLayout deviceStorageLayout;
    private TextView sdStorageText;
    private ProgressBar sdProgress;
    private HomeFunctionView functionView;
    /**
     * One slot per file category: event type 1 to 6 is stored at index 0 to 5, and the whole array
     * is handed to the function view on every update.
     */
    private int[] counts;

    @Override
    public String getTrackModule() {
        return "v8_fm";
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_home_activity_layout);
        setTitle(R.string.file_manage);
        // Six zeros so the function view starts with a count for every category before any scan
        // result arrives.
        counts = new int[]{0,0,0,0,0,0};
        functionView = (HomeFunctionView) findViewById(R.id.function_layout);
        deviceStorageLayout = (RelativeLayout) findViewById(R.id.rl_content_1);
        deviceStorageText = (TextView) findViewById(R.id.tv_device_storage);
        sdStorageLayout = (RelativeLayout) findViewById(R.id.rl_content_2);
        sdStorageText = (TextView) findViewById(R.id.tv_sd_storage);
        deviceProgress = (ProgressBar) findViewById(R.id.size_progress_device);
        sdProgress = (ProgressBar) findViewById(R.id.size_progress_sd);
        functionView.setClickFilterListener(new HomeFunctionLongClickListener(this));

        // Any Throwable from the free-version hook or the analytics call is swallowed, so a
        // failure there cannot stop the screen from opening.
        if (!ScreenUtil.isAdFree(this.getContext())) {
            try {
                onFreeVersionInit();
                Analytics.sendEvent(this.getContext().getApplicationContext(), "AD_V8_FileManager_Pageshow_free");
            } catch (Throwable t) {
            }
        }
    }

    // Hook for the free version; does nothing here.
    public void onFreeVersionInit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The greenrobot EventBus naming convention delivers events to this method on the main thread,
     * which is why it may update views directly.
     */
    public void onEventMainThread(FileCountEvent event) {
        int index = event.type;
        int result = event.count;

        // Types outside 1 to 6 change no slot but still resend the current counts; for example,
        // type 3 with count 42 sets counts[2] to 42.
        if (index==1) {
            counts[0]=result;
        }else if (index==2) {
            counts[1]=result;
        }else if (index==3) {
            counts[2]=result;
        }else if (index==4) {
            counts[3]=result;
        }else if (index==5) {
            counts[4]=result;
        }else if (index==6) {
            counts[5]=result;
        }
        functionView.updateCounts(counts);
    }


    private void startFileScan() {
        FileScanner.getInstance().startScan(this);
        StorageScanner.startScan(false);
    }

    private void updateAdVisibility() {
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.fm_ad_layout);
        // This only ever hides the ad area and never makes it visible again.
        if (ScreenUtil.isAdFree(this)) {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The storage rows are built here rather than in onCreate, so the space figures are
        // recalculated whenever the user returns.
        super.onResume();
        setupStorageEntries();
        updateAdVisibility();
        startFileScan();
    }

    private void setupStorageEntries() {
        final String internalPath = StoragePathUtils.getStoragePath(this, false);
        final String sdPath = StoragePathUtils.getStoragePath(this, true);
        // An empty internal path falls back to "/", which updateStorageInfo later measures as
        // "/data".
        final String path = TextUtils.isEmpty(internalPath) ? "/" : internalPath;
        updateStorageInfo(path, deviceStorageText, deviceProgress);
        deviceStorageLayout.setOnClickListener(new InternalStorageClickListener(this, path));
        String finalSdPath;
        // The external storage entry is hidden on API 19-20
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                finalSdPath = "";
        } else {
            finalSdPath = sdPath;
        }
        // An empty external path, whether none was found or the API check cleared it, hides the
        // external row and leaves its old listener untouched.
        if (TextUtils.isEmpty(finalSdPath)) {
            sdStorageLayout.setVisibility(View.GONE);
        } else {
            sdStorageLayout.setVisibility(View.VISIBLE);
            updateStorageInfo(finalSdPath, sdStorageText, sdProgress);
            sdStorageLayout.setOnClickListener(new SdStorageClickListener(this, finalSdPath));
        }
        // finalSdPath is passed on, not sdPath, so the external big-file entry is hidden in the
        // same cases as the external storage row.
        setupBigFileEntries(path, finalSdPath);
        setupDuplicateFiles();
    }

    private void setupDuplicateFiles() {
        RelativeLayout duplicateLayout = (RelativeLayout)findViewById(R.id.duplicate_files);
        TextView textView = (TextView) duplicateLayout.findViewById(R.id.tv_title);
        TextView tvSummary = (TextView) duplicateLayout.findViewById(R.id.tv_summary);
        IconicsImageView imageView = (IconicsImageView) duplicateLayout.findViewById(R.id.iv_icon);
        imageView.setIcon(Toolbox.Icon.AIO_ICON_DUPLICATE_FILE);
        imageView.setBackgroundColor(IconLoader.getInstance().getColor(R.color.fm_main_duplicate_icon_color));
        textView.setText(R.string.duplicate_files_title);
        tvSummary.setText(R.string.duplicate_files_content);
        duplicateLayout.setOnClickListener(new DuplicateFileLauncher(this));
    }

    private void openStorageAnalysis(String path, boolean fromExtraStorage) {
        try {
            // An empty path returns without opening anything, and any exception from starting the
            // activity is swallowed.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            Intent intent = new Intent(this, StorageAnalysisActivity.class);
            intent.putExtra(FILE_URI, path);
            // Tells the analysis screen whether the path came from external storage: true from the
            // external big-file entry, false from the internal one.
            intent.putExtra(EXTRA_DIR, fromExtraStorage);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Intent extra key for the external-storage flag; the path itself travels under FILE_URI.
     */
    private static final String EXTRA_DIR = "from_extra_dir";

    private void setupBigFileEntries(String internalPath, String sdPath) {
        RelativeLayout bigFile1 = (RelativeLayout)findViewById(R.id.rl_big_file_1);
        TextView textView = (TextView) bigFile1.findViewById(R.id.tv_title);
        TextView tvSummary = (TextView) bigFile1.findViewById(R.id.tv_summary);
        textView.setText(R.string.file_big_file_title1);
        tvSummary.setText(R.string.file_big_file_summary1);
        bigFile1.setOnClickListener(new InternalStorageClickListener2(this, internalPath));

        RelativeLayout bigFile2 = (RelativeLayout)findViewById(R.id.rl_big_file_2);
        TextView textView2 = (TextView) bigFile2.findViewById(R.id.tv_title);
        TextView tvSummary2 = (TextView) bigFile2.findViewById(R.id.tv_summary);
        textView2.setText(R.string.file_big_file_title2);
        tvSummary2.setText(R.string.file_big_file_summary2);
        // The second big-file entry needs an external path and is hidden without one.
        if (TextUtils.isEmpty(sdPath)) {
            bigFile2.setVisibility(View.GONE);
        } else {
            bigFile2.setVisibility(View.VISIBLE);
            bigFile2.setOnClickListener(new SdStorageClickListener2(this, sdPath));
        }
    }

    private String updateStorageInfo(String path, TextView textView, ProgressBar progress) {
        // The root path is swapped for "/data" before sizes are queried, so the internal row
        // reports the data partition.
        final String usePath = path.equals("/") ? "/data" : path;
        long total = StorageStats.getTotalSpace(this.getContext(), usePath);
        long free = StorageStats.getAvailableSpace(this.getContext(), usePath);
        long used = total - free;
        String tips = this.getResources().getString(R.string.examine_ram_free);
        String fmtUsed = Formatter.formatFileSize(this, used);
        String fmtTotal = "/ " + Formatter.formatFileSize(this.getContext(), total);

        textView.setText(tips + fmtUsed + fmtTotal);

        // Whole-number percentage used; for example, total 64 GB and free 16 GB give used 48 GB
        // and 48 * 100 / 64 = 75. A total of zero yields 0 and avoids a division by zero.
        int percent = total > 0 ? (int) (used * 100 / total) : 0;
        progress.setProgress(percent);
        // Returns the same text that was just set on the view.
        return tips + fmtUsed + fmtTotal;
    }

    /**
     * Intent extra key shared by openFileManager and openStorageAnalysis for the path being
     * opened.
     */
    private static final String FILE_URI = "fileUri";

    private void openFileManager(String path) {
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            Intent intent = new Intent(this, FileManagerActivity.class);
            intent.putExtra(FILE_URI, path);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the locked flag, defaulting to true when unset; if reading the preferences throws, it
     * also reports locked.
     */
    public static boolean isFileLocked() {
        try {
            return BaseApplication.getPreferences().getBoolean("key_function_file_locked", true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return true;
    }

    /**
     * Failures while writing are printed and otherwise ignored, so the stored flag may stay
     * unchanged.
     */
    public static void setFileLocked(boolean flag) {
        try {
            BaseApplication.getPreferences().putBoolean("key_function_file_locked", flag);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Holds the internal path chosen in setupStorageEntries and opens it in the file browser on
     * tap.
     */
    private static class InternalStorageClickListener implements View.OnClickListener {
        private final FileManagerMainActivity activity;
        private final String path;

        InternalStorageClickListener(FileManagerMainActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            activity.openFileManager(path);
        }
    }

    /**
     * Behaves the same as InternalStorageClickListener, but is attached only to the external
     * storage row and carries its path.
     */
    private static class SdStorageClickListener implements View.OnClickListener {
        private final FileManagerMainActivity activity;
        private final String path;

        SdStorageClickListener(FileManagerMainActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            activity.openFileManager(path);
        }
    }

    /**
     * Opens storage analysis for the internal path, marked as not coming from external storage.
     */
    private static class InternalStorageClickListener2 implements View.OnClickListener {
        private final FileManagerMainActivity activity;
        private final String path;

        InternalStorageClickListener2(FileManagerMainActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            activity.openStorageAnalysis(path, false);
        }
    }

    /**
     * Opens storage analysis for the external path with the external flag set to true.
     */
    private static class SdStorageClickListener2 implements View.OnClickListener {
        private final FileManagerMainActivity activity;
        private final String path;

        SdStorageClickListener2(FileManagerMainActivity activity, String path) {
            this.activity = activity;
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            activity.openStorageAnalysis(path, true);
        }
    }
}
