/*
 * Runs the activity's scan sequence on its own thread, first setting the activity's running flag
 * to true.
 */
package com.cyraren.applocker.wifi;

class WifiDetectThread extends Thread
{
	final WifiDetectActivity activity;
	
	WifiDetectThread(WifiDetectActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		super.run();
		// Set before the sequence starts, so the flag already reads true while it runs.
		activity.running = true;
		activity.runScanSequence();
	}
}
