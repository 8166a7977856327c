/*
 * Click listener that finishes its ResultActivity on any click.
 */
package com.cyraren.applocker.activity;

import android.view.View;

class ResultCloseListener  implements View.OnClickListener {
	final ResultActivity activity;
	
	ResultCloseListener(ResultActivity resultactivity) {
		this.activity = resultactivity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
