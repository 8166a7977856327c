/*
 * Settings screen made of LinearLayout rows. Most rows send clicks to the activity's own onClick
 * switch; a few rows have listener classes of their own. Toggle states are read from the
 * package-named SharedPreferences, AppSettings, PrefsUtil or the GiftBoxAd singleton, and each
 * click writes the flipped value back and swaps the icon. onCreate must load the preferences and
 * option arrays before initViews, since initViews and onResume both read them. onResume refreshes
 * the value texts and smart-charge icons and starts a new HomeKeyWatcher; onPause stops the
 * watcher and pauses the banner.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.applocker.HomeKeyWatcher;
import com.cyraren.applocker.R;
import com.cyraren.applocker.util.AppSettings;
import com.cyraren.applocker.util.PrefsUtil;
import lanbetra.luckad.ad.AdmobBanner;
import lanbetra.luckad.ad.GiftBoxAd;
import base.util.intent.IntentUtils;

/**
 * Security Settings
 */
public class SecurityissueActivity extends Activity implements View.OnClickListener,
        HomeKeyWatcher.HomeKeyListener {
    LinearLayout changePasswordLayout;
    LinearLayout changeQuestionLayout;
    LinearLayout startAppLockLayout, statusBarLayout, notificationLayout;
    ImageView startAppLockIcon, statusBarIcon, notificationIcon;
    LinearLayout lockAppToggleLayout;
    ImageView lockAppIcon;
    LinearLayout adToggleLayout;
    /**
     * Opened in onCreate under the package name. It is package-visible because
     * PatternInvisibleToggleListener reads and writes it directly.
     */
    SharedPreferences preferences;
    LinearLayout appProtectionLayout, screenOffTimeLayout, passwordStyleLayout;
    LinearLayout helpLayout, feedbackLayout;
    ImageView appProtectionIcon;
    private LinearLayout appListLayout; // app list menu item
    private LinearLayout functionLayout;
    TextView changeQuestionTitle, appProtectionTitle, screenOffTitle,
            passwordStyleSubtitle;
    TextView screenOffTimeValue;
    TextView passwordStyleValue;

    private ImageView adIcon;
    private TextView adText;

    /**
     * onResume indexes these arrays with the stored positions, so each stored position must be a
     * valid index into its array.
     */
    String[] screenOffTimeOptions, passwordStyleOptions;

    // transparent mode
    private LinearLayout patternInvisibleLayout;
    TextView passwordStyleTitle;
    /**
     * Package-visible so PatternInvisibleToggleListener can switch its image.
     */
    ImageView patternInvisibleIcon;

    /**
     * Created in each onResume and stopped in onPause. A home press reported through it finishes
     * this screen.
     */
    private HomeKeyWatcher adHelper;

    private final String invisiblePatternLabel = "invisible pattern";
    private final String stateOn = "on";
    private final String stateOff = "off";
    private AlertDialog alertDialog = null;

    /**
     * Finds each row, attaches click handlers and draws every toggle from its stored value. It
     * dereferences preferences, so it must run after onCreate opens them.
     */
    public void initViews() {

        passwordStyleTitle = (TextView) findViewById(R.id.textView_password_style_title);
        changeQuestionTitle = (TextView) findViewById(R.id.textView_recover_title);
        appProtectionTitle = (TextView) findViewById(R.id.textView_app_protection);
        screenOffTitle = (TextView) findViewById(R.id.textView_screenoff_title);
        passwordStyleSubtitle = (TextView) findViewById(R.id.textView_password_style_subtitle);

        changePasswordLayout = (LinearLayout) findViewById(R.id.securityissue_changepassword);
        changePasswordLayout.setOnClickListener(this);

        changeQuestionLayout = (LinearLayout) findViewById(R.id.securityissue_changequestion);
        changeQuestionLayout.setOnClickListener(this);

        // "enable/disable start applock" layout
        startAppLockLayout = (LinearLayout) findViewById(R.id.setting_open);
        startAppLockLayout.setOnClickListener(this);
        startAppLockIcon = (ImageView) findViewById(R.id.ivstart_applocksetting);

        // smart charge toggle
        statusBarLayout = (LinearLayout) findViewById(R.id.setting_statusbar_toggle);
        statusBarLayout.setOnClickListener(this);
        statusBarIcon = (ImageView) findViewById(R.id.status_bar_toggle_image);
        // Smart charge state lives in AppSettings, not in this activity's preferences. onResume
        // checks it again.
        if (AppSettings.isSmartCharge(getApplicationContext())) {
            statusBarIcon.setImageResource(R.drawable.toggle_on);
        } else {
            statusBarIcon.setImageResource(R.drawable.toggle_off);
        }

        // smart charge overcharge toggle
        notificationLayout = (LinearLayout) findViewById(R.id.setting_notification_toggle);
        notificationLayout.setOnClickListener(this);
        notificationIcon = (ImageView) findViewById(R.id.imageView_notification_toggle);
        if (AppSettings.isSmartChargeOvercharge(getApplicationContext())) {
            notificationIcon.setImageResource(R.drawable.toggle_on);
        } else {
            notificationIcon.setImageResource(R.drawable.toggle_off);
        }

        lockAppToggleLayout = (LinearLayout) findViewById(R.id.setting_lockapp_toggle);
        lockAppToggleLayout.setOnClickListener(this);
        lockAppIcon = (ImageView) findViewById(R.id.lockapp_toggle_image);
        // Hide-from-recents defaults to on when nothing is stored. If anything here throws, the
        // icon keeps its layout image and nothing is logged.
        try {
            String hideFromRecentsKey = getApplicationContext().getString(R.string.key_hide_from_recents);
            boolean hideFromRecentsEnabled = PrefsUtil.getBoolean2(getApplicationContext(),
                    hideFromRecentsKey, true);
            if (hideFromRecentsEnabled) {
                lockAppIcon.setImageResource(R.drawable.toggle_on);
            } else {
                lockAppIcon.setImageResource(R.drawable.toggle_off);
            }
        } catch (Throwable ex) {
        }

        // The ad-consent row is made visible only when GiftBoxAd reports GDPR. Its icon shows on
        // only for the exact status "yes"; any other status shows off.
        try {
            adToggleLayout = (LinearLayout) findViewById(R.id.setting_ad_toggle);
            adToggleLayout.setOnClickListener(this);
            adToggleIcon = (ImageView) findViewById(R.id.ad_toggle_image);
            boolean isEuropeCountry = GiftBoxAd.getInstance(getApplicationContext()).isGdpr();
            if (isEuropeCountry) {
                adToggleLayout.setVisibility(View.VISIBLE);
                String adAgreeStatus = GiftBoxAd.getInstance(getApplicationContext()).getGdprAgreeStatus();
                if (adAgreeStatus.equals("yes")) {
                    adToggleIcon.setImageResource(R.drawable.toggle_on);
                } else {
                    adToggleIcon.setImageResource(R.drawable.toggle_off);
                }
            }
        } catch (Throwable ex) {

            ex.printStackTrace();
        }

        extraLayout = (LinearLayout) findViewById(R.id.setting_extra_layout);
        extraLayout.setOnClickListener(this);

        screenOffTimeLayout = (LinearLayout) findViewById(R.id.securityissue_screenoff_layout);
        screenOffTimeLayout.setOnClickListener(this);

        screenOffTimeValue = (TextView) findViewById(R.id.screenoff_value);

        passwordStyleValue = (TextView) findViewById(R.id.password_stytle_subtitle);
        passwordStyleLayout = (LinearLayout) findViewById(R.id.securityissue_password_style);
        passwordStyleLayout.setOnClickListener(this);

        helpLayout = (LinearLayout) findViewById(R.id.securityissue_help);
        helpLayout.setOnClickListener(this);

        feedbackLayout = (LinearLayout) findViewById(R.id.securityissue_feedback);
        feedbackLayout.setOnClickListener(this);

        appProtectionLayout = (LinearLayout) findViewById(R.id.setting_app_protection);
        appProtectionLayout.setOnClickListener(this);
        appProtectionIcon = (ImageView) findViewById(R.id.protection_toggle_image);
        // App protection counts as on when the key is absent.
        if (preferences.getBoolean("app_protection", true)) {
            appProtectionIcon.setImageResource(R.drawable.toggle_on);
        } else {
            appProtectionIcon.setImageResource(R.drawable.toggle_off);
        }

        // invisible pattern mode
        patternInvisibleLayout = (LinearLayout) findViewById(R.id.pattern_invisible);
        patternInvisibleIcon = (ImageView) findViewById(R.id.pattern_invisible_image);
        if (preferences.getBoolean("pattern_invisible", false)) {
            patternInvisibleIcon.setImageResource(R.drawable.toggle_on);
        } else {
            patternInvisibleIcon.setImageResource(R.drawable.toggle_off);
        }
        // This row uses its own listener class instead of the activity's onClick switch.
        patternInvisibleLayout.setOnClickListener(new PatternInvisibleToggleListener(this));

        // only available for the pattern lock,
        int passwordStylePosition = this.preferences.getInt("password_stytle_position", 1);
        // The default position is 1, so with nothing stored the row is enabled. onActivityResult
        // repeats this same check after the style picker returns.
        if (passwordStylePosition == 0) {
            // setClickable(false) has to come after setOnClickListener above, because registering
            // a listener makes a view clickable again.
            patternInvisibleLayout.setClickable(false);

            passwordStyleTitle.setTextColor(Color.GRAY);
            passwordStyleSubtitle.setTextColor(Color.GRAY);
        } else {
            patternInvisibleLayout.setClickable(true);

            passwordStyleTitle.setTextColor(Color.BLACK);
            passwordStyleSubtitle.setTextColor(0xff666666);
        }

        // start_applock defaults to on. Its value decides whether the dependent rows start enabled
        // or greyed out.
        if (preferences.getBoolean("start_applock", true)) {
            startAppLockIcon.setImageResource(R.drawable.toggle_on);
            enableControls();
        } else {
            startAppLockIcon.setImageResource(R.drawable.toggle_off);
            disableControls();
        }
    }

    /**
     * Set in initViews and switched by the setting_ad_toggle case in onClick.
     */
    ImageView adToggleIcon;

    /**
     * Wires the app-list and function rows to launch listeners that replace this screen. Any
     * failure is printed, and the rest of the screen stays usable.
     */
    public void initExtraViews() {
        try {

            adIcon = (ImageView) findViewById(R.id.ad_extra_icon);
            adIcon.setImageResource(R.drawable.toggle_app_list_icon);
            adText = (TextView) findViewById(R.id.ad_extra_text);
            adText.setTextColor(getResources().getColor(R.color.green_color));

            appListLayout = (LinearLayout) findViewById(R.id.ad_extra_view);
            appListLayout.setOnClickListener(new AppListLaunchListener(this));

            functionLayout = (LinearLayout) findViewById(R.id.ad_function_view);
            functionLayout.setOnClickListener(new FunctionLaunchListener(this));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Opposite of disableControls. The start_applock toggle and initViews choose between the two;
     * it makes the app-protection and screen-off rows clickable and restores normal text colours.
     */
    public void enableControls() {
        appProtectionLayout.setClickable(true);
        screenOffTimeLayout.setClickable(true);

        changeQuestionTitle.setTextColor(Color.BLACK);
        appProtectionTitle.setTextColor(Color.BLACK);
        screenOffTimeValue.setTextColor(0xff666666);
        screenOffTitle.setTextColor(0xff666666);
    }

    /**
     * Called while start_applock is off. The two rows stop taking clicks and their labels turn
     * gray until enableControls runs.
     */
    public void disableControls() {
        appProtectionLayout.setClickable(false);
        screenOffTimeLayout.setClickable(false);

        changeQuestionTitle.setTextColor(Color.GRAY);
        appProtectionTitle.setTextColor(Color.GRAY);
        screenOffTimeValue.setTextColor(Color.GRAY);
        screenOffTitle.setTextColor(Color.GRAY);
    }

    LinearLayout extraLayout;

    /**
     * Request code 0 is the one used to start PasswordStytleActivity. The result code and data are
     * ignored; the stored style position is read again to enable or grey the style-dependent
     * views.
     */
    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        if (i == 0) {
            int j1 = preferences.getInt("password_stytle_position", 1);
            if (j1 == 0) {
                patternInvisibleLayout.setClickable(false);
                passwordStyleTitle.setTextColor(Color.GRAY);
                passwordStyleSubtitle.setTextColor(Color.GRAY);
            } else {
                patternInvisibleLayout.setClickable(true);
                passwordStyleTitle.setTextColor(Color.BLACK);
                passwordStyleSubtitle.setTextColor(0xff666666);
            }
        }
    }

    /**
     * Back opens MainPageActivity instead of returning to the previous screen. The activity
     * finishes whether or not that launch succeeds.
     */
    @Override
    public void onBackPressed() {
        try {
            IntentUtils.startActivity(getApplicationContext(), MainPageActivity.class);
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    // each setting's onclick
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked row. An id with no case, such as the extra layout,
        // falls through with no effect.
        switch (v.getId()) {
            // Consent cycles "yes" to "no", "no" to "yes" and "unknown" to "no"; any other status
            // is left alone. Nothing happens unless GiftBoxAd reports GDPR, which matches when the
            // row is shown.
            case R.id.setting_ad_toggle: {
                try {
                    boolean isEuropeCountry = GiftBoxAd.getInstance(getApplicationContext()).isGdpr();
                    if (isEuropeCountry) {
                        String adAgreeStatus = GiftBoxAd.getInstance(getApplicationContext()).getGdprAgreeStatus();
                        if (adAgreeStatus.equals("yes")) {
                            GiftBoxAd.getInstance(getApplicationContext()).setGdprAgreeStatus("no");
                            adToggleIcon.setImageResource(R.drawable.toggle_off);
                        } else if (adAgreeStatus.equals("no")) {
                            GiftBoxAd.getInstance(getApplicationContext()).setGdprAgreeStatus("yes");
                            adToggleIcon.setImageResource(R.drawable.toggle_on);
                        } else if (adAgreeStatus.equals("unknown")) {
                            GiftBoxAd.getInstance(getApplicationContext()).setGdprAgreeStatus("no");
                            adToggleIcon.setImageResource(R.drawable.toggle_off);
                        }
                    }
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                break;
            }
            // Flips the hide-from-recents value kept through PrefsUtil; a missing value counts as
            // on. Errors are swallowed without logging.
            case R.id.setting_lockapp_toggle: {
                try {
                    String hideFromRecentsKey = getApplicationContext().getString(R.string.key_hide_from_recents);
                    boolean hideFromRecentsEnabled = PrefsUtil.getBoolean2(getApplicationContext(),
                            hideFromRecentsKey, true);
                    if (hideFromRecentsEnabled) {
                        PrefsUtil.putBoolean2(getApplicationContext(), hideFromRecentsKey, false);
                        lockAppIcon.setImageResource(R.drawable.toggle_off);
                    } else {
                        PrefsUtil.putBoolean2(getApplicationContext(), hideFromRecentsKey, true);
                        lockAppIcon.setImageResource(R.drawable.toggle_on);
                    }
                } catch (Throwable e) {
                }
                break;
            }
            // Both smart-charge toggles write the negated value through AppSettings and pick the
            // icon from that new value. For example, stored false becomes true and shows
            // toggle_on.
            case R.id.setting_notification_toggle: {
                boolean alarm = AppSettings.isSmartChargeOvercharge(this);
                AppSettings.setSmartChargeOvercharge(this, !alarm);
                notificationIcon.setImageResource(!alarm ? R.drawable.toggle_on
                        : R.drawable.toggle_off);
                break;
            }
            case R.id.setting_statusbar_toggle: {
                boolean status = AppSettings.isSmartCharge(this);
                AppSettings.setSmartCharge(this, !status);
                statusBarIcon.setImageResource(!status ? R.drawable.toggle_on
                        : R.drawable.toggle_off);
                break;
            }
            // Turning the lock off also disables the dependent rows, and turning it back on
            // re-enables them.
            case R.id.setting_open: {
                boolean app_locked = this.preferences.getBoolean("start_applock", true);
                if (app_locked) {
                    this.preferences.edit().putBoolean("start_applock", false).commit();
                    this.startAppLockIcon.setImageResource(R.drawable.toggle_off);
                    disableControls();
                } else {
                    this.preferences.edit().putBoolean("start_applock", true).commit();
                    this.startAppLockIcon.setImageResource(R.drawable.toggle_on);
                    enableControls();
                }
                break;
            }
            case R.id.securityissue_screenoff_layout:
                startActivity(new Intent(this, ScreenOffOutTimeActivity.class));
                break;
            case R.id.securityissue_changepassword: {
                Intent intent = new Intent();
                intent.putExtra("type_change", "changepassword");
                int position = this.preferences.getInt("password_stytle_position", 1);
                // Position 0 opens MainActivity and any other value opens LockPatternActivity.
                // Both receive the extra type_change=changepassword.
                if (position == 0) {
                    intent.setClass(this, MainActivity.class);
                } else {
                    intent.setClass(this, LockPatternActivity.class);
                }

                startActivity(intent);
                break;
            }
            case R.id.securityissue_changequestion: {
                Intent intent = new Intent();
                intent.putExtra("changequestion", "changequestion");
                intent.setClass(this, QuestionActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.securityissue_password_style: {
                Intent intent = new Intent(this, PasswordStytleActivity.class);
                // Request code 0 is matched in onActivityResult so the style-dependent views
                // refresh when the picker closes.
                startActivityForResult(intent, 0);
                break;
            }
            // Feedback and help both pass a URI read from string resources to an ACTION_VIEW
            // intent.
            case R.id.securityissue_feedback:
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(this.getResources().getString(R.string.id_email))));
                break;

            case R.id.securityissue_help:
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources()
                        .getString(R.string.url_detail))));
                break;

            // Flips app_protection (default on). It stores the same new value under the key named
            // after the package installer's uninstaller activity, so both keys always change
            // together.
            case R.id.setting_app_protection:
                if (preferences.getBoolean("app_protection", true)) {
                    preferences.edit().putBoolean("com.android.packageinstaller.UninstallerActivity_locked", false).commit();
                    appProtectionIcon.setImageResource(R.drawable.toggle_off);
                    preferences.edit().putBoolean("app_protection", false).commit();
                }
                else {
                    preferences.edit().putBoolean("com.android.packageinstaller.UninstallerActivity_locked", true).commit();
                    appProtectionIcon.setImageResource(R.drawable.toggle_on);
                    preferences.edit().putBoolean("app_protection", true).commit();
                }
                break;
        }
    }

    /**
     * Annotation covers the deprecated API used during window setup.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_securityissue_setting);

        // Preferences and option arrays are loaded here, before initViews and before onResume
        // index into them.
        this.preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        this.screenOffTimeOptions = this.getResources().getStringArray(R.array.itemsScreenOffTime);
        this.passwordStyleOptions = this.getResources().getStringArray(R.array.itemsPasswordStyle);

        initViews();
        initExtraViews();

        // A banner failure is only printed, so the screen still opens.
        try {
            loadAdView();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * HomeKeyWatcher callback: leaving with the Home key closes this settings screen.
     */
    @Override
    public void onHomePressed() {
        try {
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHomeLongPressed() {
    }

    @Override
    public void onPause() {
        try {
            // The banner is paused only when its state equals 3; onResume uses the same check
            // before resuming it.
            if (AdmobBanner.getInstance().state == 3) {
                AdmobBanner.getInstance().pauseAd();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onPause();
        try {
            // Detaches and stops the watcher created in onResume. The try also catches the case
            // where onResume never managed to create one.
            adHelper.setListener(null);
            adHelper.stopWatch();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Log.i("admob", "admob::getadview pause-->");

    }

    @Override
    protected void onResume() {
        // Screen-off position defaults to 0 and password style to 1. Each stored value indexes its
        // array directly; for example, stored position 2 shows screenOffTimeOptions[2].
        int index = this.preferences.getInt("screenoff_outtime_position", 0);
        screenOffTimeValue.setText(screenOffTimeOptions[index]);
        index = this.preferences.getInt("password_stytle_position", 1);
        passwordStyleValue.setText(passwordStyleOptions[index]);

        // The smart-charge icons are re-read on every resume so they match AppSettings after
        // returning from another screen.
        if (AppSettings.isSmartCharge(this.getApplicationContext())) {
            statusBarIcon.setImageResource(R.drawable.toggle_on);
        } else {
            statusBarIcon.setImageResource(R.drawable.toggle_off);
        }
        if (AppSettings.isSmartChargeOvercharge(this.getApplicationContext())) {
            notificationIcon.setImageResource(R.drawable.toggle_on);
        } else {
            notificationIcon.setImageResource(R.drawable.toggle_off);
        }
        super.onResume();
        try {
            if (AdmobBanner.getInstance().state == 3) {
                AdmobBanner.getInstance().resumeAd();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // A new watcher is created on each resume. It is paired with the
            // setListener(null) and stopWatch() calls in onPause.
            adHelper = new HomeKeyWatcher(getApplicationContext());
            adHelper.setListener(this);
            adHelper.startWatch();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Log.i("admob", "admob::getadview resume-->");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    LinearLayout adContainer;

    /**
     * Looks up the banner container once, caches it in adContainer, and asks the AdmobBanner
     * singleton to show its banner inside it.
     */
    public void loadAdView() {
        if (adContainer == null) {
            adContainer = (LinearLayout) findViewById(R.id.banner_ad_container);
        }
        AdmobBanner.getInstance().showBanner(adContainer);
    }
}
