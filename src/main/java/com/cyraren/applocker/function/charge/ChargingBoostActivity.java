/*
 * Full-screen, two-page charging screen that can show over the lock screen. onCreate sets the
 * window flags, inflates the layout and attaches BoostPagerAdapter, whose page 0 is a bare
 * Fragment and page 1 a ChargingScreenFragment, then opens on the last page. Swiping to page 0
 * finishes the activity, and so do the Back and Home keys.
 */
package com.cyraren.applocker.function.charge;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyraren.applocker.R;
import com.cyraren.applocker.function.base.BaseFragmentActivity;
import com.cyraren.applocker.function.base.BaseFragmentPagerAdapter;

public class ChargingBoostActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
	private ViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags make the window full-screen and let it show over the lock screen while
		// dismissing the keyguard.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		
		setContentView(R.layout.screen_charge_activity);
		viewPager = findViewById(R.id.viewpager);
		pagerAdapter = new BoostPagerAdapter(getSupportFragmentManager(), viewPager);
		viewPager.setAdapter(pagerAdapter);
		//out of range; the pager clamps it to the last page
		viewPager.setCurrentItem(2);
		// The listener is registered after setCurrentItem, so the initial jump to the last page
		// does not reach onPageSelected.
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 is the empty page, so swiping onto it closes the screen; page 1 needs no action.
		switch (position) {
		case 0:
			finish();
			break;
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home call finish() and still reach super.onKeyDown, because the Menu test is a
		// separate if. Menu returns false, so it is reported as not handled, and every other key
		// goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_HOME){
			finish();
		} if (keyCode == KeyEvent.KEYCODE_MENU) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * FragmentPagerAdapter calls getItem only for a position whose fragment it has not yet
	 * created, so each page is built here once per manager.
	 */
	private class BoostPagerAdapter extends BaseFragmentPagerAdapter {

		public BoostPagerAdapter(FragmentManager fm, ViewPager vp) {
			super(fm, vp);
		}

		@Override
		public Fragment getItem(int position) {
			// Only positions 0 and 1 exist, since getCount() returns 2; any other position gets null.
			switch (position) {
			case 0:
				return new Fragment();
			case 1:
				return   ChargingScreenFragment.newInstance();
			}

			return null;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Every page gets an empty title.
			return "";
		}
	}
}
