package com.cyraren.applocker.activity;

import android.view.View;

/**
 * Same body as CleanShowProgressListener: d shows scaleLayout and hides spinnerLayout; others are
 * empty.
 */
class CleanHideProgressListener implements b.h.a.a_2.a_3 {
	final private CleanActivity activity;

	CleanHideProgressListener(CleanActivity activity) {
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
