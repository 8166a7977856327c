/*
 * Click handler that asks the forgot-password activity to open a fixed Play Store listing URL
 * through its openGplay method.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class ForgetPassGplayClickListener implements View.OnClickListener{
	final ForgetPassSplashActivity activity;

	public ForgetPassGplayClickListener(ForgetPassSplashActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.openGplay("https://play.google.com/store/apps/details?id=blockpuzzle.puzzle.game.relax");
	}
}
