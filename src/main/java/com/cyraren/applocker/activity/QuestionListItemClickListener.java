/*
 * Saves the tapped row's position under "question_position" with a synchronous commit and
 * refreshes the list. QuestionListConfirmListener later reads this index to pick the question it
 * returns.
 */
package com.cyraren.applocker.activity;

import android.view.View;
import android.widget.AdapterView;

class QuestionListItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionListActivity activity;
	
	QuestionListItemClickListener(QuestionListActivity questionlistactivity) {
		this.activity = questionlistactivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int index, long id) {
		this.activity.prefs.edit().putInt("question_position", index).commit();
		this.activity.adapter.refreshList();
	}

}
