/*
 * Reapplies the list presenter's parallax to the scan panel and title on every scroll change. The
 * scroll offset and flags are not passed on, and down, up and cancel events do nothing.
 */
package com.cyraren.applocker.wifi;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

class WifiDetectScrollListener implements ObservableScrollViewCallbacks
{
	final WifiDetectActivity activity;
	
	WifiDetectScrollListener(WifiDetectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging)
	{
		// The presenter works out the position itself, so only the views are passed.
		activity.listPresenter.applyParallax(activity.scanPresenter, activity.titleText);
	}
	
	@Override
	public void onDownMotionEvent() {}
	
	@Override
	public void onUpOrCancelMotionEvent(ScrollState newScrollState) {}
}
