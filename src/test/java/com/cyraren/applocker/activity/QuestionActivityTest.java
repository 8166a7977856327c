/*
 * Walks the security-question flow through Robolectric, with both tests sharing the app's
 * package-named SharedPreferences and asserting on the keys stored there. The first test goes from
 * QuestionActivity to QuestionListActivity for a result, hands the pick back by hand, answers the
 * question and checks the stored answer. The second seeds a stored question and answer and opens
 * the screen in forgotten-password mode. It answers wrongly, then rightly, and ends on the PIN
 * screen, where a new PIN is entered twice.
 */
package com.cyraren.applocker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import base.android.BaseApplication;

import com.cyraren.applocker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The security question: choosing and answering it after the first password, and recovering a forgotten one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QuestionActivityTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is the same file the screens write to, opened with mode 0; keys are checked with
        // the spelling the code uses.
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
    }

    /**
     * The effect of confirm depends on the screen's mode: on first run it stores the answer, and
     * in forgotten-password mode it checks it.
     */
    private static void answer(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.answerInput)).setText(text);
        screen.findViewById(R.id.confirm).performClick();
    }

    /** First run: a question picked from the list is shown, and the answer is stored with its index. */
    @Test
    public void pickedQuestionIsStoredWithAnswer() {
        prefs.edit().putString("password", "1234").commit();
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class).setup();
        QuestionActivity screen = controller.get();
        screen.findViewById(R.id.question_value).performClick();
        // The tap must start the list for a result, and the recorded request intent is reused
        // below to deliver that result.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(QuestionListActivity.class.getName(), pick.intent.getComponent().getClassName());

        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class, pick.intent).setup().get();
        ListView questions = list.findViewById(R.id.lv_lockRecords);
        // Queued main-thread work runs first, so the list has rows when position 2 is clicked.
        ShadowLooper.idleMainLooper();
        shadowOf(questions).performItemClick(2);
        list.findViewById(R.id.btn_cancel).performClick();
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between separately built activities, so the list's
        // result intent is delivered by hand. Pause and resume then let the screen refresh its
        // label.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        controller.pause().resume();
        String[] texts = app.getResources().getStringArray(R.array.questions_area);
        assertEquals(texts[2], ((TextView) screen.findViewById(R.id.question_value)).getText().toString());

        answer(screen, "pizza");
        // The answer is stored as index, dash, answer text: index 2 with "pizza" gives "2-pizza".
        assertEquals("2-pizza", prefs.getString("quesion_ans", ""));
        assertTrue(prefs.getBoolean("boolean_forgetword", false));
        assertEquals(AppListFragmentActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Forgotten password: a wrong answer is refused; the right one opens the password screen in reset mode. */
    @Test
    public void rightAnswerOpensPasswordReset() {
        // The seed uses the same format: question index 1 with answer "Paris" is "1-Paris", with
        // PIN style 0.
        prefs.edit().putString("password", "1234").putInt("password_stytle_position", 0)
                .putInt("question_position", 1).putString("quesion_ans", "1-Paris").commit();
        // This extra switches the screen into forgotten-password mode.
        QuestionActivity screen = Robolectric.buildActivity(QuestionActivity.class,
                new Intent(app, QuestionActivity.class).putExtra("question_password", "question_password")).setup().get();

        answer(screen, "Rome");
        // A wrong answer shows the forget_word toast, clears the field and keeps the screen open.
        assertEquals(app.getString(R.string.forget_word), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) screen.findViewById(R.id.answerInput)).getText().toString());
        assertFalse(screen.isFinishing());

        answer(screen, "Paris");
        Intent reset = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("forgetpassword", reset.getStringExtra("type_forget"));
        assertTrue(screen.isFinishing());

        // The reset intent is built into the PIN screen. The loop enters 9, 8, 7, 6 twice, first
        // as the new PIN and then as its confirmation, and only then is "9876" stored.
        MainActivity pin = Robolectric.buildActivity(MainActivity.class, reset).setup().get();
        for (int i = 0; i < 2; i++) {
            pin.findViewById(R.id.lab_number9).performClick();
            pin.findViewById(R.id.lab_number8).performClick();
            pin.findViewById(R.id.lab_number7).performClick();
            pin.findViewById(R.id.lab_number6).performClick();
        }
        assertEquals("9876", prefs.getString("password", ""));
    }
}
