/*
 * Removes dismissed rows from the fragment's animation adapter one position at a time, then
 * refreshes the fragment's shadow, toolbar and status bar texts after each removal.
 */
package com.cyraren.applocker.wifi;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class WifiBoostDismissListener implements OnDismissCallback
{
	final WifiBoostFragment fragment;
	
	WifiBoostDismissListener(WifiBoostFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions)
	{
		// The positions come in reverse sorted order, so removing a later row does not shift the
		// earlier rows still to be removed.
		for (final int position : reverseSortedPositions)
	    {
			// Stops as soon as the fragment is detached, leaving any remaining positions
			// unremoved.
			if (!fragment.isAdded())
			{
				return;
			}
			
			if (fragment.mAnimationAdapter != null && fragment.mAnimationAdapter.getCount() > 0)
			{
				fragment.mAnimationAdapter.removeItem(position);
				fragment.updateShadowText(true);
				fragment.updateToolbarText();
				fragment.updateStatusbarText();
			}
	    }
	}
}
