/*
 * Update listener for the countdown built in ResultPresenter.animateCounter: each frame writes the
 * current integer as a formatted size into a TextView and shows negative frames as zero.
 */
package com.cyraren.applocker.core;

import android.widget.TextView;

import base.util.format.FileSizeFormatter;

import com.nineoldandroids.animation.ValueAnimator;

class CountLabelUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ResultPresenter owner;

    final TextView label;

    CountLabelUpdater(ResultPresenter owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The cast needs an integer animator such as ValueAnimator.ofInt; a value below zero is
        // shown as 0.
        int value = (Integer) animation.getAnimatedValue();
        if(value < 0) {
            value = 0;
        }

        label.setText(FileSizeFormatter.formatSizeFull(owner.getContext(), value));
    }
}
