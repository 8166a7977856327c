/*
 * Full-screen lock screen that asks for a drawn pattern, either to unlock a guarded app or to set
 * or change the stored pattern. onCreate keeps the launching intent, and loadIntentExtras picks
 * the mode from its extras and sets the static LockPatternActivity.patternVisible flag.
 * onPatternDetected later branches on the same fields. Checks encode the drawn cells with
 * PatternStore and compare them with the "password" string in the app-named SharedPreferences. A
 * new pattern needs two matching entries, tracked by firstInputDone and firstPattern. The screen
 * finishes on success, on the forget-password path, and whenever it stops.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import base.util.BitmapUtil;

import com.cyraren.applocker.R;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.util.PatternStore;
import com.cyraren.applocker.view.LockPatternView;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.util.List;

public class FloatingLockPatternActivity extends Activity implements
		View.OnClickListener {

	LinearLayout forgetPasswordLayout;

	private LinearLayout moreLayout;

	private LinearLayout rootLayout;
	private TextView messageView;
	SharedPreferences preferences;
	String typeForget;
	String appsTypeForgetPass;
	private PatternStore lockUtil;
	/**
	 * Two-step entry state: false until a first pattern of enough length is accepted into
	 * firstPattern. A mismatching second entry resets both fields.
	 */
	boolean firstInputDone;
	String firstPattern = "";
	Intent intent;
	String appsType;
	String packageName;
	String passwordStyleChange;
	String passwordStyleChangeDigital;
	String passwordStylePosition;
	String typeChange;
	LockPatternView patternView;
	/**
	 * Static, so the count of wrong patterns is shared by every instance and outlives a finished
	 * screen. A successful unlock sets it back to 0.
	 */
	static int failedAttempts;

	/**
	 * Holds the "xiugai" extra. Only the exact value "xiugai" turns on the change-pattern flow in
	 * onPatternDetected.
	 */
	String changeMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The intent is stored before anything else because loadIntentExtras and onPatternDetected
		// read their extras from this field.
		this.intent = getIntent();
		context = getApplicationContext();

		super.onCreate(savedInstanceState);
		// Window type and flags are set before setContentView. FLAG_SHOW_WHEN_LOCKED lets the
		// screen show over the keyguard, and FLAG_FULLSCREEN hides the status bar.
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.addFlags(
						WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
								| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		setContentView(R.layout.activity_pattern);

		rootLayout = (LinearLayout) findViewById(R.id.rootLayout);

		preferences = getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);

		// Must follow setContentView, since it looks up the forget-password and more buttons by
		// id.
		bindClickListeners();

		// extract lock package name
		packageName = this.intent.getStringExtra("name");

		// Needs packageName and preferences already set. The preferences are read when the intent
		// carries no extras.
		loadIntentExtras();


		LinearLayout patternContainerView = (LinearLayout) findViewById(R.id.linearLayout1);

		// The pattern view is built in code and stretched over linearLayout1. setupPatternListener
		// must come after this, because it attaches its listener to this view.
		patternView = new LockPatternView(getApplicationContext(), 1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		patternContainerView.addView(patternView, params);

		loadAppIcon();

		setupPatternListener();

		AppCache.getInstance(getApplicationContext()).addSelfProtection();
	}

	/**
	 * Looks up the locked app named by the "name" extra, turns its icon into a bitmap and tints
	 * rootLayout from it. If the package is not installed, the exception is printed and the
	 * background stays as laid out.
	 */
	private void loadAppIcon() {
		// 获取包管理器
		PackageManager mPackageManager = getPackageManager();
		try {
			// 获取信息
			ApplicationInfo mAppInfo = mPackageManager
					.getApplicationInfo(packageName,
							PackageManager.GET_META_DATA);

			// 获取应用程序图标
			Drawable icon = mAppInfo.loadIcon(mPackageManager);
			appIcon = (ImageView) findViewById(R.id.ivAppIcon);
			appLabel = (TextView) findViewById(R.id.tvAppName);
			Bitmap bitmap = BitmapUtil.toBitmap(icon);
			applyPaletteBackground(rootLayout, bitmap);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	ImageView appIcon;

	TextView  appLabel;
	Context context;


	public void setupPatternListener() {
		// lockUtil is only created here, so onPatternDetected can encode patterns only after this
		// has run and before finishAndRelease clears it.
		lockUtil = new PatternStore(getApplicationContext());
		patternView
				.setOnPatternListener(new FloatingLockPatternListener(this));
	}
	/**
	 * Stores data only when screenoff_outtime_position is 1 or 2: the exit time and an app_pass
	 * flag, under keys prefixed with packageName. Any other value, including the default 0, stores
	 * nothing.
	 */
	public void recordAppExit() {
		if (getScreenOffOuttimePosition() == 1
				|| getScreenOffOuttimePosition() == 2) {

			// commit writes synchronously, so these values are saved before the caller goes on to
			// finish the activity.
			preferences.edit()
					.putLong(packageName + "-appexit_timeintevel",
							System.currentTimeMillis()).commit();
			preferences.edit().putBoolean(packageName + "-app_pass", true)
					.commit();
		}

	}

	public String getString2(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void saveInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void saveString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void clearMessage() {
		if (messageView != null)
			messageView.setText("");
	}


	public void onLockModeEnabled() {
	}

	public void showToast(int id) {
		Toast.makeText(this, getResources().getString(id), Toast.LENGTH_SHORT).show();
	}
	public int getScreenOffOuttimePosition() {
		return preferences.getInt("screenoff_outtime_position", 0);
	}

	public String getStringRes(int id) {
		return getResources().getString(id);
	}

	public void bindClickListeners() {
		forgetPasswordLayout = (LinearLayout) findViewById(R.id.forgetPsLayout);
		forgetPasswordLayout.setOnClickListener(this);
		moreLayout = (LinearLayout) findViewById(R.id.btnMore);
		moreLayout.setOnClickListener(this);
	}

	public void saveBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();

		// The menu listener builds and shows its popup from its constructor, so the new object
		// needs no reference kept.
		if (viewId == R.id.btnMore) {
			new FloatingLockPatternActivity.ForgetPasswordMenuListener(R.id.btnMore);

		} else if (viewId == R.id.tvCancel) {
			Intent intent = new Intent();
			// The forget-pass marker and the locked app's name and type are passed on only when
			// this screen was opened for an app lock.
			if (this.appsType != null) {
				intent.putExtra("apps_tpye_forgetpass",
						"apps_tpye_forgetpass");
				intent.putExtra("name", packageName);
				intent.putExtra("apps_type", appsType);
			}
			intent.putExtra("question_password", "question_password");
			intent.setClass(FloatingLockPatternActivity.this,
					QuestionActivity.class);
			// NEW_TASK with CLEAR_TASK starts the question screen in a fresh task in place of any
			// task it would join.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);

			startActivity(intent);
			AppMonitor.getInstance().setLastLockName("");

			// 关闭此activity
			finishAndRelease();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Every exit from this screen goes through here, including onStop.
	 */
	public void finishAndRelease()
	{
		lockUtil = null;
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Menu return false without reaching super.onKeyDown, so the default handling of
		// those keys does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Log.i("Floating", "Floating::home key clicked!");
			onDestroy();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Takes the icon's vibrant swatch and builds a three-stop gradient (strong, light, strong
	 * darkening) running from bottom-right to top-left. Example: swatch 0x6496C8 gives ends
	 * rgb(61,91,122) and a middle of rgb(80,120,160). With no vibrant swatch the background is
	 * left unchanged.
	 */
	public void applyPaletteBackground(View backElement, Bitmap bitmap) {
		Palette palette = Palette.from(bitmap).generate();
		Palette.Swatch swatch = palette.getVibrantSwatch();

		if (swatch != null) {
			backElement.setBackgroundColor(swatch.getRgb());
			int[] color = new int[3];
			color[0] = FloatingLockPatternActivity.darkenColorStrong(swatch.getRgb());
			color[1] = FloatingLockPatternActivity.darkenColorLight(swatch.getRgb());
			color[2] = FloatingLockPatternActivity.darkenColorStrong(swatch.getRgb());
			GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.BR_TL;
			GradientDrawable gradientDrawable = new GradientDrawable(
					gradientOrientation, color);// 设置渐变路径方向
			// The gradient replaces the flat colour set above. Alpha 255 keeps it fully opaque.
			backElement.setBackgroundDrawable(gradientDrawable);
			backElement.getBackground().setAlpha(255);
		}

	}

	/**
	 * Popup menu with a single forget-password item, id 0, anchored on a view. onItemClick acts
	 * only on that id.
	 */
	private class ForgetPasswordMenuListener implements QuickAction.OnActionItemClickListener {
		public ForgetPasswordMenuListener(View anchor) {

			// With no anchor view, no popup is built or shown.
			if (anchor == null)
				return;

			QuickAction quickAction = new QuickAction(getApplicationContext(),
					1);

			quickAction.setOnActionItemClickListener(this);

			ActionItem forgetPassword = new ActionItem(0,
					getStringRes(R.string.password_unlock_forget_title),
					getResources().getDrawable(R.drawable.ic_imo_menu_forget_password));
			quickAction.addActionItem(forgetPassword, false);

			quickAction.show(anchor);
		}

		public ForgetPasswordMenuListener(int id) {
			this(findViewById(id));
		}

		@Override
		public void onItemClick(QuickAction source, int pos, int actionId) {
			// Same hand-off as the tvCancel click in onClick: start QuestionActivity in a cleared
			// task, clear the last lock name and close this screen.
			if (actionId == 0) {
				Intent intent = new Intent();
				if (appsType != null) {
					intent.putExtra("apps_tpye_forgetpass", "apps_tpye_forgetpass");
					intent.putExtra("name", packageName);
					intent.putExtra("apps_type", appsType);

				}
				intent.putExtra("question_password", "question_password");
				intent.setClass(FloatingLockPatternActivity.this,
						QuestionActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				AppMonitor.getInstance().setLastLockName("");
				finishAndRelease();

			}
		}
	}

	final String forgetPasswordTitle = "forget password";
	final String patternLockTitle = "pattern lock";

	/**
	 * Scales red, green and blue by 0.61 each and floors them. Alpha is dropped because Color.rgb
	 * sets it to 255. Example: 0xFF8040 gives rgb(155,78,39).
	 */
	public static int darkenColorStrong(int color) {
		int r = (int) Math.floor(0.61d * (color >> 16 & 0xff));
		int g = (int) Math.floor(0.61d * (color >> 8 & 0xff));
		int b = (int) Math.floor(0.61d * (color & 0xff));
		return Color.rgb(r, g, b);
	}

	/**
	 * Same as darkenColorStrong but with a factor of 0.8, so the result is lighter. Example:
	 * 0xFF8040 gives rgb(204,102,51).
	 */
	public static int darkenColorLight(int color) {
		int r = (int) Math.floor(0.8d * (color >> 16 & 0xff));
		int g = (int) Math.floor(0.8d * (color >> 8 & 0xff));
		int b = (int) Math.floor(0.8d * (color & 0xff));
		return Color.rgb(r, g, b);
	}

	public void onPatternConfirmStep() {
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// The lock screen never stays in the background. Once it stops it finishes, so each new
		// lock needs a new instance.
		finishAndRelease();
	}

	/**
	 * Sets the mode fields and patternVisible from the extras. The checks run in order and each
	 * later match overwrites the flag, so a non-null apps_type always ends with true. Without
	 * extras, the flag is true when a password is stored and false for first-time setup.
	 */
	public void loadIntentExtras() {

		Bundle extras = this.intent.getExtras();

		if (extras != null) {
			this.passwordStyleChange = this.intent
					.getStringExtra("password_stytle_change");
			this.passwordStyleChangeDigital = this.intent
					.getStringExtra("password_stytle_change_digital");
			this.appsType = this.intent.getStringExtra("apps_type");
			this.typeChange = this.intent.getStringExtra("type_change");
			this.typeForget = this.intent.getStringExtra("type_forget");
			this.passwordStylePosition = this.intent
					.getStringExtra("password_stytle_position");
			this.appsTypeForgetPass = this.intent
					.getStringExtra("apps_tpye_forgetpass");
			changeMode = this.intent.getStringExtra("xiugai");

			// Each mode extra counts only when it equals its own key text, for example "xiugai" or
			// "password_stytle_change_digital".
			if (changeMode != null && changeMode.equals("xiugai")) {
				clearMessage();

				LockPatternActivity.patternVisible = false;
				Log.i("xiugai", "====");
			}
			if (passwordStyleChangeDigital != null
					&& passwordStyleChangeDigital
							.equals("password_stytle_change_digital")) {
				clearMessage();

				LockPatternActivity.patternVisible = false;
			}
			if (passwordStyleChange != null
					&& passwordStyleChange.equals("password_stytle_change")) {

				onLockModeEnabled();

				// Taken from the stored pattern_invisible preference, false when unset.
				LockPatternActivity.patternVisible = preferences.getBoolean("pattern_invisible",
						false);
			}
			// typeChange and extras.getString("type_change") read the same extra, so the null
			// check also guards the equals call.
			if (typeChange != null
					&& extras.getString("type_change").equals("changepassword")) {
				onLockModeEnabled();

				LockPatternActivity.patternVisible = preferences.getBoolean("pattern_invisible",
						false);
			}

			if (typeForget != null
					&& extras.getString("type_forget").equals("forgetpassword")) {
				clearMessage();

				LockPatternActivity.patternVisible = false;
			}
			if (appsType != null) {

				onLockModeEnabled();

				LockPatternActivity.patternVisible = true;
			}

		} else {

			if (!getString2("password", "").equals("")) {
				// 输入密码模式
				onLockModeEnabled();

				LockPatternActivity.patternVisible = true;
			} else {
				// 首次输入(设置密码)
				clearMessage();
				LockPatternActivity.patternVisible = false;
			}
		}
	}


	/**
	 * With extras, the digital style change, lock_app unlock and xiugai change branches are tested
	 * independently, so more than one can act on a single pattern. Without extras, it either
	 * unlocks into AppListFragmentActivity when a password is stored or runs first-time setup.
	 */
	public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {

		if (this.intent.getExtras() != null) {
			// The app to let through comes from the pkgName extra, not from the name extra used
			// for the icon.
			String _packageName = this.intent.getStringExtra("pkgName");

			if (passwordStyleChangeDigital != null
					&& passwordStyleChangeDigital
							.equals("password_stytle_change_digital")) {

				if (!firstInputDone) {
					// Length rule: an encoded length of 9 gives 3 < 4 and is refused, while 12
					// gives 4 and passes. In this flow it is checked only on the first entry.
					if (lockUtil.encodePattern(pattern).length() / 3 < 4) {
						showToast(R.string.password_lock_pattern_too_short);
					} else {
						firstPattern = lockUtil.encodePattern(pattern);

						firstInputDone = true;
						onPatternConfirmStep();
					}
				} else {
					if (firstPattern.equals(lockUtil.encodePattern(pattern))) {

						this.saveString("password",
								lockUtil.encodePattern(pattern));
						// passwordStylePosition must hold a decimal integer string here.
						// Integer.valueOf throws NumberFormatException otherwise, including for
						// null.
						this.saveInt("password_stytle_position",
								Integer.valueOf(passwordStylePosition));
						this.saveBoolean("boolean_first_run", true);
						showToast(R.string.password_set_success);
					} else {
						showToast(R.string.password_password_incorrect_re_set);
						firstPattern = "";
						firstInputDone = false;

						clearMessage();
					}
				}
			}
			if (this.appsType != null) {
				Log.i("apps_type", appsType + "==" + appsType.equals("lock_app"));
				if (appsType.equals("lock_app")) {
					if ((lockUtil.encodePattern(pattern)).equals(getString2("password", ""))) {
						if (!TextUtils.isEmpty(_packageName)) {
							preferences.edit()
									.putBoolean("screen_off_on" + _packageName, false)
									.commit();
						}
						// Order on success: clear the app's screen-off flag, record the exit time,
						// let AppMonitor allow the app, then close the screen and reset the shared
						// count.
						recordAppExit();
						AppMonitor.getInstance().allowApp(_packageName);

						finishAndRelease();

						failedAttempts = 0;
					} else {
						patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
						showToast(R.string.password_error);

						failedAttempts++;
						Log.i("errorCount","apps_type=null errorCount-->" + failedAttempts);
						// Posted only on exactly the 50th failure since the last success, and run
						// 30 000 ms later on this thread's looper.
						if (failedAttempts == 50) {
							new Handler().postDelayed(
									new ResetLockPatternCountRunnable(this),
									1000 * 30);
						}
					}
				}

			}

			if (changeMode != null && changeMode.equals("xiugai")) {
				// In the change flow the length rule applies to both entries, before the first or
				// second step is chosen.
				if (lockUtil.encodePattern(pattern).length() / 3 < 4) {
					showToast(R.string.password_lock_pattern_too_short);
				} else if (!firstInputDone) {
					firstPattern = lockUtil.encodePattern(pattern);
					firstInputDone = true;
					Toast.makeText(this, getResources().getString(R.string.password_lock_pattern_again), Toast.LENGTH_SHORT).show();
					onPatternConfirmStep();
				} else {
					// A matching second entry overwrites the stored password and sets
					// boolean_first_run. A mismatch clears firstPattern so entry starts again.
					if (firstPattern.equals(lockUtil.encodePattern(pattern))) {
						this.saveString("password",
								lockUtil.encodePattern(pattern));

						this.saveBoolean("boolean_first_run", true);
						showToast(R.string.password_set_success);

					} else {
						showToast(R.string.password_password_incorrect_re_set);
						firstPattern = "";
						firstInputDone = false;
						clearMessage();
					}
				}
			}
		} else {
			if (!getString2("password", "").equals("")) {

				// With no extras, this screen guards the app list itself. A correct pattern opens
				// AppListFragmentActivity, and onStop then finishes this screen.
				if ((lockUtil.encodePattern(pattern)).equals(getString2("password", ""))) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							AppListFragmentActivity.class);
					startActivity(intent);


					failedAttempts = 0;

				} else {
					patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

					showToast(R.string.password_error);

					failedAttempts++;
					Log.i("errorCount","bund null errorCount-->" + failedAttempts);
					if (failedAttempts == 50) {


						// Same 50-failure rule, using the ResetLockPatternCountRunnableAlt task.
						new Handler().postDelayed(
								new ResetLockPatternCountRunnableAlt(
										this), 1000 * 30);
					}
				}
			} else {
				// First-time setup: two matching entries of enough length store the pattern, with
				// no success toast.
				if (lockUtil.encodePattern(pattern).length() / 3 < 4) {
					showToast(R.string.password_lock_pattern_too_short);
				} else if (!firstInputDone) {
					firstPattern = lockUtil.encodePattern(pattern);
					firstInputDone = true;
					Toast.makeText(this, getResources().getString(R.string.password_lock_pattern_again), Toast.LENGTH_SHORT).show();
					onPatternConfirmStep();
				} else {
					if (firstPattern.equals(lockUtil.encodePattern(pattern))) {
						this.saveString("password", lockUtil.encodePattern(pattern));
						this.saveBoolean("boolean_first_run", true);

					} else {
						Toast.makeText(this, getResources().getString(R.string.password_password_incorrect_re_set), Toast.LENGTH_SHORT).show();
						firstPattern = "";
						firstInputDone = false;
						clearMessage();
					}
				}
			}
		}

	}

}
