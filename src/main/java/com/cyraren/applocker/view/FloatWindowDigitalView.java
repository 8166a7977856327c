/*
 * Shows a floating four-digit PIN pad over other apps and acts on what is typed, based on the
 * extras of the intent it was built with. The constructor copies that intent, binds the views and
 * sets the title from the extras. It then tints the background from the locked app's icon. Every
 * tap goes through onClick, and digit taps go on to onDigitClicked. That method either checks the
 * PIN against the stored password or runs a create-and-confirm flow. The flows share inputBuffer,
 * firstInput, hasFirstInput, the static failedAttempts counter and one SharedPreferences file.
 * Closing the window is done through LockWindowManager, either at once or one second later on the
 * static handler.
 */
package com.cyraren.applocker.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import app.analytics.EventLogger;

import base.android.BaseApplication;

import com.cyraren.applocker.FunctionActivityLock;
import com.cyraren.applocker.R;
import com.cyraren.applocker.activity.AppListFragmentActivity;
import com.cyraren.applocker.activity.LockPatternActivity;
import com.cyraren.applocker.activity.MainActivity;
import com.cyraren.applocker.activity.QuestionActivity;
import com.cyraren.applocker.adtool.ForgetPassSplashActivity;
import com.cyraren.applocker.adtool.GiftBoxAdActivity;
import com.cyraren.applocker.battery.BatteryActivity;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.function.unblockwindow.ActivityStarter;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.util.AppLog;

import lanbetra.luckad.ad.admob.AdmobFullAd;
import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.cooler.CpuCoolerActivity;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import util.RecommendCards;

/**
 * Inflates float_digital_view into itself and is its own click listener for every bound view, so
 * onClick must route by view id.
 */
public class FloatWindowDigitalView extends LinearLayout implements
		View.OnClickListener {

	/**
	 * These strings are read from the intent in parseIntentExtras. Each non-null one turns on its
	 * own mode block in onDigitClicked and its own title choice.
	 */
	String modifyFlag;
	String appsType;
	String typeForget;
	String passwordStyleChangePattern;
	String passwordStylePosition;
	String typeChange;
	Context context;

	/**
	 * Holds the DelayedWindowRemover that was scheduled most recently. Each call to
	 * removeFloatWindowDelayed replaces it.
	 */
	DelayedWindowRemover removeTask;
	ImageView pinDot1;
	ImageView pinDot2;
	ImageView pinDot3;
	ImageView pinDot4;
	/**
	 * Static, so all instances share it. A no-argument Handler binds to the looper of the thread
	 * that first loads this class.
	 */
	public static Handler handler = new Handler();
	TextView digitButton1;
	TextView digitButton2;
	TextView digitButton3;
	TextView digitButton4;
	TextView digitButton5;
	TextView digitButton6;
	TextView digitButton7;
	TextView digitButton8;
	TextView digitButton9;
	TextView digitButton0;
	TextView titleText;
	/**
	 * Becomes true once the first four digits of a create-and-confirm flow are stored in
	 * firstInput. The next four digits are then compared against them.
	 */
	boolean hasFirstInput;
	/**
	 * Holds at most four digits. appendDigit grows it, deleteLastDigit trims it, and the mode
	 * blocks clear it after a check.
	 */
	String inputBuffer = "";
	String firstInput = "";
	/**
	 * A private preferences file named after this app's package. It holds the password, setup
	 * flags and per-package keys built from a package name plus a suffix.
	 */
	SharedPreferences prefs;
	Intent intent;

	private WindowManager windowManager;
	private LinearLayout rootLayout;

	LinearLayout forgetLayout;
	LinearLayout deleteLayout;
	LinearLayout changeLayout;

	private LinearLayout popupLayout;
	private LinearLayout giftBoxLayout;

	private LinearLayout cleanLayout;
	private LinearLayout boostLayout;
	private LinearLayout coolerLayout;
	private LinearLayout batteryLayout;
	private LinearLayout lockLayout;
	ImageView appIconView;
	TextView appLabelView;
	String appsTypeForgetPass;
	String passwordStyleChange;

	/**
	 * Static, so the count survives when the window is closed and a new one is built. A correct
	 * unlock sets it back to 0, and so does opening the forget-password screen. Digit taps are
	 * refused once it goes above 4.
	 */
	static int failedAttempts;
	/**
	 * Package of the locked app, taken from the "name" extra. It is used to load the icon, to kill
	 * the app and to build per-package preference keys.
	 */
	String targetPackage;
	final String lockTitle  = "number lock";
	final String forgetTitle  = "forget password";



	/**
	 * The order matters. bindViews must run before parseIntentExtras, because the title setters
	 * write to titleText. targetPackage must be set before loadAppIcon looks it up.
	 */
	public FloatWindowDigitalView(Context context, Intent parentIntent) {
		super(context);

		this.context = context;
		// Works on its own copy of the caller's intent, so later changes to that intent do not
		// reach this view.
		intent = new Intent(parentIntent);
		
		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater factory = LayoutInflater.from(this.context);
		factory.inflate(R.layout.float_digital_view, this);
		this.rootLayout = ((LinearLayout) this
				.findViewById(R.id.digital_root_layout));

		prefs = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);

		bindViews();
		
		targetPackage = intent.getStringExtra("name");
		parseIntentExtras();
		
		AppCache cache = AppCache.getInstance(this.context.getApplicationContext());
		cache.addSelfProtection();
		
		loadAppIcon();

	}

	/**
	 * Fills the icon and label views and tints the background for targetPackage. If the package is
	 * not installed, it prints the stack trace and leaves the icon, label and background as they
	 * were.
	 */
	private void loadAppIcon() {
		
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(targetPackage, PackageManager.GET_META_DATA);
			
			final Drawable icDrawable = appInfo.loadIcon(pm);
			appIconView = (ImageView)findViewById(R.id.lock_app_icon);
			appLabelView = (TextView)findViewById(R.id.lock_app_label);
			
			appIconView.setImageDrawable(icDrawable);
			appLabelView.setText(appInfo.loadLabel(pm));
			
			Bitmap bitMapIcon = null;
			// derive the background color from the app icon
			if (icDrawable instanceof BitmapDrawable) {
				bitMapIcon = ((BitmapDrawable) icDrawable)
						.getBitmap();
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icDrawable instanceof AdaptiveIconDrawable) {
			    // Puts the adaptive icon's background and foreground into one LayerDrawable. Both
			    // are then drawn into a single ARGB_8888 bitmap at the drawable's intrinsic size,
			    // which Palette can read.
			    Drawable[] layers = new Drawable[2];
			    layers[0] = ((AdaptiveIconDrawable)icDrawable).getBackground();
			    layers[1] = ((AdaptiveIconDrawable)icDrawable).getForeground();
			    LayerDrawable adaptiveIcon = new LayerDrawable(layers);
				bitMapIcon = Bitmap.createBitmap(adaptiveIcon.getIntrinsicWidth(), adaptiveIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			    Canvas canvas = new Canvas(bitMapIcon);
			    adaptiveIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			    adaptiveIcon.draw(canvas);
			}
			// other icon types yield no bitmap and keep the default background
			if (bitMapIcon != null) {
				setMainColor(rootLayout, bitMapIcon);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Uses the length of the given string, which onClick passes as inputBuffer, to pick the dot to
	 * reset and the new buffer. For example, "123" turns pinDot3 back into a ring and leaves "12".
	 * An empty string or one longer than four characters changes nothing.
	 */
	public void deleteLastDigit(String inputString) {
		
		if (inputString.length() == 1) {
			pinDot1.setImageResource(R.drawable.pin_ring);
			String ss = inputBuffer.substring(0, 0);
			inputBuffer = ss;
		} else if (inputString.length() == 2) {
			pinDot2.setImageResource(R.drawable.pin_ring);
			String ss = inputBuffer.substring(0, 1);
			inputBuffer = ss;
		} else if (inputString.length() == 3) {
			pinDot3.setImageResource(R.drawable.pin_ring);
			String ss = inputBuffer.substring(0, 2);
			inputBuffer = ss;
		} else if (inputString.length() == 4) {
			pinDot4.setImageResource(R.drawable.pin_ring);
			String ss = inputBuffer.substring(0, 3);
			inputBuffer = ss;
		}

	}

	public void setTitleChangePassword() {
		setTextView(this.titleText, getStringRes(R.string.enter_new_password));
	}

	public String getStringRes(int resId) {
		return this.getResources().getString(resId);
	}

	/**
	 * Handles taps on the forget and change areas. When type_forget is not "forgetpassword" and
	 * apps_type is "lock_app", it kills the locked app and goes home. In every other case it only
	 * logs.
	 */
	public void handleAppsTypeClick() {
		if ((this.typeForget != null)
				&& (this.typeForget.equals("forgetpassword"))) {
			Intent mainIntent = new Intent();
			mainIntent.putExtra("xiugai", "xiugai");
			mainIntent.setClass(this.context, MainActivity.class);

		} else {
			if ((this.appsType != null)) {
				Log.i("mainactivity-->", appsType);
				if (this.appsType.equals("lock_app")) {
					killAppAndGoHome();
				}
			} else {
				Log.i("mainactivity-->", "is null");
			}
		}
	}

	public void setTitleCreatePassword() {
		setTextView(this.titleText,
				getStringRes(R.string.enter_password));
	}

	public void setTitleConfirmPassword() {
		setTextView(this.titleText,
				getStringRes(R.string.enter_password_again));
	}

	/**
	 * Asks ActivityManager to kill targetPackage's background processes and then starts the home
	 * screen. FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an Activity. The
	 * window is removed at once, with true, not on the one-second delay.
	 */
	public void killAppAndGoHome() {
		ActivityManager am = (ActivityManager) this.context
				.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(targetPackage);

		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(startMain);

		LockWindowManager.removeDigitalWindow(this.context, true);

	}

	public void showTooManyAttemptsToast() {
		Toast.makeText(this.context, this.context.getString(R.string.msg_too_many_attempts),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Defaults to 0. setExitApp_Timer only writes its keys when this is 1 or 2.
	 */
	public int getScreenOffTimeoutPosition() {
		return prefs.getInt("screenoff_outtime_position", 0);
	}

	/**
	 * appendDigit appends each digit button's text, so every button label must be a single digit.
	 * root_layout is bound here as the popup anchor; it is not the digital_root_layout that gets
	 * tinted.
	 */
	public void bindViews() {
		this.pinDot1 = (ImageView) findViewById(R.id.pinDot1);
		this.pinDot2 = (ImageView) findViewById(R.id.pinDot2);
		this.pinDot3 = (ImageView) findViewById(R.id.pinDot3);
		this.pinDot4 = ((ImageView) findViewById(R.id.pinDot4));
		this.digitButton1 = ((TextView) findViewById(R.id.digitBtn1));
		this.digitButton1.setOnClickListener(this);
		this.digitButton2 = ((TextView) findViewById(R.id.digitBtn2));
		this.digitButton2.setOnClickListener(this);
		this.digitButton3 = ((TextView) findViewById(R.id.digitBtn3));
		this.digitButton3.setOnClickListener(this);
		this.digitButton4 = ((TextView) findViewById(R.id.digitBtn4));
		this.digitButton4.setOnClickListener(this);
		this.digitButton5 = ((TextView) findViewById(R.id.digitBtn5));
		this.digitButton5.setOnClickListener(this);
		this.digitButton6 = ((TextView) findViewById(R.id.digitBtn6));
		this.digitButton6.setOnClickListener(this);
		this.digitButton7 = ((TextView) findViewById(R.id.digitBtn7));
		this.digitButton7.setOnClickListener(this);
		this.digitButton8 = ((TextView) findViewById(R.id.digitBtn8));
		this.digitButton8.setOnClickListener(this);
		this.digitButton9 = ((TextView) findViewById(R.id.digitBtn9));
		this.digitButton9.setOnClickListener(this);
		this.digitButton0 = ((TextView) findViewById(R.id.digitBtn0));
		this.digitButton0.setOnClickListener(this);

		this.titleText = ((TextView) findViewById(R.id.titleText));
		this.forgetLayout = ((LinearLayout) findViewById(R.id.forget_layout));
		this.forgetLayout.setOnClickListener(this);

		this.deleteLayout = ((LinearLayout) findViewById(R.id.delete_layout));
		this.deleteLayout.setOnClickListener(this);

		this.changeLayout = ((LinearLayout) findViewById(R.id.change_layout));
		this.changeLayout.setOnClickListener(this);

		this.popupLayout = ((LinearLayout) findViewById(R.id.root_layout));
		this.popupLayout.setOnClickListener(this);

		this.giftBoxLayout = ((LinearLayout) findViewById(R.id.gift_box_layout));
		this.giftBoxLayout.setOnClickListener(this);

		this.cleanLayout = ((LinearLayout) findViewById(R.id.clean_layout));
		this.cleanLayout.setOnClickListener(this);

		this.boostLayout = ((LinearLayout) findViewById(R.id.boost_layout));
		this.boostLayout.setOnClickListener(this);

		this.coolerLayout = ((LinearLayout) findViewById(R.id.cooler_layout));
		this.coolerLayout.setOnClickListener(this);

		this.batteryLayout = ((LinearLayout) findViewById(R.id.battery_layout));
		this.batteryLayout.setOnClickListener(this);

		this.lockLayout = ((LinearLayout) findViewById(R.id.lock_layout));
		this.lockLayout.setOnClickListener(this);
	}

	/**
	 * The checks run in a fixed order, and a later match overwrites the title an earlier one set.
	 * For example, with both "xiugai" and apps_type present, the change-password title wins. With
	 * no extras at all, a non-empty stored password gives the change-password title and an empty
	 * one gives the create title.
	 */
	public void parseIntentExtras() {
		// 是否忘记密码的标志
		boolean booleanForgetword = getPrefBoolean("boolean_forgetword", false);
		Bundle extras = this.intent.getExtras();
		if (extras != null) {
			this.appsType = intent.getStringExtra("apps_type");
			this.typeChange = intent.getStringExtra("type_change");
			this.typeForget = intent.getStringExtra("type_forget");
			this.passwordStyleChange = intent.getStringExtra("password_stytle_change");
			this.passwordStyleChangePattern = intent.getStringExtra("password_stytle_change_pattern");
			this.passwordStylePosition = intent.getStringExtra("password_stytle_position");
			this.appsTypeForgetPass = intent.getStringExtra("apps_tpye_forgetpass");
			this.modifyFlag = intent.getStringExtra("xiugai");
			Log.i("MainActivity", "start to lock!!!" + this.appsType);
			if (this.modifyFlag != null && this.modifyFlag.equals("xiugai")) {
				setTitleCreatePassword();
			}
			if (this.passwordStyleChangePattern != null
					&& this.passwordStyleChangePattern
							.equals("password_stytle_change_pattern")) {
				setTitleCreatePassword();
			}
			if (this.passwordStyleChange != null
					&& this.passwordStyleChange
							.equals("password_stytle_change")) {
				setTitleChangePassword();
			}
			if ((this.typeChange != null)
					&& (extras.getString("type_change").equals("changepassword"))) {
				setTitleChangePassword();
			}
			if ((this.typeForget != null)
					&& (extras.getString("type_forget").equals("forgetpassword"))) {
				setTitleCreatePassword();
			}
			if ((this.appsType != null)) {
				setTitleChangePassword();
			}
		} else {
			String password_temp = getPrefString("password", "");
	        if (!password_temp.equals("")) {
	        	setTitleChangePassword();
	        } else {
	        	setTitleCreatePassword();
	        }
		}
	}

	public void showAd() {
		inflateAdView(); 
	}

	/**
	 * Inflates the ad card with the application context and binds it through
	 * RecommendCards.bindCardFour. It then shows the card in main_float_ad_layout. Any Throwable
	 * is printed and the pad stays without an ad.
	 */
	public void inflateAdView() {
		// 显示广告页面
		Context appCtx = getContext().getApplicationContext();
		try {
			View adView = LayoutInflater.from(appCtx).inflate(R.layout.layout_float_window_digital_ad, null);
			RecommendCards.bindCardFour(appCtx, adView);
			addViewToLayout(adView, true);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	/**
	 * Called right after failedAttempts has been increased. At the first failure (count 1) it
	 * starts loading the full-screen ad, but only if the ad is neither loaded nor loading. At the
	 * second failure (count 2) it logs the event, starts ForgetPassSplashActivity in a cleared
	 * task, schedules window removal and sets the count back to 0.
	 */
	public void openForgetPassActivity() {
		// after the first failure the full-screen ad is preloaded,
		// from the second failure on ForgetPassSplashActivity is opened
		
		if (failedAttempts == 1
				&& !AdmobFullAd.getInstance(context).isLoaded() && !AdmobFullAd.getInstance(context).isLoading()) {
			AdmobFullAd.getInstance(context).loadAd();
		}
		if (failedAttempts >= 2) {
			EventLogger.logEvent(context, "digital_pass_error");			
			try {
				Intent temIntent = new Intent();
				// The forget-pass screen gets the lock context only when apps_type was given. It
				// then receives the marker extra, the package under "name" and apps_type.
				if ((appsType != null)) {
					temIntent.putExtra("apps_tpye_forgetpass",
							"apps_tpye_forgetpass");
					temIntent.putExtra("name", targetPackage);
					temIntent.putExtra("apps_type", appsType);
				}
				temIntent.setClass(context,
						ForgetPassSplashActivity.class);
				temIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(temIntent);
				// If startActivity throws, the reset below is skipped. The count then keeps
				// growing on later failures until onClick's limit of 4 blocks digit taps.
				removeFloatWindowDelayed(false);
				failedAttempts = 0;
			} catch (Throwable tt) {
				tt.printStackTrace();
			}

		}
	}

	/**
	 * Starts GiftBoxAdActivity in a cleared task and schedules window removal with false. A
	 * Throwable only prints its trace, and in that case the window stays.
	 */
	public void openGiftBoxAd() {
		try {
			Intent giftBoxIntent = new Intent();
			giftBoxIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			giftBoxIntent.setClass(context, GiftBoxAdActivity.class);
			context.startActivity(giftBoxIntent);
			removeFloatWindowDelayed(false);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.forget_layout:
			handleAppsTypeClick();
			break;

		case R.id.change_layout:
			handleAppsTypeClick();
			break;

		case R.id.root_layout:
			// The constructor builds and shows the popup itself. The popup keeps the listener, so
			// the new object is not stored here.
			new QuickActionListener(R.id.root_layout);
			break;

		case R.id.boost_layout:
			// The tool entries all follow the same pattern: start the activity through
			// ActivityStarter, then remove the window one second later without the cache flag.
			ActivityStarter.start(context, ABoost2.class);
			removeFloatWindowDelayed(false);
			break;

		case R.id.cooler_layout:
			ActivityStarter.start(context,
					CpuCoolerActivity.class);
			removeFloatWindowDelayed(false);
			break;

		case R.id.battery_layout:
			ActivityStarter.start(context,
					BatteryActivity.class);
			removeFloatWindowDelayed(false);
			break;

		case R.id.clean_layout:
			ActivityStarter.start(context, AClean.class);
			removeFloatWindowDelayed(false);
			break;

		case R.id.lock_layout:
			// The finally block clears the last locked name even when the start fails. The pending
			// reset and the delayed removal after the try run in either case.
			try {
				BaseApplication.getPreferences().putBoolean("IS_START_FROM_APP", false);
				ActivityStarter.start(context,
						FunctionActivityLock.class);
				EventLogger.logEvent(context, "lock_button_function");
			} catch (Throwable th) {
				th.printStackTrace();
			} finally {
				AppMonitor.getInstance().setLastLockName("");
			}
			AppMonitor.getInstance().setPendingReset(true);
			removeFloatWindowDelayed(false);
			break;

		case R.id.delete_layout:
			deleteLastDigit(this.inputBuffer);
			break;

		case R.id.gift_box_layout:
			onGiftBoxClicked();
			break;

		case R.id.questionBtn:
			Intent temIntent = new Intent();
			if ((appsType != null)) {
				temIntent.putExtra("apps_tpye_forgetpass",
						"apps_tpye_forgetpass");
				temIntent.putExtra("name", targetPackage);
				temIntent.putExtra("apps_type", appsType);
			}
			temIntent.putExtra("question_password", "question_password");
			temIntent.putExtra("question_password_from_window", true);
			temIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			temIntent.setClass(context, QuestionActivity.class);
			context.startActivity(temIntent);						
			AppMonitor.getInstance().setLastLockName("");
			break;
		// A digit is accepted while failedAttempts is at most 4, which means up to four recorded
		// failures. At 5 or more, each tap only shows the too-many-attempts toast.
		case R.id.digitBtn0:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton0);
			} else {
				showTooManyAttemptsToast();
			}
			break;
		case R.id.digitBtn1:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton1);
			} else {
				showTooManyAttemptsToast();
			}
			break;
		case R.id.digitBtn2:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton2);
			} else {
				showTooManyAttemptsToast();
			}
			break;
		case R.id.digitBtn3:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton3);
			} else {
				showTooManyAttemptsToast();
			}
			break;
		case R.id.digitBtn4:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton4);
			} else {
				showTooManyAttemptsToast();
			}
			break;
		case R.id.digitBtn5:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton5);
			} else {
				showTooManyAttemptsToast();
			}
			break;
		case R.id.digitBtn6:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton6);
			} else {
				showTooManyAttemptsToast();
			}
			break;
		case R.id.digitBtn7:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton7);
			} else {
				showTooManyAttemptsToast();
			}
			break;
		case R.id.digitBtn8:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton8);
			} else {
				showTooManyAttemptsToast();
			}
			break;
			
		case R.id.digitBtn9:
			if (failedAttempts <= 4) {
				onDigitClicked(digitButton9);
			} else {
				showTooManyAttemptsToast();
			}
			break;

		default:
			break;
		}
	}

	public void onGiftBoxClicked() {
		openGiftBoxAd();
	}

	// password lock
	public void setExitApp_Timer() {
		if (getScreenOffTimeoutPosition() == 1
				|| getScreenOffTimeoutPosition() == 2) {
			Log.i("sharedPreferences", System.currentTimeMillis() + "====");
			this.prefs.edit()
					.putLong(targetPackage + "-appexit_timeintevel", System.currentTimeMillis())
					.commit();
			this.prefs.edit().putBoolean(targetPackage + "-app_pass", true)
					.commit();
		}
	}

	/**
	 * Palette picks the vibrant swatch from the icon bitmap. If there is none, the background is
	 * left alone. Otherwise the solid color is at once replaced by a three-stop gradient from
	 * bottom-right to top-left: deep shade, lighter shade, deep shade. For example,
	 * rgb(200,100,50) gives the stops (122,61,30), (160,80,40) and (122,61,30).
	 */
	public void setMainColor(View targetView, Bitmap bitmap) {
		Palette palette = Palette.from(bitmap).generate();
		Palette.Swatch swatch = palette.getVibrantSwatch();
		if (swatch != null) {
			targetView.setBackgroundColor(swatch.getRgb());
			int[] lockPatternColor = {darkenColorDeep(swatch.getRgb()), darkenColor(swatch.getRgb()), darkenColorDeep(swatch.getRgb())};
			targetView.setBackgroundDrawable(new GradientDrawable(
					GradientDrawable.Orientation.BR_TL, lockPatternColor));
			targetView.getBackground().setAlpha(255);
		}
	}

	/**
	 * Fills only the dot that matches the current length. The earlier dots were filled by earlier
	 * calls, so a full redraw is not needed.
	 */
	public void setPassWordView(String afterAdpting) {
		if (afterAdpting.length() == 1) {
			pinDot1.setImageResource(R.drawable.pin_dot);
		} else if (afterAdpting.length() == 2) {
			pinDot2.setImageResource(R.drawable.pin_dot);
		} else if (afterAdpting.length() == 3) {
			pinDot3.setImageResource(R.drawable.pin_dot);
		} else if (afterAdpting.length() == 4) {
			pinDot4.setImageResource(R.drawable.pin_dot);
		}
	}

	public void setTextView(TextView textView, String textString) {
		textView.setText(textString);
	}

	public void setToastText(int str) {
		Toast.makeText(this.context, this.getResources().getString(str),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * The mode blocks are separate if statements, not else-ifs, so every block whose extra matches
	 * appends the tapped digit on the same tap. pacname comes from the "pkgName" extra, not from
	 * the "name" extra behind targetPackage. The whole else branch at the bottom covers an intent
	 * with no extras.
	 */
	public void onDigitClicked(TextView clickedBtn) {
		if (intent.getExtras() != null) {
			String pacname = intent.getStringExtra("pkgName");
			// Changing the lock style: once four digits match the stored password,
			// LockPatternActivity opens with pkgName and the style position. The screen_off_on
			// flag for that package is cleared only when pacname is not empty.
			if ((passwordStyleChange != null)
					&& (passwordStyleChange
							.equals("password_stytle_change"))) {
				appendDigit(clickedBtn);
				if (inputBuffer.length() == 4) {
					setPassWordView(inputBuffer);
					if (inputBuffer.equals(getPrefString(
							"password", ""))) {
						Intent patternIntent = new Intent();
						patternIntent.putExtra("pkgName", pacname);
						patternIntent.putExtra("password_stytle_change_digital",
								"password_stytle_change_digital");
						patternIntent.putExtra("password_stytle_position",
								passwordStylePosition);
						patternIntent.setClass(this.context,
								LockPatternActivity.class);
						context.startActivity(patternIntent);
						boolean screenLockOff = !TextUtils.isEmpty(pacname);
						if (screenLockOff) {
							prefs.edit()
								.putBoolean("screen_off_on" + pacname, false)
								.commit();
						}
					} else {
						setToastText(R.string.lock_pass_incorrect);
						clearInputDelayed();
						inputBuffer = "";
					}
				}
			}
			// Creating a PIN while coming from a pattern style: the first four digits are kept,
			// and the second four must match them. password_stytle_position must be a decimal
			// integer string, or Integer.valueOf throws when the match is saved.
			if ((passwordStyleChangePattern != null)
					&& (passwordStyleChangePattern
							.equals("password_stytle_change_pattern"))) {
				appendDigit(clickedBtn);
				if (inputBuffer.length() == 4) {
					if (!hasFirstInput) {
						clearInputDelayed();
						firstInput = inputBuffer;
						inputBuffer = "";
						hasFirstInput = true;
						setTitleConfirmPassword();
					} else if (firstInput
							.equals(this.inputBuffer)) {
						savePrefString("password",
								inputBuffer);
						saveInt("password_stytle_position",
								Integer.valueOf(passwordStylePosition)
										.intValue());
						savePrefBoolean("boolean_first_run", true);
						setToastText(R.string.password_is_saved);
					} else {
						setToastText(R.string.msg_password_mismatch);
						clearInputDelayed();
						firstInput = "";
						inputBuffer = "";
						hasFirstInput = false;
						setTitleCreatePassword();
					}
				}
			}
			// Forget flow: sets a new PIN in two entries. When apps_tpye_forgetpass was passed, it
			// then clears the package's screen-off flag and records the exit time. Otherwise it
			// opens the app list.
			if ((typeForget != null)
					&& (typeForget.equals("forgetpassword"))) {
				appendDigit(clickedBtn);
				if (inputBuffer.length() == 4) {
					if (!hasFirstInput) {
						clearInputDelayed();
						firstInput = inputBuffer;
						inputBuffer = "";
						hasFirstInput = true;
						setTitleConfirmPassword();
					} else if (firstInput
							.equals(inputBuffer)) {
						savePrefString("password",
								inputBuffer);
						savePrefBoolean("boolean_first_run", true);
						setToastText(R.string.password_is_saved);
						if (this.appsTypeForgetPass != null) {
							boolean screenLockOff = !TextUtils.isEmpty(pacname);
							if (screenLockOff) {
								prefs.edit()
									.putBoolean("screen_off_on" + pacname, false)
									.commit();
							}
							setExitApp_Timer();
						} else {
							Intent appListIntent = new Intent();
							appListIntent.setClass(this.context,
									AppListFragmentActivity.class);
							context.startActivity(appListIntent);
						}
					} else {
						setToastText(R.string.msg_password_mismatch);
						clearInputDelayed();
						firstInput = "";
						inputBuffer = "";
						hasFirstInput = false;
						setTitleCreatePassword();
					}
				}
			}
			// Unlocking a protected app: a match resets failedAttempts, records the exit time,
			// hands pacname to AppMonitor.allowApp and removes the window at once. A miss counts
			// as a failure and goes through openForgetPassActivity.
			if ((appsType != null)
					&& (appsType.equals("lock_app"))) {
				appendDigit(clickedBtn);

				if (this.inputBuffer.length() == 4) {
					setPassWordView(inputBuffer);
					if (inputBuffer.equals(getPrefString("password", ""))) {
						
						boolean screenLockOff = !TextUtils.isEmpty(pacname);
						if (screenLockOff) {
							prefs.edit()
								.putBoolean("screen_off_on" + pacname, false)
								.commit();
						}
						
						failedAttempts = 0;
						setExitApp_Timer();
						AppMonitor.getInstance().allowApp(pacname);

						AppLog.info("dddddddddd", "ddddddddddd"
								+ targetPackage);
						LockWindowManager.removeDigitalWindow(context, true);

					} else {
						setToastText(R.string.lock_pass_incorrect);
						clearInputDelayed();
						inputBuffer = "";
						failedAttempts += 1;
						openForgetPassActivity();
					}
				}
			}
			// Reached when MainActivity was opened with the "xiugai" marker: a plain two-entry PIN
			// reset with no follow-up screen.
			if ((modifyFlag != null) && (modifyFlag.equals("xiugai"))) {
				appendDigit(clickedBtn);

				if (this.inputBuffer.length() == 4) {
					setPassWordView(inputBuffer);
					if (!hasFirstInput) {
						clearInputDelayed();
						firstInput = inputBuffer;
						inputBuffer = "";
						hasFirstInput = true;
						setTitleConfirmPassword();
					} else if (firstInput
							.equals(inputBuffer)) {
						savePrefString("password",
								inputBuffer);
						savePrefBoolean("boolean_first_run", true);
						setToastText(R.string.password_is_saved);

					} else {
						setToastText(R.string.msg_password_mismatch);
						clearInputDelayed();
						firstInput = "";
						inputBuffer = "";
						hasFirstInput = false;
						setTitleCreatePassword();
					}
				}
			}
			// Checks the current PIN first. On a match, MainActivity opens with the "xiugai"
			// marker. A miss clears the buffer but, unlike unlocking, does not count toward
			// failedAttempts.
			if ((typeChange != null)
					&& (typeChange.equals("changepassword"))) {
				appendDigit(clickedBtn);
				Log.i("LOCK APP", "000seeting for config!!!!");
				if (this.inputBuffer.length() == 4) {
					Log.i("LOCK APP", "111seeting for config!!!!");
					setPassWordView(inputBuffer);
					if (inputBuffer.equals(getPrefString("password", ""))) {
						Log.i("LOCK APP", "seeting for config!!!!");
						clearInputDelayed();
						Intent mainIntent = new Intent();
						mainIntent.putExtra("xiugai", "xiugai");
						mainIntent.setClass(this.context, MainActivity.class);
						mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(mainIntent);
						Log.i("LOCK APP", "333seeting for config!!!!");

					} else {
						Log.i("LOCK APP", "failed !!!!");
						setToastText(R.string.lock_pass_incorrect);
						clearInputDelayed();
						inputBuffer = "";
					}
				}
			}
		} else {
			// With no extras, a stored password means this entry is a check that opens the app
			// list on success. An empty stored password means first-time setup, which saves the
			// PIN and then opens QuestionActivity.
			String appsIntentNull = getPrefString("password", "");
	        if (!appsIntentNull.equals("")) {
	        	appendDigit(clickedBtn);

				if (this.inputBuffer.length() == 4) {
					setPassWordView(inputBuffer);
					if (inputBuffer.equals(getPrefString("password", ""))) {
						failedAttempts = 0;
						Intent appListIntent = new Intent();
						appListIntent.setClass(this.context,
								AppListFragmentActivity.class);
						context.startActivity(appListIntent);

					} else {
						setToastText(R.string.lock_pass_incorrect);
						clearInputDelayed();
						inputBuffer = "";
						failedAttempts += 1;
						openForgetPassActivity();
					}
				}
	        } else {
	        	appendDigit(clickedBtn);
				if (this.inputBuffer.length() == 4) {
					setPassWordView(inputBuffer);
					if (!hasFirstInput) {
						clearInputDelayed();
						firstInput = inputBuffer;
						inputBuffer = "";
						hasFirstInput = true;
						setTitleConfirmPassword();
					} else if (firstInput
							.equals(inputBuffer)) {
						savePrefString("password",
								inputBuffer);
						savePrefBoolean("boolean_first_run", true);
						Intent questionIntent = new Intent();
						questionIntent.setClass(this.context,
								QuestionActivity.class);
						context.startActivity(questionIntent);

					} else {
						setToastText(R.string.msg_password_mismatch);
						clearInputDelayed();
						firstInput = "";
						inputBuffer = "";
						hasFirstInput = false;
						setTitleCreatePassword();
					}
				}
	        }
		}
	}

	/**
	 * Posts FloatWindowDigitalUpdater for this view 100 ms later on the calling thread's looper.
	 * Callers reset inputBuffer themselves right after this call.
	 */
	public void clearInputDelayed() {
		new Handler().postDelayed(new FloatWindowDigitalUpdater(this), 100L);
	}

	/**
	 * Taps beyond the fourth digit are dropped. Each accepted digit fills the dot matching the new
	 * length.
	 */
	public void appendDigit(TextView clickedBtn) {
		Log.i("LengthCheck", "length" + inputBuffer.length());
		if (inputBuffer.length() < 4) {
			inputBuffer += clickedBtn.getText().toString();
			setPassWordView(inputBuffer);
		}
	}

	public void saveInt(String targetKey, int targetValue) {
		prefs.edit().putInt(targetKey, targetValue).commit();
	}

	public String getPrefString(String targetKey, String defaultValue) {
		return prefs.getString(targetKey, defaultValue);
	}

	public boolean getPrefBoolean(String targetKey, boolean defaultValue) {
		return prefs.getBoolean(targetKey, defaultValue);
	}

	public void resetPinDots() {
		this.pinDot1.setImageResource(R.drawable.pin_ring);
		this.pinDot2.setImageResource(R.drawable.pin_ring);
		this.pinDot3.setImageResource(R.drawable.pin_ring);
		this.pinDot4.setImageResource(R.drawable.pin_ring);

	}

	/**
	 * Scales red, green and blue each by 0.61 and rounds down. Color.rgb drops the alpha, so the
	 * result is opaque. For example, a channel of 255 becomes 155.
	 */
	public static int darkenColorDeep(int color) {
		double f1 = ((color >> 16) & 0xFF) * 0.61;
		double f2 = ((color >> 8) & 0xFF) * 0.61;
		return Color.rgb((int) Math.floor(f1), (int) Math.floor(f2),
				(int) Math.floor((color & 0xFF) * 0.61));
	}

	// removes the float window after a delay
	public void removeFloatWindowDelayed(boolean removeFromCache) {
		try {
			removeTask = new DelayedWindowRemover(removeFromCache);
			handler.postDelayed(removeTask, 1000L);
		} catch (Throwable th) {
			Log.i("FloatDigitalView",
					"FloatDigitalView::reomove float window errror-->"
							+ th.toString());
			th.printStackTrace();
			new Handler().postDelayed(new FloatWindowDigitalFlagSetter(this, removeFromCache), 1000L);
		}
	}

	/**
	 * Runnable that removes the window for removeDigitalWindow later. enabled stores the flag
	 * given to the constructor and is passed on unchanged.
	 */
	class DelayedWindowRemover implements Runnable {

		private boolean enabled = true;

		public DelayedWindowRemover(Boolean removeFromCache) {
			this.enabled = removeFromCache;
		}

		@Override
		public void run() {
			LockWindowManager.removeDigitalWindow(context, this.enabled);
		}

	}

	/**
	 * Does nothing when the ad container or the view is missing. The view is taken off any old
	 * parent first, because a View can have only one parent and addView would otherwise throw. The
	 * boolean shows or hides the container, and any earlier content is replaced.
	 */
	public void addViewToLayout(View view, boolean gravity) {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_float_ad_layout);

		if (layout == null || view == null) {
			return;
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		if (gravity) {
			layout.setVisibility(android.view.View.VISIBLE);
		} else {
			layout.setVisibility(android.view.View.GONE);
		}

		layout.removeAllViews();
		layout.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * commit() writes synchronously; its boolean result is ignored.
	 */
	public void savePrefString(String targetKey, String protectedAppStr) {
		prefs.edit().putString(targetKey, protectedAppStr).commit();
	}

	public void savePrefBoolean(String targetKey, boolean defaultValue) {
		prefs.edit().putBoolean(targetKey, defaultValue).commit();
	}

	/**
	 * Same as darkenColorDeep, but the factor is 0.8. For example, 200 becomes 160 and 255 becomes
	 * 204.
	 */
	public static int darkenColor(int color) {
		double f1 = ((color >> 16) & 0xFF) * 0.8;
		double f2 = ((color >> 8) & 0xFF) * 0.8;
		return Color.rgb((int) Math.floor(f1), (int) Math.floor(f2),
				(int) Math.floor((color & 0xFF) * 0.8));
	}

	/**
	 * Building this listener shows a two-item popup anchored to the given view; a missing anchor
	 * shows nothing. Item ids 0 and 1 are the actionId values that onItemClick checks.
	 */
	private class QuickActionListener implements QuickAction.OnActionItemClickListener {
        public QuickActionListener(int anchorId) {
            this(findViewById(anchorId));
        }

        public QuickActionListener(View anchorView) {
            if (anchorView == null) return;

            QuickAction quickAction = new QuickAction(getContext(), 1);
            quickAction.setOnActionItemClickListener(this);
            String answer = getStringRes(R.string.ques_password);
            quickAction.addActionItem(new ActionItem(0, answer, getResources().getDrawable(R.drawable.float_ic_lock_ok)), false);
            int icId = R.drawable.ic_lock_app_menu_exit_img; // 图标
            String killApp = getStringRes(R.string.lock_app_cancel);
            quickAction.addActionItem(new ActionItem(1, killApp, getResources().getDrawable(icId)), false);
            quickAction.show(anchorView);
        }

        @Override
        public void onItemClick(QuickAction source, int pos, int actionId) {
        	// Id 0 opens QuestionActivity in a cleared task, passing the lock context when
        	// apps_type is set, and removes the window after a delay. Id 1 kills the locked app
        	// and goes home.
        	if (actionId == 0) {
        		try {
					Intent temIntent = new Intent();
					if ((appsType != null)) {
						temIntent.putExtra("apps_tpye_forgetpass",
								"apps_tpye_forgetpass");
						temIntent.putExtra("name", targetPackage);
						temIntent.putExtra("apps_type", appsType);
					}
					temIntent.putExtra("question_password", "question_password");
					temIntent.setClass(context, QuestionActivity.class);
					temIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(temIntent);
					removeFloatWindowDelayed(false);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
        	} else if (actionId == 1){
				killAppAndGoHome();
        	}
        }
    }
}
