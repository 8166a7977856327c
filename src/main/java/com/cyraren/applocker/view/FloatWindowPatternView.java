/*
 * A floating lock window asks for a drawn pattern before a chosen app can be used, and it also
 * runs first-time setup and changes of the stored pattern. The constructor inflates the layout,
 * wires the quick-tool buttons, copies intent extras into mode fields, adds a LockPatternView with
 * a listener built around this view, and tints the background from the target app's icon.
 * onPatternComplete picks its branch from those mode fields: it either compares the pattern with
 * the "password" preference to unlock, or runs a two-step enter-and-confirm flow held in
 * firstPattern and patternChanged. Wrong entries raise the static errorCount, and the second miss
 * opens a recovery screen. Most window removals are posted to a static Handler with a one-second
 * delay.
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
import com.cyraren.applocker.activity.QuestionActivity;
import com.cyraren.applocker.adtool.ForgetPassSplashActivity;
import com.cyraren.applocker.adtool.GiftBoxAdActivity;
import com.cyraren.applocker.battery.BatteryActivity;
import com.cyraren.applocker.cache.AppCache;
import com.cyraren.applocker.function.unblockwindow.ActivityStarter;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.util.PatternStore;

import lanbetra.luckad.ad.admob.AdmobFullAd;
import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.cooler.CpuCoolerActivity;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import util.RecommendCards;

import java.util.List;

/**
 * 图案锁屏幕
 */
public class FloatWindowPatternView extends LinearLayout implements View.OnClickListener {
	/**
	 * Shared by every instance; it is created when the class loads, so it is bound to the Looper
	 * of the thread that first loads the class.
	 */
	public static Handler handler = new Handler();
	/**
	 * Static, so misses add up across overlay instances until a correct pattern or the recovery
	 * launch sets it back to 0.
	 */
	static int errorCount = 0;//record the error click times
	LockPatternView lockPatternView;
	/**
	 * Encoded first entry of a two-step set or change; the next entry must match it, and a
	 * mismatch resets it to "".
	 */
	String firstPattern = "";
	private LinearLayout giftBoxLayout;
	private LinearLayout rootLayout;
	private WindowManager windowManager;
	Context context;
	LinearLayout firstOptionLayout;
	private LinearLayout quickMenuLayout;
	String packageName;
	Intent intent;
	private TextView messageText;
	private LinearLayout cleanLayout;
	private LinearLayout boostLayout;
	private PatternStore patternHelper;
	/**
	 * True once a first entry of valid length has been captured, so the next completed pattern is
	 * treated as the confirmation.
	 */
	boolean patternChanged;
	String passwordStyleChange;
	String passwordStyleChangeDigital;
	String appsType;
	String typeChange;
	String typeForget;
	String passwordStylePosition;
	String appsTypeForgetPass;
	String changePasswordFlag;
	ImageView appIcon;
	private LinearLayout cpuCoolerButton;
	private LinearLayout batteryButton;
	SharedPreferences preferences;
	TextView appLabel;
	/**
	 * Holds the most recent task posted by removeFloatWindow; each call replaces it.
	 */
	RemoveWindowTask removeWindowTask;
	private LinearLayout lockFunctionButton;

	final String patternLockTitle = "pattern lock";
	final String forgetPasswordTitle = "forget password";

	public FloatWindowPatternView(Context context, Intent intentf) {
		super(context);

		this.context = context;
		// Works on a copy, so later edits to the caller's intent do not change which mode this
		// window runs in.
		this.intent = new Intent(intentf);

		windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(this.context).inflate(
				R.layout.float_window_layout_lock_pattern, this);
		rootLayout = ((LinearLayout) findViewById(R.id.root_layout));
		preferences = this.context.getSharedPreferences(this.context.getPackageName(), Context.MODE_PRIVATE);
		bindButtons();
		// packageName must be set before loadAppIcon runs; if the package lookup fails, the catch
		// there keeps the layout's default icon, label and background.
		packageName = this.intent.getStringExtra("name");
		applyIntentExtras();
		LinearLayout lockPatternParentView = (LinearLayout) findViewById(R.id.ll_bottom);
        // The view is created after the mode fields are read, and setupPatternListener must come
        // after it because it uses lockPatternView; -1 is MATCH_PARENT in both directions.
        lockPatternView = new LockPatternView(this.context, 1);
        lockPatternParentView.addView(lockPatternView, new LinearLayout.LayoutParams(-1, -1));
        setupPatternListener();
		AppCache.getInstance(this.context.getApplicationContext()).addSelfProtection();
		loadAppIcon();
	}

	/**
	 * Palette needs a Bitmap. A BitmapDrawable gives one directly, and an adaptive icon is
	 * flattened by drawing its background and foreground layers onto an ARGB_8888 bitmap of the
	 * icon's intrinsic size. Any other drawable type leaves bitmap null, and setMainColor's catch
	 * then keeps the default background.
	 */
	private void loadAppIcon() {
		try {
			PackageManager pm = this.context.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName,PackageManager.GET_META_DATA);
			Drawable icon = appInfo.loadIcon(pm);

			appIcon = (ImageView) findViewById(R.id.appIcon);
			appLabel = (TextView) findViewById(R.id.appLabel);
			appIcon.setImageDrawable(icon);
			CharSequence label = appInfo.loadLabel(pm);
			appLabel.setText(label);

			Bitmap bitmap = null;
			if (icon instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) icon).getBitmap();
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
					&& icon instanceof AdaptiveIconDrawable) {
				// for adaptive icons on API >= 26
				Drawable[] drawables = new Drawable[] {
						((AdaptiveIconDrawable) icon).getBackground(),
						((AdaptiveIconDrawable) icon).getForeground()
				};
				LayerDrawable layerDrawable = new LayerDrawable(drawables);
				bitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				layerDrawable.draw(canvas);
			}
			setMainColor(rootLayout, bitmap);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void clearText() {
		if (messageText != null)
			messageText.setText("");

	}

	public String getResourceString(int resId) {
		return getResources().getString(resId);
	}

	/**
	 * Kills the locked package's background processes, sends the user to the home screen, and
	 * removes the window at once rather than through the delayed removeFloatWindow path. The
	 * pattern is cleared in its own try block, so a failure there does not hide the earlier steps.
	 */
	public void killAppAndGoHome() {
		try {
			((ActivityManager) this.context.getSystemService("activity"))
					.killBackgroundProcesses(this.packageName);
			Intent homeIntent = new Intent("android.intent.action.MAIN");
			homeIntent.addCategory("android.intent.category.HOME");
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(homeIntent);
			LockWindowManager.removePatternWindow(this.context,true);

			try {
				if (lockPatternView != null)
					lockPatternView.clearPattern();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stored option index, 0 when unset; setExitApp_Timer records exit data only for positions 1
	 * and 2.
	 */
	public int getScreenOffTimeoutPosition() {
		return preferences.getInt("screenoff_outtime_position", 0);
	}

	public void bindButtons() {
		firstOptionLayout = (LinearLayout) findViewById(R.id.top_option);
		firstOptionLayout.setOnClickListener(this);

		quickMenuLayout = (LinearLayout)findViewById(R.id.quick_point_more);
		quickMenuLayout.setOnClickListener(this);

		giftBoxLayout = (LinearLayout)findViewById(R.id.quick_btn_box);
		giftBoxLayout.setOnClickListener(this);

		cleanLayout = (LinearLayout)findViewById(R.id.quick_btn_clear);
		cleanLayout.setOnClickListener(this);

		boostLayout =  (LinearLayout)findViewById(R.id.quick_btn_boost);
		boostLayout.setOnClickListener(this);

		cpuCoolerButton = (LinearLayout) findViewById(R.id.quick_btn_cpucooler);
		cpuCoolerButton.setOnClickListener(this);

		batteryButton = (LinearLayout) findViewById(R.id.quick_btn_saveing);
		batteryButton.setOnClickListener(this);

		lockFunctionButton = (LinearLayout) findViewById(R.id.quick_btn_set);
		lockFunctionButton.setOnClickListener(this);
	}

	/**
	 * Each check below is independent. When several extras are present, the last matching block
	 * decides LockPatternActivity.patternVisible, so a non-null apps_type always ends with it set
	 * to true. Without extras, visibility depends only on whether a "password" is stored.
	 */
	public void applyIntentExtras() {
		Bundle extras = this.intent.getExtras();
		if (extras != null) {
			passwordStyleChange = this.intent
					.getStringExtra("password_stytle_change");
			passwordStyleChangeDigital = this.intent
					.getStringExtra("password_stytle_change_digital");
			appsType = this.intent.getStringExtra("apps_type");
			typeChange = this.intent.getStringExtra("type_change");
			typeForget = this.intent.getStringExtra("type_forget");
			passwordStylePosition = this.intent
					.getStringExtra("password_stytle_position");
			appsTypeForgetPass = this.intent.getStringExtra("apps_tpye_forgetpass");
			changePasswordFlag = this.intent.getStringExtra("xiugai");

			if ((changePasswordFlag != null)&& (changePasswordFlag.equals("xiugai"))) {
				clearText();
				LockPatternActivity.patternVisible = false;
				Log.i("xiugai", "====");
			}
			if ((this.passwordStyleChangeDigital != null)&& (this.passwordStyleChangeDigital.equals("password_stytle_change_digital"))) {
				clearText();
				LockPatternActivity.patternVisible = false;
			}
			if ((this.passwordStyleChange != null)&& (this.passwordStyleChange.equals("password_stytle_change"))) {
				onPatternShown();
				LockPatternActivity.patternVisible = preferences.getBoolean("pattern_invisible", false);
			}
			// getString on the bundle returns the same value as typeChange, so the null check
			// guards the equals call.
			if ((this.typeChange != null)&& (extras.getString("type_change").equals("changepassword"))) {
				onPatternShown();
				LockPatternActivity.patternVisible = preferences.getBoolean("pattern_invisible",false);
			}
			if ((this.typeForget != null)&& (extras.getString("type_forget").equals("forgetpassword"))) {
				clearText();
				LockPatternActivity.patternVisible = false;
			}
			if (this.appsType != null) {
				onPatternShown();
				LockPatternActivity.patternVisible = true;
			}
		} else {
			if (!getStringPref("password", "").equals("")) {
				onPatternShown();
				LockPatternActivity.patternVisible = true;
			} else {
				clearText();
				LockPatternActivity.patternVisible = false;
			}
		}
	}

	public void setupPatternListener() {
		this.patternHelper = new PatternStore(this.context);
		this.lockPatternView.setOnPatternListener(new FloatWindowPatternListener(this));
	}

	public void showOverlay() {
		addOverlayView();
	}

	public void addOverlayView() {
		Context context = getContext().getApplicationContext();
		try {
			View view = LayoutInflater.from(context).inflate(R.layout.card_adsdk_search_lock, null);
			RecommendCards.bindCardFour(context, view);
			showViewInOverlay(view, true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * On the first miss, a full-screen ad is preloaded if it is neither loaded nor loading. Below
	 * two misses the method returns. At two or more it logs an event, opens
	 * ForgetPassSplashActivity with the lock context, schedules window removal and resets the
	 * count. If the launch throws, the count stays, so the next miss tries again.
	 */
	public void handleTooManyErrors() {
		if (errorCount == 1) {
			if ((!AdmobFullAd.getInstance(this.context).isLoaded())
					&& (!AdmobFullAd.getInstance(this.context).isLoading())) {
				AdmobFullAd.getInstance(this.context).loadAd();
			}
		}
		if (errorCount < 2)
			return;
		EventLogger.logEvent(this.context, "pattern_pass_error");
		try {
			Intent intent = new Intent();
			if (this.appsType != null) {
				intent.putExtra("apps_tpye_forgetpass", "apps_tpye_forgetpass");
				intent.putExtra("name", this.packageName);
				intent.putExtra("apps_type", this.appsType);
			}
			intent.setClass(this.context, ForgetPassSplashActivity.class);
			// NEW_TASK is needed because the context here may not be an Activity, and CLEAR_TASK
			// starts the recovery screen in a fresh task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.context.startActivity(intent);
			removeFloatWindow(false);
			errorCount = 0;
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

    public void openGiftBoxActivity(){
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(this.context, GiftBoxAdActivity.class);
            this.context.startActivity(intent);
            removeFloatWindow(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

	public void openGiftBox() {
        openGiftBoxActivity();
	}

	/**
	 * Each quick-tool button opens its screen through ActivityStarter and then schedules window
	 * removal with false, so the pattern is not cleared first.
	 */
	@Override
	public void onClick(View view) {
		Intent appQIntent;
		switch (view.getId()){
            case R.id.quick_btn_cpucooler:
                ActivityStarter.start(this.context, CpuCoolerActivity.class);
                removeFloatWindow(false);
                break;
            case R.id.quick_btn_box:
                openGiftBox();
                break;
            case R.id.quick_point_more:
                new ActionPopupHelper(R.id.quick_point_more);
                break;
            case R.id.quick_btn_set:
                try {
                    BaseApplication.getInstance().putBoolean("IS_START_FROM_APP", false);
                    ActivityStarter.start(this.context, FunctionActivityLock.class);
					EventLogger.logEvent(this.context, "lock_button_function");
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // It sits in finally, so the last locked name is cleared even when opening the
                    // settings screen throws.
                    AppMonitor.getInstance().setLastLockName("");
                }
                AppMonitor.getInstance().setPendingReset(true);
                removeFloatWindow(false);
                break;
            case R.id.quick_btn_boost:
                ActivityStarter.start(this.context, ABoost2.class);
                removeFloatWindow(false);
                break;
            case R.id.quick_btn_saveing:
                ActivityStarter.start(this.context, BatteryActivity.class);
                removeFloatWindow(false);
                break;
            case R.id.quick_btn_clear:
				Bundle bundle = new Bundle();
				ActivityStarter.start(this.context, AClean.class);
				removeFloatWindow(false);
				break;
			// Extras tell QuestionActivity which locked app to return to; they are added only in
			// app-lock mode.
			case R.id.forget_password:
                appQIntent = new Intent();
                if (this.appsType != null) {
                    appQIntent.putExtra("apps_tpye_forgetpass","apps_tpye_forgetpass");
                    appQIntent.putExtra("name", this.packageName);
                    appQIntent.putExtra("apps_type", this.appsType);
                }
                appQIntent.putExtra("question_password","question_password");
                appQIntent.setClass(this.context, QuestionActivity.class);
                appQIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.context.startActivity(appQIntent);
                AppMonitor.getInstance().setLastLockName("");
                break;
		}
		
	}

	/**
	 * Example: for package "com.example", it stores the current time under
	 * "com.example-appexit_timeintevel" and true under "com.example-app_pass", as two separate
	 * commits.
	 */
	public void setExitApp_Timer() {
		if((getScreenOffTimeoutPosition() == 1)||(getScreenOffTimeoutPosition() == 2)){
			preferences.edit().putLong(this.packageName+"-appexit_timeintevel", System.currentTimeMillis()).commit();
			preferences.edit().putBoolean(this.packageName+"-app_pass", true).commit();
		}
	}

	/**
	 * Uses the icon's vibrant swatch. The solid color is replaced right away by a bottom-right to
	 * top-left gradient of strong, mild and strong darkened shades. With no vibrant swatch the
	 * background stays as it was.
	 */
	public void setMainColor(View view, Bitmap bitmap) {
		try {
			Palette palette = Palette.from(bitmap).generate();
			Palette.Swatch swatch = palette.getVibrantSwatch();
			if (swatch != null) {
				view.setBackgroundColor(swatch.getRgb());
				
				int[] colors = new int[]{
						darkenColorStrong(swatch.getRgb()),
						darkenColorMild(swatch.getRgb()),
						darkenColorStrong(swatch.getRgb())
                };
				GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL,colors);
				view.setBackgroundDrawable(gradientDrawable);
				// 255 makes the gradient fully opaque.
				view.getBackground().setAlpha(255);
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void setTextView(TextView textView, String text) {
		textView.setText(text);
	}

	public void setToastText(int resId) {
		Toast.makeText(this.context, getResources().getString(resId), 0).show();
	}

	/**
	 * When the intent has extras, up to three independent blocks may run for one pattern:
	 * digital-style setup, lock_app verification, and the "xiugai" change. When there are no
	 * extras, a stored password means verify and open the app list; otherwise the setup flow runs.
	 */
	public void onPatternComplete(List<LockPatternView.PatternCell> pattern) {
		Object pkgNameOrIntent;
		if(intent.getExtras() != null){
			pkgNameOrIntent = this.intent.getStringExtra("pkgName");
			if ((this.passwordStyleChangeDigital != null)
					&& (this.passwordStyleChangeDigital
					.equals("password_stytle_change_digital"))) {
				if (!this.patternChanged) {
					// The encoded length divided by 3 must reach 4, so an encoding shorter than 12
					// characters gets the error toast and nothing is stored.
					int i = this.patternHelper.encodePattern(pattern).length() / 3;
					if (i < 4) {
						setToastText(R.string.password_error);
					} else {
						this.firstPattern = this.patternHelper.encodePattern(pattern);
						this.patternChanged = true;
						onPatternSetup();
					}
				} else {
					if (this.firstPattern.equals(this.patternHelper.encodePattern(pattern))) {
						putStringPref("password", this.patternHelper.encodePattern(pattern));
						// This runs after the pattern is saved. A missing or non-numeric
						// password_stytle_position throws here, which skips the first-run flag and
						// the toast.
						putIntPref("password_stytle_position",Integer.valueOf(this.passwordStylePosition).intValue());
						putBooleanPref("boolean_first_run", true);
						setToastText(R.string.password_setting_complete);
					} else {
						setToastText(R.string.password_begin_new);
						this.firstPattern = "";
						this.patternChanged = false;
						clearText();
					}
				}
			}
			if (appsType != null) {
				Log.i("apps_type",this.appsType+"=="+(this.appsType.equals("lock_app")));
				if (this.appsType.equals("lock_app")) {
					if (this.patternHelper.encodePattern(pattern)
							.equals(getStringPref("password", ""))) {
						// pkgNameOrIntent comes from the "pkgName" extra, not from the "name"
						// extra that gives packageName.
						if(!TextUtils.isEmpty(((String) pkgNameOrIntent))){
							preferences.edit().putBoolean("screen_off_on"+pkgNameOrIntent, false).commit();
						}

						setExitApp_Timer();
						// The app is allowed and the window is removed at once, not through the
						// delayed path, and then the miss count is reset.
						AppMonitor.getInstance().allowApp(((String) pkgNameOrIntent));
						LockWindowManager.removePatternWindow(this.context,true);
						errorCount = 0;

						try {
							if (this.lockPatternView != null)
								this.lockPatternView.clearPattern();

						} catch (Throwable e) {
							e.printStackTrace();
						}

					}else {
						// Example: the first wrong pattern makes errorCount 1 and only preloads
						// the ad; a second wrong pattern makes it 2, and handleTooManyErrors opens
						// the recovery screen.
						this.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
						setToastText(R.string.error_pattern_input);
						errorCount = (1 + errorCount);
						Log.i("errorCount", "apps_type=null errorCount-1->"+errorCount);
						handleTooManyErrors();
					}
				}
			}
			if ((changePasswordFlag != null) && (changePasswordFlag.equals("xiugai"))) {
				int i = this.patternHelper.encodePattern(pattern).length() / 3;
				if (i < 4) {
					setToastText(R.string.password_error);
				} else if (!this.patternChanged) {
					this.firstPattern = this.patternHelper.encodePattern(pattern);
					this.patternChanged = true;
					setToastText(R.string.password_hint);
					onPatternSetup();
				} else if (this.firstPattern.equals(this.patternHelper.encodePattern(pattern))) {
					putStringPref("password", this.patternHelper.encodePattern(pattern));
					putBooleanPref("boolean_first_run", true);
					setToastText(R.string.password_setting_complete);
				} else {
					setToastText(R.string.password_begin_new);
					this.firstPattern = "";
					this.patternChanged = false;
					clearText();
				}
			}
		}else{
			// A stored pattern means this is an unlock of the app itself; a match opens the app
			// list and resets the miss count.
			if (!getStringPref("password", "").equals("")) {
				if (this.patternHelper.encodePattern(pattern)
						.equals(getStringPref("password", ""))) {
					pkgNameOrIntent = new Intent();
					((Intent) pkgNameOrIntent).setClass(this.context,
							AppListFragmentActivity.class);
					this.context.startActivity((Intent) pkgNameOrIntent);
					errorCount = 0;
				} else {
					this.lockPatternView
							.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					setToastText(R.string.error_pattern_input);
					errorCount = (1 + errorCount);
					Log.i("errorCount", "bund null errorCount-2->"+errorCount);
					handleTooManyErrors();
				}
			} else {
				// In first-time setup, the first valid pattern is held and the second must match
				// before it is saved; a mismatch restarts both steps.
				int i = this.patternHelper.encodePattern(pattern).length() / 3;
				if (i < 4) {
					setToastText(R.string.password_error);
				} else if (!this.patternChanged) {
					this.firstPattern = this.patternHelper
							.encodePattern(pattern);
					this.patternChanged = true;
					Toast.makeText(this.context,
							getResources().getString(R.string.password_hint),
							0).show();
					onPatternSetup();
				} else if (this.firstPattern.equals(this.patternHelper
						.encodePattern(pattern))) {
					putStringPref("password",
							this.patternHelper.encodePattern(pattern));
					putBooleanPref("boolean_first_run", true);
				} else {
					Toast.makeText(
							this.context,
							getResources().getString(R.string.password_begin_new),
							0).show();
					this.firstPattern = "";
					this.patternChanged = false;
					clearText();
				}

			}
		}
	}

	public void putStringPref(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * Scales each RGB channel by 0.8, rounding down; Color.rgb makes the result opaque. Example
	 * 0x3366CC: 51→40, 102→81, 204→163, giving rgb(40,81,163).
	 */
	public static int darkenColorMild(int color) {
		int k = (int) Math.floor(0.8 * (0xFF & color >> 16));
		int j = (int) Math.floor(0.8 * (0xFF & color >> 8));
		int i = (int) Math.floor(0.8 * (0xFF & color));
		return Color.rgb(k, j, i);
	}

	public String getStringPref(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	/**
	 * The body is empty, so calls here do nothing unless a subclass overrides it.
	 */
	public void onPatternShown() {
	}

	public void putBooleanPref(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * Scales each channel by 0.61, rounding down. Example 0x3366CC gives 51→31, 102→62, 204→124.
	 */
	public static int darkenColorStrong(int color) {
		int k = (int) Math.floor(0.61 * (0xFF & color >> 16));
		int j = (int) Math.floor(0.61 * (0xFF & color >> 8));
		int i = (int) Math.floor(0.61 * (0xFF & color));
		return Color.rgb(k, j, i);
	}

	/**
	 * A view can have only one parent, so contentView is detached from any earlier parent before
	 * it replaces the container's contents. hasAd only switches the container between visible and
	 * gone. A missing container or a null view makes the call do nothing.
	 */
	public void showViewInOverlay(View contentView, boolean hasAd) {
		try {
			final RelativeLayout mResultViewContainer = (RelativeLayout) findViewById(R.id.ad_base);
			if (mResultViewContainer == null || contentView == null) {
				return;
			}
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (null != parent) {
				parent.removeView(contentView);
			}
			if (hasAd) {
				mResultViewContainer.setVisibility(VISIBLE);
			} else {
				mResultViewContainer.setVisibility(GONE);
			}
			mResultViewContainer.removeAllViews();
			mResultViewContainer.addView(contentView,
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void putIntPref(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}


	/**
	 * The constructor builds and shows the popup right away, so onClick creates it only for that
	 * effect. Action 0 opens the security-question screen, and action 1 kills the app and goes
	 * home.
	 */
	private class ActionPopupHelper implements QuickAction.OnActionItemClickListener {
		public ActionPopupHelper(int anchorId) {
			this(findViewById(anchorId));
		}
		
		public ActionPopupHelper(View anchorView) {
			// With no anchor view, no popup is built or shown.
			if (null == anchorView) {
				return;
			}
			QuickAction quickAction = new QuickAction(getContext(), 1);
			quickAction.setOnActionItemClickListener(this);
			quickAction.addActionItem(new ActionItem(0,
					getResourceString(R.string.password_query),
					getResources().getDrawable(R.drawable.actionbar_menu_help_icon)), false);
			quickAction.addActionItem(new ActionItem(1,
					getResourceString(R.string.lock_close),
					getResources().getDrawable(R.drawable.actionbar_menu_exit_icon)), false);
			quickAction.show(anchorView);
		}

		@Override
		public void onItemClick(QuickAction target, int position, int action) {
			if (action == 0) {
				try {
					Intent questionIntent = new Intent();
					if (appsType != null) {
						questionIntent.putExtra("apps_tpye_forgetpass","apps_tpye_forgetpass");
						questionIntent.putExtra("name", packageName);
						questionIntent.putExtra("apps_type", appsType);
					}
					questionIntent.putExtra("question_password", "question_password");
					questionIntent.setClass(context, QuestionActivity.class);
					questionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(questionIntent);
					removeFloatWindow(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (action == 1) {
				killAppAndGoHome();
			}
		}
	}

	/**
	 * The field named visible holds the flag passed in as destroyed, and run forwards it unchanged
	 * to removePatternWindow.
	 */
	class RemoveWindowTask implements Runnable {
		private boolean visible = true;

		public RemoveWindowTask(Boolean destroyed) {
			this.visible = destroyed;
		}

		@Override
		public void run() {
			LockWindowManager.removePatternWindow(context, this.visible);
		}
	}

	/**
	 * Removal runs one second later on the shared handler. With true, the pattern is also cleared
	 * at once. If scheduling throws, a FloatWindowPatternFlagSetter is posted on a new Handler
	 * after the same delay instead.
	 */
	public void removeFloatWindow(boolean positionFlag) {
		try {
          this.removeWindowTask = new RemoveWindowTask(positionFlag);
          handler.postDelayed(this.removeWindowTask, 1000L);
          if (positionFlag) {
		   if (lockPatternView != null)
			lockPatternView.clearPattern();
          }
		} catch (Throwable e) {
			Log.i("FloatPatternView","FloatPatternView::reomove float window errror-->"+ e.toString());
			e.printStackTrace();
			new Handler().postDelayed(new FloatWindowPatternFlagSetter(this, positionFlag), 1000L);
		}
	}

	/**
	 * The body is empty, so the setup flows call it to no effect unless a subclass overrides it.
	 */
	public void onPatternSetup() {
	}
}
