package com.cyraren.applocker.function.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Hands the manager to FragmentPagerAdapter and also keeps the manager and the pager for subclasses of this adapter.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

	private ViewPager viewPager;
	private FragmentManager fragmentManager;
	
	public BaseFragmentPagerAdapter(FragmentManager fm, ViewPager vp) {
		super(fm);
		setFragmentManager(fm);
		setViewPager(vp);
	}

	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}
}
