/*
 * Handles the submit tap on the security-question screen. It rejects an empty answer, then picks a
 * flow from the launching intent's extras: forgot-password verification, verifying before a
 * question change, or, when there are no extras, first-time saving, saving after a change, or
 * plain verification. Answers are stored in preference "quesion_ans" as the question index, a dash
 * and the typed text. The listener reads and writes the owning activity's fields (answerInput,
 * password, savedAnswer, prefs) directly.
 */
package com.cyraren.applocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyraren.applocker.R;

class QuestionAnswerClickListener implements View.OnClickListener {

    final QuestionActivity activity;

    /**
     * Index of the question this listener was built for. It prefixes the stored answer, so an
     * answer only matches when the same question is selected.
     */
    final int questionIndex;

    QuestionAnswerClickListener(QuestionActivity activity, int questionIndex) {
        this.activity = activity;
        this.questionIndex = questionIndex;
    }

    @Override
    public void onClick(View v) {
        // An empty answer is rejected before any preference is read or written, so a blank entry
        // is never saved or matched.
        if (activity.answerInput.getText().toString().equals("")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.answer_not_null),
                    Toast.LENGTH_SHORT).show();
        } else {
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                activity.password = extras.getString("question_password");
                activity.savedAnswer = extras.getString("changequestion");
                // Forgot-password flow. The extra's value must equal the marker string itself. For
                // example, index 2 with typed "blue" is compared against a stored "2-blue".
                if (activity.password != null
                        && activity.password.equals("question_password")) {
                    if (activity.prefs.getString("quesion_ans", "").equals(
                            questionIndex + "-" + activity.answerInput.getText().toString())) {
                        Intent it = new Intent();
                        it.putExtra("type_forget", "forgetpassword");
                        // When the lock belongs to a specific app, its lock name is passed on to
                        // the next screen along with the forgot-password markers.
                        if (activity.appsType != null) {
                            it.putExtra("apps_tpye_forgetpass", "apps_tpye_forgetpass");
                            it.putExtra("name", activity.lockName);
                        }
                        // Position 0 opens MainActivity. Any other value, including the default 1
                        // when the key is unset, opens LockPatternActivity.
                        if (activity.prefs.getInt("password_stytle_position", 1) == 0) {
                            it.setClass(activity, MainActivity.class);
                        } else {
                            it.setClass(activity, LockPatternActivity.class);
                        }
                        activity.startActivity(it);
                        activity.finish();
                    } else {
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.question_error),
                                Toast.LENGTH_SHORT).show();
                        activity.answerInput.setText("");
                    }
                }
                // This is checked independently of the branch above, so an intent carrying both
                // markers runs both flows.
                if (activity.savedAnswer != null
                        && activity.savedAnswer.equals("changequestion")) {
                    if (activity.prefs.getString("quesion_ans", "").equals(
                            questionIndex + "-" + activity.answerInput.getText().toString())) {
                        activity.finish();
                        // The restarted screen gets an intent with no extras. Its next submit
                        // therefore takes the no-extras branch, where the "ischange" flag set here
                        // makes it store the new answer.
                        activity.startActivity(new Intent(activity, QuestionActivity.class));
                        activity.prefs.edit().putBoolean("ischange",true).commit();
                    } else {
                        activity.prefs.edit();

                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.question_error),
                                Toast.LENGTH_SHORT).show();
                        activity.answerInput.setText("");

                    }
                }
            } else {
                // No extras and no stored answer means first setup. The answer is saved, the
                // forgot-password flag is set and the app list opens.
                if (activity.prefs.getString("quesion_ans", "").equals("")) {
                    activity.prefs.edit().putString(
                            "quesion_ans",
                            questionIndex + "-" + activity.answerInput.getText().toString())
                            .commit();
                    activity.prefs.edit().putBoolean("boolean_forgetword", true).commit();
                    activity.startActivity(new Intent(activity,
                            AppListFragmentActivity.class));
                    activity.finish();
                } else {

                    // This flag is only set after the old answer was verified, so the new answer
                    // overwrites the stored one without a check. The flag is then cleared so later
                    // submits verify again.
                    if (activity.prefs.getBoolean("ischange", false)) {
                        activity.prefs.edit()
                                .putString("quesion_ans",
                                        questionIndex + "-" + activity.answerInput.getText().toString())
                                .commit();
                        activity.prefs.edit().putBoolean("ischange", false)
                                .commit();
                        activity.prefs.edit().putBoolean("boolean_forgetword", true).commit();
                        // Copies the currently selected question position into
                        // "question_position_temp" alongside the newly saved answer.
                        activity.prefs
                                .edit()
                                .putInt("question_position_temp",
                                        activity.prefs.getInt("question_position", 0)).commit();
                        Toast.makeText(
                                activity,
                                activity.getResources().getString(
                                        R.string.question_change_success), Toast.LENGTH_SHORT)
                                .show();
                        activity.finish();
                    } else {
                        // Plain verification path. A matching answer opens the app list; otherwise
                        // the field is cleared for another try.
                        if (activity.prefs.getString("quesion_ans", "").equals(
                                questionIndex + "-" + activity.answerInput.getText().toString())) {
                            activity.startActivity(new Intent(activity,
                                    AppListFragmentActivity.class));
                            activity.finish();
                        } else {
                            Toast.makeText(activity,
                                    activity.getResources().getString(R.string.question_error),
                                    Toast.LENGTH_SHORT).show();
                            activity.answerInput.setText("");
                        }
                    }
                }
            }

        }
    }

}
