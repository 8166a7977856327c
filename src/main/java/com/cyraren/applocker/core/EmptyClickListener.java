/*
 * Click listener that keeps a panel reference but has an empty onClick, so assigning it makes a
 * click do nothing.
 */
package com.cyraren.applocker.core;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final BoostAnimHolder panel;

    EmptyClickListener(BoostAnimHolder panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {

    }
}
