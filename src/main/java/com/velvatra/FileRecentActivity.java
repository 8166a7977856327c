/*
 * Hosts one FileRecentFragment under a fixed tag and sets the recent-files title. Both the system
 * back key and the titlebar back button ask the fragment's pressBack first, and fall back to
 * default handling only when the fragment does not consume it.
 */
package com.velvatra;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

public class FileRecentActivity extends BaseTitlebarFragmentActivity {

	public static final String FRAGMENT_TAG = "RecentFragment";
	private FileRecentFragment mFragment;
	
	@Override
	public String getTrackModule() {
		return FileRecentActivity.class.getSimpleName();
	}

	@Override
	public void onBackPressed() {
		// A true from pressBack means the fragment handled back, so the activity stays open.
		if(mFragment.pressBack()) {
		}
		else
			super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String title = getResources().getString(R.string.title_recent);
		setTitle(title);
		
		setContentView(R.layout.activity_storage_root);
		
		// After recreation, the FragmentManager restores the fragment under this tag. Adding only
		// when none is found avoids stacking a duplicate, and commitAllowingStateLoss lets the add
		// go ahead even after state has been saved.
		mFragment = (FileRecentFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
	    if (mFragment == null) {
	    	mFragment = new FileRecentFragment();
	    	Bundle args = new Bundle();
	    	mFragment.setArguments(args);
	    	getSupportFragmentManager().beginTransaction()
	    									  .add(R.id.content_root, mFragment, FRAGMENT_TAG)
	    									  .commitAllowingStateLoss();
	    }
	}
	
	@Override
	public boolean onTitlebarBackClick(View view) {
		// On DONUT or older this returns true without consulting the fragment. Otherwise it
		// returns false when the fragment consumed back and true when it did not.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) {
			return true;
		}
		if(mFragment.pressBack()) {
			return false;
		}
		return true;
	}

}
