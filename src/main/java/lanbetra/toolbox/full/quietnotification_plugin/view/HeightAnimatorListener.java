package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.view.View;
import android.view.ViewGroup;

import b.h.a.I;

class HeightAnimatorListener implements I.b_2 {
	final DismissListTouchListener owner;
	final ViewGroup.LayoutParams layoutParams;
	final View view;

	HeightAnimatorListener(DismissListTouchListener owner, ViewGroup.LayoutParams layoutParams, View view) {
		this.owner = owner;
		this.layoutParams = layoutParams;
		this.view = view;
	}

	@Override
	public void a(I valueAnimator) {
		layoutParams.height = (Integer) valueAnimator.n();
		// Reassigning the LayoutParams makes the view request a new layout, so the changed height
		// takes effect.
		view.setLayoutParams(layoutParams);
	}
}
