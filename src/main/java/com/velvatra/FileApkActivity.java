/*
 * Hosts a single FileApkFragment in R.id.main, tagged with FRAGMENT_TAG, and reuses the existing
 * instance after recreation. The title shows the file count from FileCountEvent, delivered on the
 * main thread, and falls back to the plain APK title. Back presses from the system and from the
 * title bar go first to the fragment's pressBack. The activity unregisters from the default
 * EventBus in onDestroy.
 */
package com.velvatra;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.event.FileCountEvent;

import de.greenrobot.event.EventBus;

public class FileApkActivity extends BaseTitlebarFragmentActivity {
	public static final String FRAGMENT_TAG = "VideoFragment";

	private FileApkFragment mFragment;

	private String title;

	@Override
	public void onBackPressed() {
		// pressBack returns true when the fragment has handled back itself. Only otherwise does
		// the activity close.
		if (!mFragment.pressBack()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getResources().getString(R.string.apk_file_title);
		setTitle(title);
		setContentView(R.layout.video_activity);
		// Looking the fragment up by tag first means a recreated activity does not add a second
		// copy.
		mFragment = (FileApkFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		if (mFragment == null) {
			mFragment = new FileApkFragment();
			Bundle args = new Bundle();
			mFragment.setArguments(args);
			// The commit allows state loss, so adding the fragment does not throw if state has
			// already been saved.
			getSupportFragmentManager().beginTransaction().add(
					R.id.main, mFragment,
					FRAGMENT_TAG).commitAllowingStateLoss();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public String getTrackModule() {
		return "v8_fm_apks";
	}
	
	public void onEventMainThread(FileCountEvent event) {
		try {
			int number = event.getCount();
			// A count of 5 fills the format string with "5". A count of zero or less restores the
			// title saved in onCreate.
			if (number > 0) {
				updateTitle(String.format(getString(R.string.menu_video_title), number + ""));
			} else {
				updateTitle(title);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onTitlebarBackClick(View v) {
		// Returns false when the fragment consumed the back press and true otherwise. Below DONUT
		// it always returns true.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			if (mFragment.pressBack()) {
				return false;
			} else {
				return true;
			}
		}
		return true;
	}

	@Override
	public boolean isTrackEnabled() {
		return true;
	}
}
