/*
 * Shows a four-digit PIN pad that, depending on string extras in the launching intent, verifies
 * the stored PIN, sets a new one with a confirming second entry, or changes the lock style.
 * onCreate binds the views, copies the extras into fields through initFromIntent and sets the
 * title. Every digit tap then goes through onClick to onDigitPressed, which appends to pinInput
 * and acts once four digits are held. The PIN and related flags live in the SharedPreferences file
 * named after the package and are read and written through small helpers. A static failure counter
 * shared by all instances blocks the keypad after five wrong entries and schedules a delayed task
 * when it reaches five.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.applocker.R;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.monitor.AppMonitor;

import lanbetra.luckad.ad.UnlockAdHelper;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class MainActivity extends Activity implements View.OnClickListener {

    private final String lockModeName = "lock mode";
    private final String numberLockName = "number lock";

    /**
     * Counts wrong PIN entries in the lock_app and stored-PIN unlock flows. It is static, so every
     * instance shares it and it outlives a finished screen while the process lives. onClick
     * refuses digits once it is above 4, and a correct entry sets it back to 0.
     */
    static int failCount = 0;

    /**
     * Two-step entry state for the set-PIN flows. It is false while the first four digits are
     * typed; after that they move to firstPin and this turns true, so the next four are compared
     * against them.
     */
    boolean firstEntered;
    /**
     * Digits typed so far, never more than four because appendDigit stops at that length; the
     * filled dots mirror its length.
     */
    String pinInput = "";
    String firstPin = "";
    /**
     * The following strings hold intent extras copied by initFromIntent. Each is null when its
     * extra is absent, and onDigitPressed and handleBack branch on them.
     */
    String appsType;
    String changeType;
    String forgetType;

    /**
     * Package this screen guards, taken from the "name" extra. It is used for the header icon, the
     * per-app preference keys and the kill and allow calls, and it is null when the extra is
     * absent.
     */
    String pkgName;
    String digitChangeType;
    String patternChangeType;
    String passwordStyle;
    String forgetAppsType;
    String modifyFlag;
    /**
     * Preference file named after this app's package. onCreate opens it before initFromIntent,
     * which already reads from it.
     */
    SharedPreferences prefs;
    ImageView pinDot1;
    ImageView pinDot2;
    ImageView pinDot3;
    ImageView pinDot4;
    TextView digitKey1;
    TextView digitKey2;
    TextView digitKey4;
    TextView digitKey5;
    TextView digitKey3;
    TextView digitKey6;
    TextView digitKey7;
    TextView digitKey8;
    TextView digitKey9;
    TextView digitKey0;
    LinearLayout backButton;
    // app icon and name
    ImageView appIcon;
    TextView appLabel;
    //delete
    LinearLayout deleteButton;
    //title
    TextView titleText;
    TextView forgetLink;
    private LinearLayout menuButton;
    //null placehold
    LinearLayout emptyLayout;

    /**
     * Fills the header with the icon and label of pkgName. If that package is not installed, the
     * NameNotFoundException is only printed and the header keeps its layout contents. onCreate
     * calls this only after appIcon and appLabel are bound.
     */
    private void loadAppInfo() {
        PackageManager pm = this.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(this.pkgName,
                    PackageManager.GET_META_DATA);
            this.appIcon.setImageDrawable(info.loadIcon(pm));
            this.appLabel.setText(info.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void showText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Fills only the dot whose position equals the PIN length, so earlier dots stay filled from
     * earlier calls; for example "12" fills pinDot2 alone. Lengths of 0 or above 4 change nothing,
     * and resetDots is what empties them all.
     */
    public void fillDot(String pin) {
        if (pin.length() == 1)
            pinDot1.setImageResource(R.drawable.monokel);
        else if (pin.length() == 2)
            pinDot2.setImageResource(R.drawable.monokel);
        else if (pin.length() == 3)
            pinDot3.setImageResource(R.drawable.monokel);
        else if (pin.length() == 4)
            pinDot4.setImageResource(R.drawable.monokel);
    }

    public void showChangeTitle() {
        showText(titleText, resString(R.string.enter_old_pass));
    }

    /**
     * Posts a MainActivityRetryTask to run 100 ms later on the main thread. Callers clear pinInput
     * right after posting, so the input is already empty when the task runs.
     */
    public void resetPinDelayed() {
        new Handler().postDelayed(new MainActivityRetryTask(this), 100L);
    }

    /**
     * Both the system back key and the top bar end up here. In the forget-password flow it opens a
     * fresh MainActivity carrying the "xiugai" extra, which onDigitPressed treats as a set-new-PIN
     * flow, and then closes this one. With apps_type set, only "lock_app" reacts, by killing the
     * guarded app and going home; any other apps_type value leaves the screen open. When apps_type
     * is absent, the screen just closes.
     */
    public void handleBack() {
        if ((forgetType != null)
                && (forgetType.equals("forgetpassword"))) {
            Intent intentstart = new Intent();
            intentstart.putExtra("xiugai", "xiugai");
            intentstart.setClass(MainActivity.this, MainActivity.class);
            startActivity(intentstart);
            closeScreen();
        } else if (appsType != null) {
            Log.i("mainactivity-->", appsType);
            if (appsType.equals("lock_app")) {
                killAppAndGoHome();
            }
        } else {
            Log.i("mainactivity-->", "is null");
            closeScreen();
        }
    }

    public void showSetPasswordTitle() {
        showText(titleText, resString(R.string.enter_lock));
        showText(forgetLink, "");
    }

    public void showConfirmTitle() {
        showText(titleText, resString(R.string.enter_new_pass));
    }

    /**
     * Asks ActivityManager to kill pkgName's background processes. It then starts the home screen
     * with FLAG_ACTIVITY_NO_HISTORY and finishes this screen.
     */
    @SuppressWarnings("deprecation")
    public void killAppAndGoHome() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        am.killBackgroundProcesses(this.pkgName);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        closeScreen();
    }

    public void showTooManyAttemptsToast() {
        Toast.makeText(
                this,
                getString(R.string.too_many_attempts),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Stored screen-off timeout choice, 0 when never set; markAppUnlocked acts only for the values
     * 1 and 2.
     */
    public int getScreenOffTimeoutPosition() {
        return prefs.getInt("screenoff_outtime_position", 0);
    }

    /**
     * Binds the dots and keys and registers this activity as their click listener. It must run
     * before initFromIntent, which writes to forgetLink.
     */
    public void bindViews() {

        // The dots are bound in reverse id order: pinDot1 is shoulder3 and pinDot4 is shoulder0.
        this.pinDot1 = ((ImageView) findViewById(R.id.shoulder3));
        this.pinDot2 = ((ImageView) findViewById(R.id.shoulder2));
        this.pinDot3 = ((ImageView) findViewById(R.id.shoulder1));
        this.pinDot4 = ((ImageView) findViewById(R.id.shoulder0));

        this.digitKey1 = ((TextView) findViewById(R.id.lab_number1));
        this.digitKey1.setOnClickListener(this);
        this.digitKey2 = ((TextView) findViewById(R.id.lab_number2));
        this.digitKey2.setOnClickListener(this);
        // digitKey4 is bound to lab_number3 and digitKey3 to lab_number5. onClick pairs the ids
        // with these fields the same way, so the digit appended is always the text of the key
        // actually pressed.
        this.digitKey4 = ((TextView) findViewById(R.id.lab_number3));
        this.digitKey4.setOnClickListener(this);
        this.digitKey5 = ((TextView) findViewById(R.id.lab_number4));
        this.digitKey5.setOnClickListener(this);
        this.digitKey3 = ((TextView) findViewById(R.id.lab_number5));
        this.digitKey3.setOnClickListener(this);
        this.digitKey6 = ((TextView) findViewById(R.id.lab_number6));
        this.digitKey6.setOnClickListener(this);
        this.digitKey7 = ((TextView) findViewById(R.id.lab_number7));
        this.digitKey7.setOnClickListener(this);
        this.digitKey8 = ((TextView) findViewById(R.id.lab_number8));
        this.digitKey8.setOnClickListener(this);
        this.digitKey9 = ((TextView) findViewById(R.id.lab_number9));
        this.digitKey9.setOnClickListener(this);
        this.digitKey0 = ((TextView) findViewById(R.id.lab_0));
        this.digitKey0.setOnClickListener(this);

        this.titleText = ((TextView) findViewById(R.id.main__answer_box));
        this.forgetLink = ((TextView) findViewById(R.id.forget_link));
        this.forgetLink.setOnClickListener(this);
        this.backButton = ((LinearLayout) findViewById(R.id.top_bar_layout));
        this.backButton.setOnClickListener(this);

        this.deleteButton = ((LinearLayout) findViewById(R.id.backImage));
        this.deleteButton.setOnClickListener(this);

        this.emptyLayout = ((LinearLayout) findViewById(R.id.rl_icon));
    }

    /**
     * Sets the forget link and the title from preferences and intent extras, and stores the extras
     * in the fields that onDigitPressed later branches on.
     */
    public void initFromIntent() {
        boolean forgetPassword = readBoolean("boolean_forgetword",
                false);
        // The link is underlined through HTML only when the boolean_forgetword preference is true;
        // otherwise its text is emptied.
        if (forgetPassword) {
            String text = "<U>" + resString(R.string.forget_password)
                    + "</U>";
            this.forgetLink.setText(Html.fromHtml(text));
        } else
            showText(this.forgetLink, "");
        Bundle extras = getIntent().getExtras();
        // Each check below sets the title on its own, so when several extras are present the last
        // matching one wins. showSetPasswordTitle also blanks the forget link. If extras exist but
        // none match, the title keeps its layout text.
        if (extras != null) {
            this.appsType = getIntent().getStringExtra("apps_type");
            this.changeType = getIntent().getStringExtra("type_change");
            this.forgetType = getIntent().getStringExtra("type_forget");
            this.digitChangeType = getIntent().getStringExtra(
                    "password_stytle_change");
            this.patternChangeType = getIntent().getStringExtra(
                    "password_stytle_change_pattern");
            this.passwordStyle = getIntent().getStringExtra(
                    "password_stytle_position");
            this.forgetAppsType = getIntent().getStringExtra(
                    "apps_tpye_forgetpass");
            this.modifyFlag = getIntent().getStringExtra("xiugai");
            Log.i("MainActivity", "start to lock!!!" + appsType);
            if ((modifyFlag != null)
                    && (modifyFlag.equals("xiugai"))) {
                showSetPasswordTitle();
            }
            if ((patternChangeType != null)
                    && (patternChangeType
                    .equals("password_stytle_change_pattern"))) {
                showSetPasswordTitle();
            }
            if ((digitChangeType != null)
                    && digitChangeType.equals("password_stytle_change")) {
                showChangeTitle();
            }
            if ((changeType != null)
                    && extras.getString("type_change").equals(
                    "changepassword")) {
                showChangeTitle();
            }
            if ((forgetType != null)
                    && extras.getString("type_forget").equals(
                    "forgetpassword"))
                showSetPasswordTitle();
            if (appsType != null)
                showChangeTitle();
        } else if (!readString("password", "").equals("")) {
            showChangeTitle();
        } else {
            showSetPasswordTitle();
        }
    }

    /**
     * Acts only for screen-off timeout choices 1 and 2. It records the current time and a pass
     * flag under keys prefixed with pkgName, e.g. pkgName + "-app_pass". With the default choice 0
     * nothing is stored. Each put is committed separately and synchronously.
     */
    public void markAppUnlocked() {
        if ((getScreenOffTimeoutPosition() == 1)
                || (getScreenOffTimeoutPosition() == 2)) {
            prefs.edit().putLong(pkgName + "-appexit_timeintevel",
                    System.currentTimeMillis()).commit();
            prefs.edit().putBoolean(pkgName + "-app_pass", true)
                    .commit();
        }
    }

    /**
     * Routes taps by view id. The inner switch handles the ten digit keys, and each is refused
     * with a toast while failCount is above 4, that is, after five wrong entries.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.top_bar_layout:
                handleBack();
                break;
            case R.id.forget_link:
                // When an app is being guarded, the guarded package and apps_type are passed on
                // under the same keys initFromIntent reads, along with the question_password
                // marker.
                Intent intent = new Intent();
                if (appsType != null) {
                    intent.putExtra("apps_tpye_forgetpass",
                            "apps_tpye_forgetpass");
                    intent.putExtra("name", pkgName);
                    intent.putExtra("apps_type", appsType);
                }
                intent.putExtra("question_password", "question_password");
                intent.setClass(MainActivity.this, QuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_icon:
                break;
            case R.id.backImage:
                removeDigit(pinInput);
                break;
            case R.id.overflow:
                // The int constructor looks up the overflow view by id and shows the popup at
                // once.
                new OverflowMenu(R.id.overflow);
                break;
            default:
                // digit keys are blocked after five failed attempts
                switch (v.getId()) {
                    case R.id.lab_number1:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey1);
                        break;
                    case R.id.lab_number2:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey2);
                        break;
                    case R.id.lab_number3:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey4);
                        break;
                    case R.id.lab_number4:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey5);
                        break;
                    case R.id.lab_number5:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey3);
                        break;
                    case R.id.lab_number6:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey6);
                        break;

                    case R.id.lab_number7:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey7);
                        break;
                    case R.id.lab_number8:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey8);
                        break;
                    case R.id.lab_number9:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey9);
                        break;
                    case R.id.lab_0:
                        if (failCount > 4) {
                            showTooManyAttemptsToast();
                        } else
                            onDigitPressed(digitKey0);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        int width_ = wm.getDefaultDisplay().getWidth();
        int height_ = wm.getDefaultDisplay().getHeight();
        // Fixes the orientation to landscape (0) or portrait (1), whichever matches the display's
        // width versus height at creation time.
        if (width_ > height_) {
            this.setRequestedOrientation(0);
        } else {
            this.setRequestedOrientation(1);
        }

        setContentView(R.layout.activity_main);
        // prefs must exist before initFromIntent runs, and bindViews must run before it too
        // because it writes forgetLink. pkgName is read first so that loadAppInfo and later taps
        // see it.
        this.prefs = getSharedPreferences(getPackageName(), 0);
        bindViews();
        Intent intent = getIntent();
        this.pkgName = intent.getStringExtra("name");
        initFromIntent();

        // The header views are bound only here, after initFromIntent, so loadAppInfo has to follow
        // these lines.
        this.appIcon = ((ImageView) findViewById(R.id.appicon));
        this.appLabel = ((TextView) findViewById(R.id.appname));

        loadAppInfo();
        AppCache.getInstance(getApplicationContext()).addSelfProtection();
        menuButton = (LinearLayout) findViewById(R.id.overflow);
        menuButton.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i("APPLOCK", "I am Activity1 too, but I called onNewIntent!");
        super.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public String resString(int id) {
        return getResources().getString(id);
    }

    /**
     * Erases the last digit: the dot at the current length is emptied and pinInput is cut by one.
     * For example, "123" empties pinDot3 and leaves "12". Empty input changes nothing. It
     * truncates the field itself, so the argument is expected to be pinInput.
     */
    public void removeDigit(String pinDotCount) {
        if (pinDotCount.length() == 1) {
            this.pinDot1.setImageResource(R.drawable.small_circle);

            this.pinInput = pinInput.substring(0, 0);
        } else if (pinDotCount.length() == 2) {
            this.pinDot2.setImageResource(R.drawable.small_circle);
            this.pinInput = pinInput.substring(0, 1);
        } else if (pinDotCount.length() == 3) {
            this.pinDot3.setImageResource(R.drawable.small_circle);
            this.pinInput = pinInput.substring(0, 2);
        } else if (pinDotCount.length() == 4) {
            this.pinDot4.setImageResource(R.drawable.small_circle);
            this.pinInput = pinInput.substring(0, 3);
        }
    }

    /**
     * Appends the tapped digit and, once four are held, runs the flow chosen by the intent extras.
     * Verify flows compare against the stored "password" string. Set flows take the PIN twice
     * through firstEntered and firstPin. For example, 1234 then 1234 saves "1234", while 1234 then
     * 1243 shows a mismatch toast and starts over at the first entry.
     */
    public void onDigitPressed(TextView digit) {
        // With any extras present, the flow is picked by the extra fields, and each block below
        // checks its own field.
        if (getIntent().getExtras() != null) {
            // Style change from digits: a correct current PIN opens LockPatternActivity with the
            // package, the password_stytle_change_digital marker and the chosen style, and this
            // screen finishes. A wrong PIN only clears the input and does not count toward
            // failCount.
            if ((digitChangeType != null)
                    && digitChangeType.equals("password_stytle_change")) {
                appendDigit(digit);
                if (pinInput.length() == 4) {
                    fillDot(pinInput);
                    if (pinInput.equals(readString("password", ""))) {
                        Intent goto_patter = new Intent();
                        goto_patter.putExtra("pkgName", pkgName);
                        goto_patter.putExtra(
                                "password_stytle_change_digital",
                                "password_stytle_change_digital");
                        goto_patter.putExtra("password_stytle_position",
                                passwordStyle);
                        goto_patter.setClass(MainActivity.this,
                                LockPatternActivity.class);
                        startActivity(goto_patter);
                        finish();
                    } else {
                        showToast(R.string.pass_not_match);
                        resetPinDelayed();
                        pinInput = "";
                    }

                }
            }

            // Style change to digits: the new PIN is taken twice. On a match it is saved together
            // with the style, which requires passwordStyle to be a decimal integer string, because
            // Integer.valueOf throws NumberFormatException on null or anything else.
            if ((patternChangeType != null)
                    && patternChangeType
                    .equals("password_stytle_change_pattern")) {
                appendDigit(digit);
                if (pinInput.length() == 4) {
                    if (!this.firstEntered) {
                        resetPinDelayed();
                        this.firstPin = pinInput;
                        this.pinInput = "";
                        this.firstEntered = true;
                        showConfirmTitle();
                    } else if (this.firstPin.equals(pinInput)) {
                        saveString("password", pinInput);
                        saveInt(
                                "password_stytle_position",
                                Integer.valueOf(this.passwordStyle)
                                        .intValue());
                        saveBoolean("boolean_first_run", true);
                        showToast(R.string.password_set);
                        closeScreen();
                    } else {
                        showToast(R.string.pass_not_match_mode);
                        resetPinDelayed();
                        this.firstPin = "";
                        this.pinInput = "";
                        this.firstEntered = false;
                        showSetPasswordTitle();
                    }
                }
            }
            // Reset after a forgotten PIN: the new PIN is taken twice. When reached from a guarded
            // app (apps_tpye_forgetpass set), that app's screen_off_on flag is cleared and it is
            // marked unlocked. Otherwise the app list opens in a new, cleared task. Both paths
            // then close this screen.
            if ((forgetType != null)
                    && forgetType.equals("forgetpassword")) {
                appendDigit(digit);
                if (pinInput.length() == 4) {
                    if (!this.firstEntered) {
                        resetPinDelayed();
                        this.firstPin = pinInput;
                        this.pinInput = "";
                        this.firstEntered = true;
                        showConfirmTitle();
                    } else if (this.firstPin.equals(pinInput)) {
                        saveString("password", pinInput);
                        saveBoolean("boolean_first_run", true);
                        showToast(R.string.password_set);
                        if (forgetAppsType != null) {
                            if (!TextUtils.isEmpty(pkgName)) {
                                prefs.edit()
                                        .putBoolean(
                                                "screen_off_on" + pkgName,
                                                false).commit();
                            }
                            markAppUnlocked();
                        } else {
                            Intent intentstart = new Intent();
                            intentstart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentstart.setClass(MainActivity.this,
                                    AppListFragmentActivity.class);
                            startActivity(intentstart);
                        }
                        closeScreen();
                    } else {
                        showToast(R.string.pass_not_match_mode);
                        resetPinDelayed();
                        this.firstPin = "";
                        this.pinInput = "";
                        this.firstEntered = false;
                        showSetPasswordTitle();
                    }
                }
            }
            // Unlocking a guarded app: a correct PIN clears its screen_off_on flag, resets
            // failCount, records the unlock and tells AppMonitor to allow the package before
            // closing. A wrong PIN increments failCount.
            if ((appsType != null)
                    && appsType.equals("lock_app")) {
                appendDigit(digit);
                if (pinInput.length() == 4) {
                    fillDot(pinInput);
                    if (pinInput.equals(readString("password", ""))) {
                        if (!TextUtils.isEmpty(pkgName)) {
                            prefs.edit()
                                    .putBoolean(
                                            "screen_off_on" + pkgName,
                                            false).commit();
                        }
                        failCount = 0;
                        markAppUnlocked();
                        AppMonitor.getInstance().allowApp(this.pkgName);

                        closeScreen();
                    } else {
                        showToast(R.string.pass_not_match);
                        resetPinDelayed();
                        pinInput = "";
                        failCount += 1;
                        // The task is scheduled only when the count reaches exactly five, and it
                        // runs 30 s later. Because the keypad refuses digits above four failures,
                        // the count stops at five on this screen.
                        if (failCount == 5) {
                            new Handler()
                                    .postDelayed(
                                            new ResetMainCounterTask(
                                                    this),
                                            30000L);
                        }
                    }
                }
            }
            // Set a new PIN after "xiugai", which handleBack and the change flow below send. The
            // PIN is taken twice, saved on a match, and then the screen closes.
            if ((modifyFlag != null)
                    && modifyFlag.equals("xiugai")) {
                appendDigit(digit);
                if (pinInput.length() == 4) {
                    fillDot(pinInput);
                    if (!this.firstEntered) {
                        resetPinDelayed();
                        this.firstPin = pinInput;
                        this.pinInput = "";
                        this.firstEntered = true;
                        showConfirmTitle();
                    } else if (this.firstPin.equals(pinInput)) {
                        saveString("password", pinInput);
                        saveBoolean("boolean_first_run", true);
                        showToast(R.string.password_set);
                        closeScreen();
                    } else {
                        showToast(R.string.pass_not_match_mode);
                        resetPinDelayed();
                        this.firstPin = "";
                        this.pinInput = "";
                        this.firstEntered = false;
                        showSetPasswordTitle();
                    }
                }
            }
            // Change PIN: once the current PIN is verified, a stored password_stytle_position
            // other than 0 (1 when unset) opens LockPatternActivity. A value of 0 relaunches this
            // screen with "xiugai" to take the new digit PIN.
            if (this.changeType != null
                    && this.changeType.equals("changepassword")) {
                appendDigit(digit);
                if (pinInput.length() == 4) {
                    fillDot(pinInput);
                    if (pinInput.equals(readString("password", ""))) {
                        if (prefs
                                .getInt("password_stytle_position", 1) != 0) {
                            Intent intent = new Intent(MainActivity.this,
                                    LockPatternActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intentstart = new Intent();
                            intentstart.putExtra("xiugai", "xiugai");
                            intentstart.setClass(MainActivity.this,
                                    MainActivity.class);
                            startActivity(intentstart);
                        }
                        closeScreen();
                    } else {
                        Log.i("LOCK APP", "failed !!!!");
                        showToast(R.string.pass_not_match);
                        resetPinDelayed();
                        pinInput = "";
                    }
                }
            }
        } else if (!readString("password", "").equals("")) {
            appendDigit(digit);
            if (pinInput.length() == 4) {
                fillDot(pinInput);
                if (pinInput.equals(readString("password", ""))) {
                    failCount = 0;
                    AppListFragmentActivity
                            .startAppListOrFunction(MainActivity.this);
                    closeScreen();
                    if (UnlockAdHelper.getInstance().canShow(MainActivity.this)) {
                        UnlockAdHelper.getInstance().show(MainActivity.this);
                    }
                } else {
                    showToast(R.string.pass_not_match);
                    resetPinDelayed();
                    pinInput = "";
                    failCount += 1;
                    if (failCount == 5) {
                        new Handler().postDelayed(
                                new ResetErrorCountTask(this), 30000L);
                    }
                }
            }
        } else {
            appendDigit(digit);
            if (pinInput.length() == 4) {
                fillDot(pinInput);
                if (!firstEntered) {
                    resetPinDelayed();
                    firstPin = pinInput;
                    pinInput = "";
                    firstEntered = true;
                    showConfirmTitle();
                } else if (firstPin.equals(pinInput)) {
                    saveString("password", pinInput);
                    saveBoolean("boolean_first_run", true);
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this,
                            QuestionActivity.class);
                    startActivity(intent);
                    closeScreen();
                } else {
                    showToast(R.string.pass_not_match_mode);
                    resetPinDelayed();
                    this.firstPin = "";
                    this.pinInput = "";
                    this.firstEntered = false;
                    showSetPasswordTitle();
                }
            }
        }
    }

    /**
     * Adds the key's text only while fewer than four digits are held. For example, "12" plus "3"
     * gives "123" and fills pinDot3, and a fifth tap is ignored.
     */
    public void appendDigit(TextView digit) {
        Log.i("LengthCheck", "length" + pinInput.length());
        if (pinInput.length() < 4) {
            this.pinInput = (this.pinInput + digit.getText().toString());
            fillDot(pinInput);
        }
    }

    /**
     * The preference writers use commit(), which writes synchronously, so values are stored before
     * the caller moves on, for example before closeScreen.
     */
    public void saveInt(String key, int value) {
        this.prefs.edit().putInt(key, value).commit();
    }

    public String readString(String passwordtime, String defaultValue) {
        return this.prefs.getString(passwordtime, defaultValue);
    }

    public boolean readBoolean(String passwordtime, boolean defaultValue) {
        return this.prefs.getBoolean(passwordtime, defaultValue);
    }

    /**
     * Only finishes the activity; every flow that ends this screen goes through here.
     */
    public void closeScreen() {
        finish();
    }

    public void showToast(int text) {
        Toast.makeText(this, getResources().getString(text),
                Toast.LENGTH_SHORT).show();
    }

    public void saveString(String key, String value) {
        this.prefs.edit().putString(key, value).commit();
    }

    public void saveBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * Returns all four dots to the empty drawable. Unlike removeDigit, it leaves pinInput
     * untouched.
     */
    public void resetDots() {
        this.pinDot1.setImageResource(R.drawable.small_circle);
        this.pinDot2.setImageResource(R.drawable.small_circle);
        this.pinDot3.setImageResource(R.drawable.small_circle);
        this.pinDot4.setImageResource(R.drawable.small_circle);
    }

    /**
     * A popup menu built and shown entirely in the constructor, with this class as its item
     * listener. Item 0 opens AboutActivity. Item 1, the forget-password entry, is added only when
     * boolean_forgetword is true, and it starts QuestionActivity with the same extras as the
     * forget link.
     */
    private class OverflowMenu implements QuickAction.OnActionItemClickListener {

        public OverflowMenu(View button) {
            // Without an anchor view, nothing is built or shown.
            if (button == null) {
                return;
            }

            QuickAction menu = new QuickAction(
                    getApplicationContext(),
                    1);

            menu.setOnActionItemClickListener(this);

            menu.addActionItem(
                    new ActionItem(0, resString(R.string.setting),
                            getResources().getDrawable(R.drawable.share_dialog_setting)),
                    false);
            if (readBoolean("boolean_forgetword", false))
                menu.addActionItem(
                        new ActionItem(
                                1,
                                resString(R.string.forget_password),
                                getResources()
                                        .getDrawable(
                                                R.drawable.share_facebook)), false);
            menu.show(button);
        }

        public OverflowMenu(int id) {
            this(findViewById(id));
        }

        @Override
        public void onItemClick(QuickAction source, int pos, int actionId) {
            if (actionId == 0) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, AboutActivity.class);
                startActivity(intent);
            }
            if (actionId == 1) {
                Intent intent = new Intent();
                if (appsType != null) {
                    intent.putExtra("apps_tpye_forgetpass",
                            "apps_tpye_forgetpass");
                    intent.putExtra("name", pkgName);
                    intent.putExtra("apps_type", appsType);
                }
                intent.putExtra("question_password", "question_password");
                intent.setClass(MainActivity.this, QuestionActivity.class);
                startActivity(intent);
            }
        }
    }
}
