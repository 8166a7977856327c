/*
 * Shows the security question screen used to set, check, change or recover with a recovery answer.
 * onResume rebuilds the views and listeners each time, then sets the description text and whether
 * the question can be tapped, based on the launching extras and the stored answer. Tapping the
 * question opens QuestionListActivity with request code 100, and the chosen text comes back
 * through onActivityResult; the confirm tap runs AnswerSubmitClickListener. Fields are
 * package-visible because those listeners read and write them. Back, whether by key or by the back
 * area, goes through handleBackPress.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.view.LockWindowManager;

public class QuestionActivity extends Activity {

    /**
     * Set by AnswerSubmitClickListener from the changequestion extra.
     */
    String changeQuestion;
    EditText answerInput;
    TextView confirmButton;
    TextView questionView;
    TextView hintView;
    SharedPreferences prefs;
    TextView descriptionView;
    /**
     * Read from the question_password extra by onResume and by both listeners; the literal
     * "question_password" selects recovery mode.
     */
    String questionPassword = null;
    String forgetPassType = null;
    String appName;
    /**
     * Set only when the intent has extras; AnswerSubmitClickListener passes the app name along
     * only when this is non-null.
     */
    String appType;
    LinearLayout backLayout;
    /**
     * Question texts by index; the stored question_position must stay within this array's bounds,
     * because bindViews indexes it directly.
     */
    String[] questionTexts;

    /**
     * Called from every onResume, so the confirm listener is rebuilt with the current
     * question_position each time the screen returns, for example after the question list closes.
     */
    public void bindViews() {
        hintView = ((TextView) findViewById(R.id.hintView));
        descriptionView = ((TextView) findViewById(R.id.set_description));

        int questionPosition = prefs.getInt("question_position", 0);
        questionView = ((TextView) findViewById(R.id.question_value));
        questionView.setText(questionTexts[questionPosition]);

        questionView.setOnClickListener(new QuestionSelectClickListener(this));

        this.answerInput = ((EditText) findViewById(R.id.answerInput));
        confirmButton = ((TextView) findViewById(R.id.confirm));
        confirmButton.setOnClickListener(new AnswerSubmitClickListener(this, questionPosition));
    }

    /**
     * The outer if has no braces and covers only the window choice. When the screen was opened
     * from a lock window, that window is recreated: the digital one for style 0, the pattern one
     * otherwise. The later steps always run.
     */
    public void handleBackPress() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("question_password_from_window", false))
            if (this.prefs.getInt("password_stytle_position", 1) == 0) {
                LockWindowManager.createDigitalWindow(getApplicationContext(), getIntent());
            } else {
                Log.i("QuestionActivity", "QuestionActivity::add createPatternWindow!!!!!!!!!! ");
                LockWindowManager.createPatternWindow(getApplicationContext(), getIntent());
            }
        // While a question change is in progress, restores question_position from the copy in
        // question_position_temp, which undoes an unconfirmed pick.
        if (this.prefs.getBoolean("ischange", (boolean) false)) {
            this.prefs.edit().putInt("question_position", this.prefs.getInt("question_position_temp", 0)).commit();
        }
        // With no recovery answer stored yet, backing out also clears the stored password.
        if (this.prefs.getString("quesion_ans", (String) "").equals("")) {
            this.prefs.edit().putString("password", "").commit();
        }
        finish();
    }

    /**
     * Request 100 is the question list, and data must be non-null there. Only the shown text is
     * updated, since the position itself is kept in prefs.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                String question = data.getStringExtra("question");
                this.questionView.setText(question);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.set_question_layout);
        this.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        questionTexts = getResources().getStringArray(R.array.questions_area);
        backLayout = (LinearLayout) findViewById(R.id.musbackLayout);

        backLayout.setOnClickListener(new QuestionBackClickListener(this));

        appName = getIntent().getStringExtra("name");
        Intent intent = getIntent();
        if (intent.getBooleanExtra("question_password_from_window", false)) {
            try {
                Log.i("QuestionActivity", "floatDigitalWindow::QuestionActivity is invoking close window!!!");
                if (this.prefs.getInt("password_stytle_position", 1) == 0) {
                    Log.e("QuestionActivity", "removeDigitalWindow :: Question");
                } else {
                    Log.e("QuestionActivity", "removePatternWindow :: Question");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back runs handleBackPress, which finishes the screen, and still passes the key to the
     * superclass; other keys are reported as unhandled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    protected void onPause() {
        try {
            // Clears the last-locked name on every pause; any failure is logged and ignored.
            AppMonitor.getInstance().setLastLockName("");
        } catch (Throwable e) {

            e.printStackTrace();
        }
        super.onPause();
    }

    protected void onResume() {
        bindViews();
        Bundle temBundle = getIntent().getExtras();
        // No extras means a direct launch. The question can be changed unless an answer exists and
        // no change is in progress.
        if (temBundle == null) {

            questionView.setClickable(true);
            if (prefs.getString("quesion_ans", "").equals("")) {
                descriptionView.setText(getResources()
                        .getString(R.string.set_security_question_some));
            } else {
                if (prefs.getBoolean("ischange", false)) {
                    descriptionView.setText(getResources()
                            .getString(
                                    R.string.set_security_question_change));
                } else {
                    descriptionView.setText(getResources()
                            .getString(R.string.new_pass));
                    questionView.setClickable(false);
                }
            }
        } else {

            // With extras, recovery mode (question_password) locks the question; any other
            // non-null marker allows changing it.
            questionPassword = temBundle.getString("question_password");
            if (questionPassword != null) {
                if (!questionPassword.equals("question_password")) {
                    descriptionView.setText(getResources()
                            .getString(
                                    R.string.set_security_question_change));
                    questionView.setClickable(true);
                } else {
                    descriptionView.setText(getResources()
                            .getString(R.string.new_pass));
                    questionView.setClickable(false);
                }
            } else {
                if (prefs.getString("quesion_ans", "").equals("")) {
                    descriptionView.setText(getResources()
                            .getString(R.string.set_security_question_some));
                    questionView.setClickable(true);
                } else {
                    descriptionView.setText(getResources()
                            .getString(R.string.new_pass));
                    questionView.setClickable(false);
                }
            }
            forgetPassType = temBundle.getString("apps_tpye_forgetpass");
            appType = getIntent().getStringExtra("apps_type");
        }
        // The extra hint is shown only while no answer is stored.
        if (prefs.getString("quesion_ans", "").equals("")) {
            hintView.setText(getResources().getString(
                    R.string.lock_record_describe));
        } else {
            hintView.setText("");
        }
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }
}
