/*
 * onCreate works out the folder and title from the intent, then adds a SimpleFileListFragment
 * under a fixed tag with them as its arguments. Back presses go to the fragment first, and title
 * changes reach the title bar through onTitleChanged.
 */
package com.velvatra;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.lists.SimpleFileListFragment;

import java.io.File;

/**
 * Folder browser. Extras: "fileUri" (folder or file path, may be Uri-encoded), "locateKeyword"
 * (name to select), "changeTitle" (title to show), "key_from_home_downloads".
 */
public class FileManagerActivity extends BaseTitlebarFragmentActivity {
    /**
     * The tag lets a recreated activity find the fragment that the fragment manager restored.
     */
    public static final String FRAGMENT_TAG = "ListFragment";

    private SimpleFileListFragment mFragment;

    @Override
    public void onBackPressed() {
        // The list goes up one folder first; the activity closes at the starting folder.
        if (mFragment == null || !mFragment.pressBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);

        String path = getIntent().getStringExtra("fileUri");
        // With no path, the external storage root is used; otherwise the path is Uri-decoded, so
        // "/sdcard/My%20Files" becomes "/sdcard/My Files".
        path = TextUtils.isEmpty(path) ? Environment.getExternalStorageDirectory().getAbsolutePath() : Uri.decode(path);
        String title = getIntent().getStringExtra("changeTitle");
        // Without a given title, the last path segment is shown: "/storage/emulated/0/Download"
        // shows "Download".
        setTitle(TextUtils.isEmpty(title) ? new File(path).getName() : title);

        mFragment = (SimpleFileListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // A fragment is created only when none was restored, so a second list is never added on
        // top of the first.
        if (mFragment == null) {
            mFragment = new SimpleFileListFragment();
            Bundle args = new Bundle();
            args.putString("com.extra.DIR_PATH", path);
            args.putString("com.extra.FILENAME", getIntent().getStringExtra("locateKeyword"));
            args.putBoolean("key_from_home_downloads", getIntent().getBooleanExtra("key_from_home_downloads", false));
            mFragment.setArguments(args);
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.main, mFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The list names the shown folder through setTitle; the title bar follows it.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        updateTitle(title);
    }

    @Override
    public String getTrackModule() {
        // The fixed module name this screen reports through getTrackModule.
        return "v8_fm_filelist";
    }
}
