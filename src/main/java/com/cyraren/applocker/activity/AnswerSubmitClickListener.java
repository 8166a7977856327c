/*
 * Handles the confirm tap on the security question screen and picks one of several paths: first
 * setup, saving a changed answer, checking the answer, password recovery, or starting a question
 * change. Every path reads the activity's prefs and its text field, and stores or compares the
 * answer as the question position, a dash, and the typed text. The path depends first on whether
 * the launching intent carried extras, then on whether an answer is already stored and on the
 * ischange flag.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyraren.applocker.R;

class AnswerSubmitClickListener implements View.OnClickListener {

  final QuestionActivity activity;
  /**
   * Index read from question_position when bindViews built this listener; it is the prefix of
   * every stored or compared answer.
   */
  final int position;

  AnswerSubmitClickListener(QuestionActivity activity, int position) {
    this.activity = activity;
    this.position=position;
  }

  // The stored answer has the form "<question position>-<answer>".
  public void onClick(View v) {
    // An empty field only shows a toast; nothing is stored or compared.
    if (activity.answerInput.getText().toString().equals("")) {
      Toast.makeText(activity, activity.getResources().getString(R.string.love),
              Toast.LENGTH_SHORT).show();
    } else {
      Bundle temBundle = activity.getIntent().getExtras();
      // No extras means the screen was opened directly rather than with a recovery or change
      // marker.
      if (temBundle == null) {
        // No stored answer yet means first-time setup: position 2 and text "blue" are saved as
        // "2-blue", and then the app list opens.
        if (activity.prefs.getString("quesion_ans", (String) "").equals("")) {
          activity.prefs.edit()
                  .putString((String) "quesion_ans", (String) (position+ "-" + activity.answerInput.getText().toString()))
                  .commit();
          activity.prefs.edit()
                  .putBoolean((String) "boolean_forgetword", (boolean) true)
                  .commit();
          Intent i = new Intent(activity, AppListFragmentActivity.class);
          activity.startActivity(i);
          activity.finish();
        } else if (activity.prefs.getBoolean("ischange", (boolean) false)) {
          activity.prefs.edit()
                  .putString((String) "quesion_ans", (String) (position + "-" + activity.answerInput.getText().toString()))
                  .commit();
          activity.prefs.edit().putBoolean((String) "ischange", (boolean) false)
                  .commit();
          activity.prefs.edit()
                  .putBoolean((String) "boolean_forgetword", (boolean) true)
                  .commit();
          // Copies the current question_position into question_position_temp, so later restores
          // from that copy keep the newly saved question.
          activity.prefs.edit()
                  .putInt((String) "question_position_temp", (int) activity.prefs.getInt("question_position", 0))
                  .commit();
          Toast.makeText(activity,
                  activity.getResources().getString(R.string.chang_sack),
                  Toast.LENGTH_SHORT).show();
          activity.finish();
        } else {
          // Otherwise this is a plain check: a match opens the app list and a miss clears the
          // field.
          if (activity.prefs.getString("quesion_ans", (String) "").equals(
                  position+ "-"+ activity.answerInput.getText()
                          .toString())) {
            Intent i = new Intent(activity, AppListFragmentActivity.class);
            activity.startActivity(i);
            activity.finish();

          } else {
            Toast.makeText(activity,activity.getResources().getString(R.string.forget_word),
                    Toast.LENGTH_SHORT).show();
            activity.answerInput.setText("");
          }
        }
      } else {
        // Extras are present, so the two markers choose the recovery and change paths. Both checks
        // run, so an intent carrying both markers takes both paths.
        activity.questionPassword = temBundle.getString("question_password");
        activity.changeQuestion = temBundle.getString("changequestion");
        if (activity.questionPassword != null
                && activity.questionPassword.equals("question_password")) {
          if (activity.prefs.getString("quesion_ans", (String) "").equals(
                  position
                          +"-"+ activity.answerInput.getText()
                          .toString())) {
            Intent passwordResetIntent = new Intent();
            passwordResetIntent.putExtra("type_forget", "forgetpassword");
            // appType comes from the apps_type extra in QuestionActivity.onResume; when it is set,
            // the recovery target also gets the app name.
            if (activity.appType != null) {
              passwordResetIntent.putExtra("apps_tpye_forgetpass", "apps_tpye_forgetpass");
              passwordResetIntent.putExtra("name", activity.appName);
            }
            // A password_stytle_position of 0 opens MainActivity; any other value, including the
            // default 1, opens LockPatternActivity.
            if (activity.prefs.getInt("password_stytle_position", 1) == 0) {
              passwordResetIntent.setClass(activity, MainActivity.class);
            } else {
              passwordResetIntent.setClass(activity, LockPatternActivity.class);
            }
            activity.startActivity(passwordResetIntent);
            activity.finish();
          } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.forget_word),
                    Toast.LENGTH_SHORT).show();
            activity.answerInput.setText("");
          }
        }
        if (activity.changeQuestion != null
                && activity.changeQuestion.equals("changequestion")) {
          if (activity.prefs.getString("quesion_ans", (String) "").equals(
                  position + "-"

                          + activity.answerInput.getText().toString())) {
            // Restarts QuestionActivity with no extras and sets ischange, so the next confirm
            // there takes the ischange branch above and stores a fresh answer.
            activity.finish();
            activity.startActivity(new Intent(activity,
                    QuestionActivity.class));
            activity.prefs
                    .edit()
                    .putBoolean("ischange", true)
                    .commit();
          } else {
            activity.prefs.edit();
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.forget_word),
                    Toast.LENGTH_SHORT).show();
            activity.answerInput.setText("");
          }
        }
      }
    }
  }
}
