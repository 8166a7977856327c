/*
 * Hosts a one-page ViewPager whose adapter supplies a WifiBoostFragment, with the title bar's ad,
 * action and menu hidden. A ScanCompleteEvent from the fragment is received through an
 * EventBus-style handler that keeps the menu hidden, and the activity unregisters from the default
 * EventBus on destroy. A HomeKeyWatcher attached on resume and detached on pause makes the Home
 * key finish the activity.
 */
package com.cyraren.applocker.wifi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cyraren.applocker.HomeKeyWatcher;
import com.cyraren.applocker.R;
import base.util.ui.fragment.BasePagerAdapter;
import com.cyraren.applocker.titlebar.BaseTitlebarFragmentActivity;
import com.cyraren.applocker.util.SystemUtils;

import de.greenrobot.event.EventBus;

public class WifiBoostActivity extends BaseTitlebarFragmentActivity implements View.OnClickListener, HomeKeyWatcher.HomeKeyListener {
	public static final String TAG = "WifiBoostActivity";
	public WifiBoostPagerAdapter mAdapter;
	private ViewPager mPager;
	private int mIntentFrom = 0;
	private HomeKeyWatcher mHomeWatcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_boost);
		SystemUtils.closeSystemDialogs(WifiBoostActivity.this);
		mPager = (ViewPager) findViewById(R.id.ViewPager_contain);
		mPager.setOffscreenPageLimit(1);

		// The adapter is given both the fragment manager and the pager it will serve.
		mAdapter = new WifiBoostPagerAdapter(getSupportFragmentManager(), mPager);

		mPager.setAdapter(mAdapter);
		if (mTitlebarView != null) {
			mTitlebarView.setAdVisible(false);
			mTitlebarView.setActionVisible(false);
			mTitlebarView.setMenuVisible(false);
		}
		initIntentFrom();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * Named by the EventBus convention for delivery on the main thread; it hides the menu again
	 * once the scan completes.
	 */
	public void onEventMainThread(WifiBoostFragment.ScanCompleteEvent event) {
		if (mTitlebarView != null) {
			mTitlebarView.setMenuVisible(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from the default EventBus after the base class has finished its
		// own teardown.
		EventBus.getDefault().unregister(this);
	}

	private void initIntentFrom() {

	}

	@Override
	public void finish() {
		super.finish();
	}

	private class WifiBoostPagerAdapter extends BasePagerAdapter {
		public WifiBoostPagerAdapter(FragmentManager fm, ViewPager pager) {
			super(fm, pager);
		}

		@Override
		public Fragment getItem(int position) {
			// Only position 0 yields a fragment; any other position returns null, and getCount of
			// 1 means only position 0 is requested.
			Fragment fragment = null;
			switch (position) {
				case 0:
					fragment = new WifiBoostFragment();
					break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return 1;
		}
	}

	@Override
	public void onTitlebarViewMenuClick(View v) {
		super.onTitlebarViewMenuClick(v);
	}

	protected Activity getActivity() {
		return this;
	}

	@Override
	public boolean isTrackEnabled() {
		return false;
	}

	@Override
	public void onHomePressed() {
		try {
			finish();
		}catch(Throwable t) {
			t.printStackTrace();
		}
	}

	@Override
	public void onHomeLongPressed() {
		
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			mHomeWatcher.setListener(null);
			mHomeWatcher.stopWatch();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
	@Override
	public void onResume() {
		// The title is set before super.onResume, so it is already in place when the base class's
		// resume handling runs.
		setTitle(getString(R.string.boost));
		super.onResume();
		try{
			// Recreated on every resume and released in onPause, so the Home key finishes this
			// screen only while it is visible.
			mHomeWatcher = new HomeKeyWatcher(getApplicationContext());
			mHomeWatcher.setListener(this);
			mHomeWatcher.startWatch();
		} catch(Throwable t) {
			t.printStackTrace();
		}
	}
}
