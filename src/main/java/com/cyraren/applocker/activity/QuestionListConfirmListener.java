/*
 * Confirm button listener that returns the chosen security question. It reads the stored index,
 * puts that entry of questionTexts under the "question" extra, and finishes with result code -1
 * (Activity.RESULT_OK).
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.view.View;

class QuestionListConfirmListener implements View.OnClickListener {
	final QuestionListActivity activity;
	
	QuestionListConfirmListener(QuestionListActivity questionlistactivity) {
		this.activity = questionlistactivity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// The index is saved by QuestionListItemClickListener. If nothing is stored, the first
		// question (index 0) is returned.
		int index = this.activity.prefs.getInt("question_position", 0);
		intent.putExtra("question",  this.activity.questionTexts[index]);
		this.activity.setResult(-1, intent);
		this.activity.finish();
	}

}
