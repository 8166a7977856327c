package com.cyraren.applocker.activity;

import android.os.Bundle;

import com.cyraren.applocker.function.unblockwindow.ActivityStarter;

/**
 * d opens ResultActivity with boost/done extras, then shows the ad; other callbacks are empty.
 */
class BoostFinishResultListener implements b.h.a.a_2.a_3 {
	final private BoostActivity activity;

	BoostFinishResultListener(BoostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void c(b.h.a.a_2 animation) { }

	@Override
	public void d(b.h.a.a_2 animation) {
		// Differs from BoostDoneResultListener only in the status value.
		Bundle bundle = new Bundle();
		bundle.putString( "tool_type", "boost" );
		bundle.putString( "tool_status", "done" );
		ActivityStarter.startWithExtras(activity.getApplicationContext(), ResultActivity.class, bundle);
		activity.showAd();
	}

	@Override
	public void a(b.h.a.a_2 animation) { }

	@Override
	public void b(b.h.a.a_2 animation) { }
}
