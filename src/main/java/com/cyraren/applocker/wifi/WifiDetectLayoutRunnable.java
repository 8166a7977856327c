/*
 * Lays out the detect screen's parallax once. It takes the scan panel's button container x
 * position as the scroll factor, applies the parallax to the title, then makes the title opaque.
 */
package com.cyraren.applocker.wifi;

import com.nineoldandroids.view.ViewHelper;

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
		activity.listPresenter.scrollFactor = activity.scanPresenter.panel.buttonContainer.getX();
		activity.listPresenter.applyParallax(activity.scanPresenter, activity.titleText);
		// Opacity is restored only after the parallax has placed the title, so it does not show in
		// the wrong spot first.
		ViewHelper.setAlpha(activity.titleText, 1.0F);
	}
}
