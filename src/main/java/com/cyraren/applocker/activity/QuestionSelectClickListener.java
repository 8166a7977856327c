/*
 * Decides whether a tap on the question opens QuestionListActivity with request 100, and sets
 * whether the question stays clickable. Without extras it always opens the list. With extras,
 * recovery mode blocks it and any other marker allows it. With no marker, it opens the list only
 * when no answer is stored or when both ischange and IS_VERSION2_1_ABOVE are true.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class QuestionSelectClickListener implements View.OnClickListener {

  final QuestionActivity activity;

  QuestionSelectClickListener(QuestionActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    Bundle temBundle = this.activity.getIntent().getExtras();
    if (temBundle == null) {
      this.activity.questionView.setClickable(true);
      Intent i = new Intent(this.activity, QuestionListActivity.class);
      this.activity.startActivityForResult(i, 100);
    } else {
      this.activity.questionPassword = temBundle.getString("question_password");
      if (this.activity.questionPassword != null) {
        if (!this.activity.questionPassword.equals("question_password")) {
          Intent i = new Intent(this.activity, QuestionListActivity.class);
          this.activity.startActivityForResult(i, 100);
          this.activity.questionView.setClickable(true);
        } else {
          this.activity.questionView.setClickable(false);
        }
      } else if (this.activity.prefs.getString("quesion_ans", (String) "").equals("")) {
        this.activity.questionView.setClickable(true);
        Intent i = new Intent(this.activity, QuestionListActivity.class);
        this.activity.startActivityForResult(i, 100);
      } else {
        // Both flags must be true, and only on this path does the list get a changequestion extra.
        if ((this.activity.prefs.getBoolean("ischange", (boolean) false)) && (this.activity.prefs.getBoolean("IS_VERSION2_1_ABOVE", (boolean) false))) {
          this.activity.questionView.setClickable(true);
          Intent i = new Intent(this.activity, QuestionListActivity.class);
          i.putExtra("changequestion", "changequestion");
          this.activity.startActivityForResult(i, 100);
          this.activity.prefs.getBoolean("IS_VERSION2_1_ABOVE", (boolean) true);
        } else {
          this.activity.questionView.setClickable(false);
        }
      }
    }


  }
}
