package com.cyraren.applocker.activity;

import android.view.View;

/**
 * Only d reacts: it shows scaleLayout and hides spinnerLayout; the other callbacks are empty.
 */
class BoostShowProgressListener implements b.h.a.a_2.a_3 {
	final private BoostActivity activity;

	BoostShowProgressListener(BoostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void c(b.h.a.a_2 animation) { }

	@Override
	public void d(b.h.a.a_2 animation) {
		activity.scaleLayout.setVisibility(View.VISIBLE);
		activity.spinnerLayout.setVisibility(View.GONE);
	}

	@Override
	public void a(b.h.a.a_2 animation) { }

	@Override
	public void b(b.h.a.a_2 animation) { }
}
