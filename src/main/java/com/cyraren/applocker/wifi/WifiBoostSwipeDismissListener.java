/*
 * Forwards every swipe-dismiss callback to the fragment's handleOnDismiss, without passing on the
 * list view or the dismissed positions.
 */
package com.cyraren.applocker.wifi;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class WifiBoostSwipeDismissListener implements OnDismissCallback
{
	final WifiBoostFragment fragment;
	
	WifiBoostSwipeDismissListener(WifiBoostFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions)
	{
		fragment.handleOnDismiss();
	}
}
