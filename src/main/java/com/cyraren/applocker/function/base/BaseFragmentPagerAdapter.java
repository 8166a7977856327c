package com.cyraren.applocker.function.base;

import androidx.fragment.app.m;
import androidx.fragment.app.y;
import androidx.viewpager.widget.ViewPager;

/**
 * Hands the manager to y and also keeps the manager and the pager for subclasses of this adapter.
 */
public abstract class BaseFragmentPagerAdapter extends y {

	private ViewPager viewPager;
	private m fragmentManager;
	
	public BaseFragmentPagerAdapter(m fm, ViewPager vp) {
		super(fm);
		setFragmentManager(fm);
		setViewPager(vp);
	}

	public void setFragmentManager(m fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}
}
