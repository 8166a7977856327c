package com.cyraren.applocker.util;

import android.view.View;

/**
 * Exit dialog NoOpClickListener.
 * 
 * 
 */
final class NoOpClickListener implements View.OnClickListener {

    /**
     * Setting any listener makes the view clickable, so taps on it are consumed rather than
     * reaching views beneath.
     */
    @Override
    public void onClick(View v) {
        // Deliberately no-op.
    }
}
