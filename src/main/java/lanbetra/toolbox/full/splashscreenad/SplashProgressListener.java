/*
 * Receives progress updates from a CountDownProgressView for the splash ad activity and ignores
 * every value reported.
 */
package lanbetra.toolbox.full.splashscreenad;

import util.ui.CountDownProgressView;

class SplashProgressListener implements CountDownProgressView.OnProgressListener {
	final SplashScreenAdActivity activity;
	
	SplashProgressListener(SplashScreenAdActivity a) { activity = a; }
	
	@Override
	public void onProgress(int progress) {
	}

}
