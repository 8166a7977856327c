/*
 * Stores the tapped row's position as "question_position", which the answer screen later copies
 * when saving, then calls the adapter's refreshList.
 */
package com.cyraren.applocker.activity;

import android.view.View;
import android.widget.AdapterView;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {

    final QuestionListActivity activity;

    QuestionItemClickListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.prefs.edit().putInt("question_position", position).commit();
        activity.adapter.refreshList();
    }

}
