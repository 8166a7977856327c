/*
 * Hosts one SimpleAnalysisListFragment and passes it the intent extras as arguments. It routes
 * both back actions to the fragment first and turns selection events into a count in the title.
 */
package com.velvatra.occupancy;

import android.os.Bundle;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.R;
import com.velvatra.type.SelectionEvent;

/**
 * Host of the storage analysis list. Extras: "fileUri" (folder to analyse) and "from_extra_dir"
 * (true for the SD card).
 */
public class StorageAnalysisActivity extends BaseTitlebarFragmentActivity {
    public static final String FRAGMENT_TAG = "AnalysisFragment";

    private SimpleAnalysisListFragment mFragment;
    private String title;

    @Override
    public void onBackPressed() {
        // The activity closes only when there is no fragment or the fragment does not handle the
        // back press.
        if (mFragment == null || !mFragment.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onTitlebarBackClick(View view) {
        // The title bar's back goes up inside the list first, like the back key.
        return mFragment == null || !mFragment.handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);
        title = getString(R.string.file_big_file_title1);
        setTitle(title);
        // After recreation the fragment is found by its tag and reused, so a second one is not
        // added.
        mFragment = (SimpleAnalysisListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            mFragment = new SimpleAnalysisListFragment();
            Bundle args = new Bundle();
            args.putString("fileUri", getIntent().getStringExtra("fileUri"));
            args.putBoolean("from_extra_dir", getIntent().getBooleanExtra("from_extra_dir", false));
            mFragment.setArguments(args);
            // commitAllowingStateLoss lets the add go through even after the state was saved.
            getSupportFragmentManager().beginTransaction().add(R.id.main, mFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * EventBus calls this on the main thread, as its onEventMainThread naming implies. A count of
     * 3 shows R.string.selected formatted with "3"; zero or less restores the title set in
     * onCreate.
     */
    public void onEventMainThread(SelectionEvent event) {
        int count = event.getCount();
        if (count > 0) {
            updateTitle(String.format(getString(R.string.selected), "" + count));
        } else {
            updateTitle(title);
        }
    }

    @Override
    public String getTrackModule() {
        return "v8_fm_analysis";
    }
}
