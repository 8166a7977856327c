package com.cyraren.applocker.core;

import android.widget.TextView;

import com.cyraren.applocker.function.util.FileSizeFormatter;

import compat.anim.animation.TweenAnimator;

/**
 * Shows each animated value as a formatted file size. The value must be an Integer, or the cast
 * throws.
 */
class CountLabelUpdater implements TweenAnimator.UpdateListener {

    final ResultPresenter owner;

    final TextView label;

    CountLabelUpdater(ResultPresenter owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onUpdate(TweenAnimator animation) {

        // Negative values are shown as zero.
        int value = (Integer) animation.getValue();
        if(value < 0) {
            value = 0;
        }

        label.setText(FileSizeFormatter.formatSize(owner.getContext(), value));
    }
}
