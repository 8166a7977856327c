/*
 * Closes the result screen by finishing its ResultActivity whenever the attached view is tapped.
 */
package com.cyraren.applocker.activity;

import android.view.View;

class ResultCloseClickListener implements View.OnClickListener {

    final ResultActivity activity;

    ResultCloseClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
