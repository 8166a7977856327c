/*
 * Click handler that passes a fixed Play Store listing URL to FullAdActivity.openGplay, leaving
 * the navigation to the activity.
 */
package com.cyraren.applocker.adtool;

import android.view.View;

class FullAdGplayClickListener implements View.OnClickListener{
	final FullAdActivity activity;

	public FullAdGplayClickListener(FullAdActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.openGplay("https://play.google.com/store/apps/details?id=blockpuzzle.puzzle.game.relax");
	}
}
