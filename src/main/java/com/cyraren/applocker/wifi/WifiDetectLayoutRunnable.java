package com.cyraren.applocker.wifi;

import lib.anim.view.ViewPropertyHelper;

class WifiDetectLayoutRunnable implements Runnable
{
	final WifiDetectActivity activity;
	
	WifiDetectLayoutRunnable(WifiDetectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// Reads the anchor's X, which only holds its real value after layout. Then the title is
		// synced and made fully opaque.
		activity.listPresenter.anchorX = activity.scanPresenter.panel.anchorView.getX();
		activity.listPresenter.syncTitle(activity.scanPresenter, activity.titleText);
		ViewPropertyHelper.setAlpha(activity.titleText, 1.0F);
	}
}
