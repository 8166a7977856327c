/*
 * Sends taps on the back area of QuestionActivity to handleBackPress, the same path the back key
 * takes.
 */
package com.cyraren.applocker.activity;

import android.view.View;

class QuestionBackClickListener implements View.OnClickListener {

  final QuestionActivity activity;

  QuestionBackClickListener(QuestionActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    this.activity.handleBackPress();
  }
}
