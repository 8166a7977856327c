package com.cyraren.applocker.activity;

import android.os.Bundle;

import com.cyraren.applocker.function.unblockwindow.ActivityStarter;

/**
 * d opens ResultActivity with clean/doing extras, then shows the ad; other callbacks are empty.
 */
class CleanDoneResultListener implements b.h.a.a_2.a_3 {
	final private CleanActivity activity;

	CleanDoneResultListener(CleanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void c(b.h.a.a_2 animation) { }

	@Override
	public void d(b.h.a.a_2 animation) {
		// Differs from CleanFinishResultListener only in the status value.
		Bundle bundle = new Bundle();
		bundle.putString( "tool_type", "clean" );
		bundle.putString( "tool_status", "doing" );
		ActivityStarter.startWithExtras(activity.getApplicationContext(), ResultActivity.class, bundle);
		activity.showAd();
	}

	@Override
	public void a(b.h.a.a_2 animation) { }

	@Override
	public void b(b.h.a.a_2 animation) { }
}
