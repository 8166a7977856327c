/*
 * Base for fragment pager adapters that keeps the FragmentManager and ViewPager it was built with,
 * so a caller can fetch a page fragment that has already been created, by position.
 * findFragmentByIndex rebuilds the tag that FragmentPagerAdapter gives the fragments it adds, then
 * asks the stored manager for it. The constructor must get the same manager and pager the adapter
 * is used with, or the lookup finds nothing.
 */
package com.cyraren.applocker.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class BasePagerAdapter extends FragmentPagerAdapter
{
	private FragmentManager fm;
	private ViewPager pager;

	public BasePagerAdapter(FragmentManager fm, ViewPager pager)
	{
		super(fm);
		setFM(fm);
		setPager(pager);
	}//end BasePagerAdapter()

	/**
	 * Mirrors FragmentPagerAdapter's tag format, "android:switcher:" plus view id plus item id;
	 * for pager id 7 and index 2 the tag is "android:switcher:7:2". This matches only while item
	 * ids equal positions, which is FragmentPagerAdapter's default.
	 */
	private static String makeFragmentName(int v, int index)
	{
		return "android:switcher:" + v + ":" + index;
	}//end makeFragmentName()

	/**
	 * Returns null when the page at this index has not been created yet or is no longer held by
	 * the manager.
	 */
	public Fragment findFragmentByIndex(int index)
	{
		Fragment fragment = getFM().findFragmentByTag(makeFragmentName(getPager().getId(), index));
		return fragment;
	}//end findFragmentByIndex()

	public FragmentManager getFM()
	{
		return fm;
	}//end getFM()

	public ViewPager getPager()
	{
		return pager;
	}//end getPager()

	public void setFM(FragmentManager fm)
	{
		this.fm = fm;
	}//end setFM()

	public void setPager(ViewPager pager)
	{
		this.pager = pager;
	}//end setPager()
}
