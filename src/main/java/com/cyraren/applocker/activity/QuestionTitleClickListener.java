/*
 * Tapping the question title saves the answer and closes the question screen.
 */
package com.cyraren.applocker.activity;

import android.view.View;

class QuestionTitleClickListener implements View.OnClickListener {

	final QuestionActivity activity;

	QuestionTitleClickListener(QuestionActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.saveAnswerAndFinish();
	}
}
