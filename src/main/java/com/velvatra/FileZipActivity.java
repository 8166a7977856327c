/*
 * Hosts FileZipFragment under a title bar and sends back presses to it first, so a back press can
 * clear the fragment's selection instead of closing the screen. It also retitles the bar with the
 * selected count carried by each SelectionEvent.
 */
package com.velvatra;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.event.SelectionEvent;

import de.greenrobot.event.EventBus;

public class FileZipActivity extends BaseTitlebarFragmentActivity {

    public static final String FRAGMENT_TAG = "VideoFragment";

    private FileZipFragment mFragment;

    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.title = getResources().getString(R.string.zm_file_compress_titlebar_title);
        setTitle(this.title);

        setContentView(R.layout.file_zip_activity_layout);

        // Looked up by tag first, so after the activity is recreated the restored fragment is
        // reused rather than a second one added.
        mFragment = (FileZipFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = new FileZipFragment();
            Bundle args = new Bundle();
            mFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.file_root_layout, mFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the press first; the activity goes back only if pressBack returns
        // false.
        if (mFragment.pressBack()) {
            return;
        }
        super.onBackPressed();
    }

    public void onEventMainThread(SelectionEvent event){
        try{
            int count = event.getCount();

            // A positive count, such as 3, is filled into the count title; zero or less restores
            // the plain title kept from onCreate. Errors are only printed.
            if(count > 0){
                updateTitle(String.format(getString(R.string.zm_file_selected_zip_count_title), count+""));
            } else {
                updateTitle(this.title);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }
    @Override
    public String getTrackModule() {
        return "v8_fm_compress";
    }


    @Override
    public boolean onTitlebarBackClick(View view) {
        // Returns false when the fragment consumed the press, and true otherwise.
        if (Build.VERSION.SDK_INT > 4) {
            if (mFragment.pressBack()) {
                return false;
            }
        }
        return true;
    }
}
