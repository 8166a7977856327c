/*
 * Shows a pattern screen that either checks a drawn pattern against the stored one or records a
 * new pattern, depending on the intent extras. onCreate builds the views, then readIntentExtras
 * copies the extras into the mode fields and sets the prompt. Only then is the LockPatternView
 * added and given a PatternEventHandler built from this activity. onPatternComplete takes each
 * drawn pattern. It compares the encoded pattern with the "password" string in this app's private
 * SharedPreferences, or runs an enter-then-confirm flow using pendingPattern and awaitingConfirm.
 * Success writes preferences, may start another activity, and finishes the screen.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyraren.applocker.R;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.util.PatternStore;
import com.cyraren.applocker.view.LockPatternView;
import com.cyraren.applocker.view.LockPatternView.DisplayMode;

import lanbetra.luckad.ad.FullScreenAdManager;
import lanbetra.luckad.ad.GiftBoxAd;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.util.List;

public class LockPatternActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "LockPatternActivity";

	TextView appLabel;
	ImageView appIcon;

	/**
	 * Static, so the count is shared by every instance and outlives finish(). It is reset to 0
	 * only on a correct unlock. Because the checks use == 5, the delayed reset task is posted once
	 * per streak; a sixth failure does not post it again.
	 */
	public static int wrongAttempts = 0;
	SharedPreferences prefs;
	private TextView promptView;
	private TextView hintView;
	LinearLayout forgetPanel;
	LockPatternView patternView;
	private PatternStore patternHelper;

	private LinearLayout moreLayout;
	/**
	 * Holds the first entry of a new pattern until the second entry is compared with it; it is
	 * cleared to "" when the two entries differ.
	 */
	String pendingPattern = "";
	/**
	 * False means the next pattern is a first entry; true means it is the confirmation of
	 * pendingPattern.
	 */
	boolean awaitingConfirm;
	/**
	 * Set from the "name" extra in onCreate; used for the icon and label, for
	 * killBackgroundProcesses, for the exit-time keys and for allowApp.
	 */
	String packageName;

	String passwordStyleChange;
	String passwordStyleChangeDigital;
	String appsType;// 启动模式
	String changeType;
	String forgetType;
	String passwordStylePosition;
	String appsForgetPass;
	String modifyType;

	private final String lockModeLabel = "lock mode";
	private final String patternLockLabel = "pattern lock";

	/**
	 * If the package is not installed, the exception is only printed, and the icon and label keep
	 * whatever the layout shows.
	 */
	private void loadAppInfo() {
		PackageManager pm = getPackageManager();
		try {
			ApplicationInfo ai = pm.getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			appIcon.setImageDrawable(ai.loadIcon(pm));

			appLabel.setText(ai.loadLabel(pm));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void showVerifyPrompt() {
		setPromptText(promptView,
				resourceString(R.string.input_info_to_verify));
	}

	/**
	 * A lock screen over another app ("lock_app") goes to the home screen rather than back to that
	 * app. Any other non-null appsType makes Back do nothing, so the screen stays up.
	 */
	public void handleBack() {

		if (appsType != null) {
			if (appsType.equals("lock_app")) {
				goHome();
			}

		} else {
			closeScreen();
		}

	}

	public void showResetPrompt() {
		setPromptText(promptView,
				resourceString(R.string.input_info_to_unlock_app));
		hintView.setText("");
	}

	public void showConfirmPrompt() {
		setPromptText(promptView, resourceString(R.string.confirm_pattern));
	}

	/**
	 * Kills the locked package's background processes before launching the home screen, then
	 * finishes this screen.
	 */
	public void goHome() {
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		activityManager.killBackgroundProcesses(packageName);

		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i);
		closeScreen();
	}

	/**
	 * Defaults to 0; only positions 1 and 2 make recordExitTime store anything.
	 */
	public int getScreenOffOutTimePosition() {
		return prefs.getInt("screenoff_outtime_position", 0);
	}

	public void initViews() {
		promptView = ((TextView) findViewById(R.id.helpView));
		hintView = ((TextView) findViewById(R.id.pattern_help_textview));

		forgetPanel = (LinearLayout) findViewById(R.id.pattern_forget_layout1);
		forgetPanel.setOnClickListener(this);
	}

	/**
	 * Needs prefs and hintView, so it must run after initViews in onCreate. The checks run in
	 * order and later ones overwrite the prompt and patternVisible, so a non-null appsType always
	 * ends with the verify prompt and a visible pattern.
	 */
	public void readIntentExtras() {

		if (!readBoolean("boolean_forgetword", false)) {
			hintView.setText("");
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			passwordStyleChange = getIntent().getStringExtra(
					"password_stytle_change");

			passwordStyleChangeDigital = getIntent().getStringExtra(
					"password_stytle_change_digital");
			appsType = getIntent().getStringExtra("apps_type");
			changeType = getIntent().getStringExtra("type_change");
			forgetType = getIntent().getStringExtra("type_forget");
			passwordStylePosition = getIntent().getStringExtra(
					"password_stytle_position");

			appsForgetPass = getIntent().getStringExtra("apps_tpye_forgetpass");
			modifyType = getIntent().getStringExtra("xiugai");

			if (modifyType != null && modifyType.equals("xiugai")) {
				showResetPrompt();
				patternVisible = false;

				Log.i(TAG, TAG + "xiugai");
			}
			if (passwordStyleChangeDigital != null
					&& passwordStyleChangeDigital
							.equals("password_stytle_change_digital")) {
				showResetPrompt();
				patternVisible = false;

				Log.i(TAG, TAG
						+ "::password_stytle_change_digital");
			}

			if (passwordStyleChange != null
					&& passwordStyleChange.equals("password_stytle_change")) {
				showVerifyPrompt();
				patternVisible = prefs.getBoolean("pattern_invisible", false);

				Log.i(TAG, TAG + "::password_stytle_change");
			}
			// The field was read from the same extra, so the null guard also covers the repeated
			// getString call.
			if (changeType != null
					&& extras.getString("type_change").equals("changepassword")) {
				showVerifyPrompt();
				patternVisible = prefs.getBoolean("pattern_invisible", false);

				Log.i(TAG, TAG + "changepassword");
			}
			if (forgetType != null
					&& extras.getString("type_forget").equals("forgetpassword")) {
				showResetPrompt();
				patternVisible = false;
				Log.i(TAG, TAG + "::forgetpassword");
			}

			if (appsType != null) {
				showVerifyPrompt();
				patternVisible = true;
			}

		} else {
			// With no extras, a non-empty stored "password" means verify; otherwise the user must
			// create a first pattern.
			Log.i(forgetType, TAG + "::Meta.PASSWORD");

			if (!readString("password", "").equals("")) {
				showVerifyPrompt();
				patternVisible = true;
			}

			else {
				showResetPrompt();
				patternVisible = false;
			}

		}

	}

	public void initPatternListener() {
		patternHelper = new PatternStore(getApplicationContext());
		patternView.setOnPatternListener(new PatternEventHandler(this));

	}

	/**
	 * Keys are prefixed with the package name, e.g. "com.x-appexit_timeintevel" holds the current
	 * time in milliseconds and "com.x-app_pass" is set to true.
	 */
	public void recordExitTime() {

		if (getScreenOffOutTimePosition() == 1
				|| getScreenOffOutTimePosition() == 2) {
			prefs.edit()
					.putLong(packageName + "-appexit_timeintevel",
							System.currentTimeMillis()).commit();
			prefs.edit().putBoolean(packageName + "-app_pass", true).commit();
		}

	}

	/**
	 * Builds a consent dialog that cannot be cancelled. If the themed constructor is missing on
	 * the platform, it falls back to the plain builder; any other failure is printed and no dialog
	 * is shown.
	 */
	public void showResetDialog() {
		try {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);

			AlertDialog.Builder gdprDialog;
			try {
				gdprDialog = new AlertDialog.Builder(this,
						AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			} catch (NoSuchMethodError e) {
				gdprDialog = new AlertDialog.Builder(this);
			}
			gdprDialog.setTitle("")
					.setMessage(R.string.gdpr_dialog_hint)
					.setPositiveButton(R.string.gdpr_dialog_option_agree,
							new YesDialogListener(this))
					.setNegativeButton(R.string.gdpr_dialog_option_disagree,
							new NoDialogListener(this));
			// 创建对话框
			gdprDialog.create();
			gdprDialog.setCancelable(false);
			gdprDialog.show();

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {

		handleBack();
	}

	@Override
	public void onClick(View v) {
		// Only the "more" layout opens the menu; the constructor of ActionMenuController shows the
		// popup itself.
		if (v.getId() == R.id.pattern_more_layout) {
			new ActionMenuController(v.getId());

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Locks the orientation to whichever side of the default display is longer at creation
		// time, so rotation does not recreate the screen.
		if( width > height ){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.activity_new_lock_pattern);
		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		initViews();

		Intent intent = getIntent();
		// Read before readIntentExtras and loadAppInfo, which both depend on it.
		packageName = intent.getStringExtra("name");

		readIntentExtras();

		LinearLayout layout = (LinearLayout) findViewById(R.id.pattern_container);
		patternView = new LockPatternView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.addView(patternView, params);

		appIcon = (ImageView) findViewById(R.id.pattern_title_portrait_unlockicon);
		appLabel = (TextView) findViewById(R.id.pattern_title_portrait_unlocktext);
		loadAppInfo();

		initPatternListener();
		AppCache.getInstance(getApplicationContext()).addSelfProtection();

		moreLayout = (LinearLayout) findViewById(R.id.pattern_more_layout);
		moreLayout.setOnClickListener(this);

		try {
			// The dialog appears only when GDPR applies and no answer is stored yet. Any failure
			// here is printed and ignored, so the lock screen still works.
			if (GiftBoxAd.getInstance(getApplicationContext()).isGdpr() && GiftBoxAd.getInstance(getApplicationContext()).getGdprAgreeStatus().equals("unknown")) {
				showResetDialog();

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void setPromptText(TextView view, String str) {
		view.setText(str);
	}

	public void showToast(int resouceId) {
		Toast t = Toast.makeText(this, getResources().getString(resouceId),
				Toast.LENGTH_SHORT);
		t.show();
	}

	public String resourceString(int resouceId) {
		return getResources().getString(resouceId);
	}

	/**
	 * The mode blocks are separate ifs, not else-ifs, so every mode whose extra is present handles
	 * the same pattern. When there are no extras, the pattern goes to either first-time setup or a
	 * plain unlock.
	 */
	public void onPatternComplete(List<LockPatternView.PatternCell> pattern) {

		if (getIntent().getExtras() != null) {

			// This local shadows the packageName field and is used only for the "screen_off_on"
			// key; allowApp uses this.packageName.
			String packageName = getIntent().getStringExtra("pkgName");

			if (passwordStyleChangeDigital != null
					&& passwordStyleChangeDigital
							.equals("password_stytle_change_digital")) {
				if (!awaitingConfirm) {
					// Three encoded characters count as one dot. For example, 9 characters give 3
					// dots and are rejected, while 12 give 4 and are accepted.
					if (patternHelper.encodePattern(pattern).length() / 3 < 4) {
						showToast(R.string.connect_4_dots);
					} else {
						pendingPattern = patternHelper.encodePattern(pattern);
						awaitingConfirm = true;
						showConfirmPrompt();
					}
				} else {
					if (pendingPattern.equals(patternHelper
							.encodePattern(pattern))) {
						saveString("password",
								patternHelper.encodePattern(pattern));
						// Requires the "password_stytle_position" extra to hold a decimal integer;
						// Integer.valueOf throws on null or non-numeric text.
						saveInt("password_stytle_position",
								Integer.valueOf(passwordStylePosition));
						saveBoolean("boolean_first_run", true);
						showToast(R.string.pattern_created_toast);
						closeScreen();
					} else {
						showToast(R.string.lockword_confirm_hint);
						pendingPattern = "";
						awaitingConfirm = false;
						showResetPrompt();

					}
				}

			}

			if (passwordStyleChange != null
					&& passwordStyleChange.equals("password_stytle_change")) {
				// The current pattern must match before MainActivity is opened to switch style;
				// the requested position is passed along with it.
				if (patternHelper.encodePattern(pattern).equals(
						readString("password", ""))) {

					Intent toInstallPattern = new Intent();
					toInstallPattern.putExtra("password_stytle_change_pattern",
							"password_stytle_change_pattern");
					toInstallPattern.putExtra("password_stytle_position",
							passwordStylePosition);
					toInstallPattern.setClass(this, MainActivity.class);
					startActivity(toInstallPattern);
					finish();
				} else {
					patternView.setDisplayMode(DisplayMode.Wrong);
					showToast(R.string.lockwordhint);

				}

			}
			if (forgetType != null && forgetType.equals("forgetpassword")) {
				if (!awaitingConfirm) {
					if (patternHelper.encodePattern(pattern).length() / 3 < 4) {
						showToast(R.string.connect_4_dots);
					} else {
						pendingPattern = patternHelper.encodePattern(pattern);
						awaitingConfirm = true;
						showConfirmPrompt();
					}
				} else {
					if (pendingPattern.equals(patternHelper
							.encodePattern(pattern))) {
						saveString("password",
								patternHelper.encodePattern(pattern));
						saveBoolean("boolean_first_run", true);
						showToast(R.string.pattern_created_toast);

						// appsForgetPass is present when the reset started from a locked app, so
						// the exit time is recorded instead of opening the app list.
						if (appsForgetPass != null) {
							recordExitTime();
						} else {

							Intent intent = new Intent();
							intent.setClass(this,
									AppListFragmentActivity.class);
							startActivity(intent);
						}
						closeScreen();
					} else {
						showToast(R.string.lockword_confirm_hint);
						pendingPattern = "";
						awaitingConfirm = false;
						showResetPrompt();

					}
				}
			}

			if (appsType != null) {
				Log.i("apps_type", appsType + "==");
				if (appsType.equals("lock_app")) {
					if (patternHelper.encodePattern(pattern).equals(
							readString("password", ""))) {

						if (!TextUtils.isEmpty(packageName)) {
							prefs.edit()
									.putBoolean("screen_off_on" + packageName,
											false).commit();
						}
						recordExitTime();
						// Tells the monitor that the package named by the "name" extra may run,
						// then closes the lock screen.
						AppMonitor.getInstance().allowApp(this.packageName);

						closeScreen();
						wrongAttempts = 0;
					} else {
						patternView.setDisplayMode(DisplayMode.Wrong);
						showToast(R.string.lockwordhint);
						wrongAttempts++;
						// On the fifth wrong attempt in a row, ResetFlagTask is posted to run 30
						// seconds later.
						if (wrongAttempts == 5) {
							new Handler().postDelayed(
									new ResetFlagTask(this),
									30000L);

						}

					}
				}

			}

			if (modifyType != null && modifyType.equals("xiugai")) {

				// The length check comes before the awaitingConfirm test, so in this mode the
				// confirming entry also needs at least four dots.
				if (patternHelper.encodePattern(pattern).length() / 3 < 4) {
					showToast(R.string.connect_4_dots);
				} else if (!awaitingConfirm) {

					pendingPattern = patternHelper.encodePattern(pattern);
					awaitingConfirm = true;
					showToast(R.string.confirm_pattern);

					showConfirmPrompt();
				} else {

					if (pendingPattern.equals(patternHelper
							.encodePattern(pattern))) {
						saveString("password",
								patternHelper.encodePattern(pattern));

						saveBoolean("boolean_first_run", true);

						showToast(R.string.pattern_created_toast);

						closeScreen();
					} else {
						showToast(R.string.lockword_confirm_hint);
						pendingPattern = "";
						awaitingConfirm = false;
						showResetPrompt();

					}
				}

			}
			if (changeType != null && changeType.equals("changepassword")) {
				if (patternHelper.encodePattern(pattern).equals(
						readString("password", ""))) {

					// Position 0 (the default is 1) goes to MainActivity. Otherwise this activity
					// is relaunched in "xiugai" mode so a new pattern can be drawn and confirmed.
					if (prefs.getInt("password_stytle_position", 1) == 0) {
						Intent toMainActivity = new Intent(this,
								MainActivity.class);
						startActivity(toMainActivity);
					} else {
						Intent toInstallPattern = new Intent();
						toInstallPattern.putExtra("xiugai", "xiugai");
						toInstallPattern.setClass(this,
								LockPatternActivity.class);
						startActivity(toInstallPattern);

					}
					closeScreen();
				} else {
					patternView.setDisplayMode(DisplayMode.Wrong);
					showToast(R.string.lockwordhint);

				}

			}
		}

		else {

			// An empty stored password means no pattern has been set yet.
			if (!readString("password", "").equals("")) {

				if (patternHelper.encodePattern(pattern).equals(
						readString("password", ""))) {

					AppListFragmentActivity.startAppListOrFunction(this);
					closeScreen();
					wrongAttempts = 0;

					// The full-screen ad is shown only after a correct unlock from a direct
					// launch, and only if one is already loaded.
					if (FullScreenAdManager.getInstance().isFullAdReady(this)) {
						FullScreenAdManager.getInstance().showFullAd(this);
					}
				} else {
					patternView.setDisplayMode(DisplayMode.Wrong);
					showToast(R.string.lockwordhint);
					wrongAttempts++;
					if (wrongAttempts == 5) {
						new Handler().postDelayed(
								new ResetLockCounterTask(
										this), 30000L);

					}

				}

			}

			else {

				// First-time setup: after two matching entries, the pattern is saved and
				// QuestionActivity is opened.
				if (patternHelper.encodePattern(pattern).length() / 3 < 4) {
					showToast(R.string.connect_4_dots);
				} else if (!awaitingConfirm) {
					pendingPattern = patternHelper.encodePattern(pattern);
					awaitingConfirm = true;
					Toast.makeText(this,
							getResources().getString(R.string.confirm_pattern),
							Toast.LENGTH_SHORT).show();

					showConfirmPrompt();
				} else {

					if (pendingPattern.equals(patternHelper
							.encodePattern(pattern))) {
						saveString("password",
								patternHelper.encodePattern(pattern));

						saveBoolean("boolean_first_run", true);
						Intent toQustionIntent = new Intent();
						toQustionIntent.setClass(this, QuestionActivity.class);
						startActivity(toQustionIntent);

						closeScreen();
					} else {
						Toast.makeText(
								this,
								getResources().getString(
										R.string.lockword_confirm_hint),
								Toast.LENGTH_SHORT).show();
						pendingPattern = "";
						awaitingConfirm = false;
						showResetPrompt();

					}
				}

			}

		}

	}

	/**
	 * commit() writes synchronously. All these helpers use one preferences file named after this
	 * app's package, so the keys are shared with the rest of the app.
	 */
	public void saveString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void saveBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public String readString(String key, String defvalue) {
		return prefs.getString(key, defvalue);
	}

	public boolean readBoolean(String key, boolean defvalue) {
		return prefs.getBoolean(key, defvalue);
	}

	public void closeScreen() {
		finish();

	}

	/**
	 * Creating an instance shows a vertical popup under the anchor. Item 0 is always added; item 1
	 * is added only when "boolean_forgetword" is true.
	 */
	private class ActionMenuController implements QuickAction.OnActionItemClickListener {
		public ActionMenuController(int anchor) {
			this(findViewById(anchor));
		}

		public ActionMenuController(View anchor) {
			// findViewById may return null for the id, and then no popup is shown.
			if (anchor == null)
				return;

			// 1: vertical menu orientation
			QuickAction qa = new QuickAction(getApplicationContext(), 1);

			qa.setOnActionItemClickListener(this);

			qa.addActionItem(new ActionItem(0, resourceString(R.string.help_new_others),
					getResources().getDrawable(R.drawable.ic_action_about)),
					false);
			boolean hasForgetPassword = readBoolean("boolean_forgetword", false);
			if (hasForgetPassword) {
				qa.addActionItem(
						new ActionItem(1,resourceString(R.string.promopt_retrieve_password),
								getResources().getDrawable(R.drawable.ic_menu_find_word)), false);
			}
			qa.show(anchor);
		}

		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {

			if (actionId == 0) {
				Intent toAbout = new Intent();
				toAbout.setClass(LockPatternActivity.this, AboutActivity.class);
				startActivity(toAbout);
			}
			if (actionId == 1) {

				Intent toQustionIntent = new Intent();
				// When reached from a lock screen over an app, the package name and apps_type are
				// forwarded along with the forget-password marker.
				if (appsType != null) {
					toQustionIntent.putExtra("apps_tpye_forgetpass",
							"apps_tpye_forgetpass");
					toQustionIntent.putExtra("name", packageName);
					toQustionIntent.putExtra("apps_type", appsType);
				}
				toQustionIntent.putExtra("question_password",
						"question_password");
				toQustionIntent.setClass(LockPatternActivity.this,
						QuestionActivity.class);
				startActivity(toQustionIntent);

			}

		}
	}

	/**
	 * Static, so the last value set by readIntentExtras is shared across instances instead of
	 * being reset with each screen.
	 */
	public static boolean patternVisible = true;

	public void saveInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();

	}
}
