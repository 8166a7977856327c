/*
 * Decides what a tap on the question text does, based on the launch extras and the saved answer.
 * It either opens the question list for a result with request code 100, or makes the text
 * unclickable.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class QuestionTextClickListener implements View.OnClickListener {

	final QuestionActivity activity;

	QuestionTextClickListener(QuestionActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Bundle bundle = activity.getIntent().getExtras();
		// When the screen was started with no extras, the list always opens.
		if (bundle == null) {
			activity.questionText.setClickable(true);
			activity.startActivityForResult(new Intent(activity,
					QuestionListActivity.class), 100);
		} else {
			activity.password = bundle.getString("question_password");
			if (activity.password != null) {
				// Only the exact string "question_password" locks the text. Any other non-null
				// value opens the list.
				if (!activity.password.equals("question_password")) {
					activity.startActivityForResult(new Intent(activity,
							QuestionListActivity.class), 100);
					activity.questionText.setClickable(true);
				} else {
					activity.questionText.setClickable(false);
				}
			} else {
				String ans = activity.prefs.getString("quesion_ans", "");
				// An empty saved answer means no question has been set yet, so the user must pick
				// one.
				if (ans.equals("")) {
					activity.questionText.setClickable(true);
					activity.startActivityForResult(new Intent(activity,
							QuestionListActivity.class), 100);
				} else {
					// A saved answer can only be changed when both flags are true. Otherwise the
					// text is locked.
					if (activity.prefs.getBoolean("ischange", false)
							&& activity.prefs.getBoolean("IS_VERSION2_1_ABOVE",
									false)) {
						activity.questionText.setClickable(true);
						Intent intent = new Intent(activity,
								QuestionListActivity.class);
						// This extra tells the list that an existing question is being replaced.
						intent.putExtra("changequestion", "changequestion");
						activity.startActivityForResult(intent, 100);
						activity.prefs.getBoolean("IS_VERSION2_1_ABOVE",
								true);
					} else {
						activity.questionText.setClickable(false);
					}
				}
			}

		}
	}
}
