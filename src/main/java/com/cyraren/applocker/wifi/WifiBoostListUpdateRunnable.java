/*
 * Holds an adapter and a list of items, and when run hands that list to the adapter's
 * animateDismiss.
 */
package com.cyraren.applocker.wifi;

import java.util.ArrayList;

class WifiBoostListUpdateRunnable implements Runnable {
	final WifiBoostFragment fragment;
	final CoolerAnimateDismissAdapter updater;
	final ArrayList items;
	
	WifiBoostListUpdateRunnable(WifiBoostFragment fragment, CoolerAnimateDismissAdapter updater, ArrayList items)
	{
		this.fragment = fragment;
		this.updater = updater;
		this.items = items;
	}
	
	@Override
	public void run()
	{
		// The list is passed as given, so the adapter dismisses exactly the items chosen when this
		// runnable was built.
		updater.animateDismiss(items);
	}
}
