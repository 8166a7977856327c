/*
 * Hosts the video list fragment under a title bar, offering each back press to the fragment first.
 * When a FileVideoCountEvent arrives on the main thread, it puts the video count in the title, and
 * it restores the plain title when the count is zero or less.
 */
package com.velvatra;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.event.FileVideoCountEvent;

import de.greenrobot.event.EventBus;

public class FileVideoActivity extends BaseTitlebarFragmentActivity {

    public static final String FRAGMENT_TAG = "VideoFragment";
    private FileVideoFragment mFragment;
    private String title;

    @Override
    public void onBackPressed() {
        if (!mFragment.pressBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(R.string.app_name_video);
        setTitle(title);
        setContentView(R.layout.activity_file_videos);
        // After recreation the fragment is found by tag and reused, so a second copy is not added
        // to the container.
        mFragment = (FileVideoFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = new FileVideoFragment();
            Bundle args = new Bundle();
            mFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A positive count is formatted into the count title as a string; zero or a negative count
     * restores the base title. Errors are printed and otherwise ignored.
     */
    public void onEventMainThread(FileVideoCountEvent event) {
        try {
            int count = event.getCount();
            if (count > 0) {
                updateTitle(String.format(getString(R.string.app_name_count), "" + count));
            } else {
                updateTitle(title);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onTitlebarBackClick(View view) {
        // On SDK 4 or lower this returns true without asking the fragment; otherwise it returns
        // true only when the fragment did not consume the back press.
        return Build.VERSION.SDK_INT <= 4 || !mFragment.pressBack();
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    @Override
    public String getTrackModule() {
        return "v8_fm_videos";
    }
}
