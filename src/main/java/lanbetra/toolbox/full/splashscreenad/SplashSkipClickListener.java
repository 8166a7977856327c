/*
 * Handles the skip button on the splash ad screen by stopping the countdown view and then closing
 * the activity.
 */
package lanbetra.toolbox.full.splashscreenad;

import android.view.View;

import util.ui.CountDownProgressView;

class SplashSkipClickListener implements View.OnClickListener {
	final SplashScreenAdActivity activity;
	final CountDownProgressView progressView;
	
	SplashSkipClickListener(SplashScreenAdActivity a, CountDownProgressView pv) { 
		activity = a; 
		progressView = pv;
	}
	
	@Override
	public void onClick(View v) {
		progressView.stop();
		activity.finish();
	}

}
