/*
 * Builds and shows the app's exit confirmation dialog in three forms: a plain one, one hosting a
 * loaded AdMob native ad, and one hosting RecommendCards content. showExitDialog picks the plain
 * form for pro use and otherwise hands off to showAdOrFallback, which prefers an ad, then the
 * recommendation form, then the plain one. Each builder makes a translucent AlertDialog, shows it,
 * replaces its window content with an inflated layout and wires an exit button. That button's
 * listener dismisses the dialog, finishes the activity and destroys the banner. Failures are
 * printed and become a null return rather than an exception.
 */
package com.cyraren.applocker.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cyraren.applocker.R;

import lanbetra.luckad.ad.admob.AdmobExitAd;
import lanbetra.luckad.ad.admob.ExitAdListener;
import lanbetra.luckad.ad.admob.NativeAdLoadCallback;
import util.RecommendCards;

/**
 * Helper class to show exit dialogs.
 * 
 */
public class ExitDialogHelper {
	public static final String TAG = "h";

	/**
	 * Returns the dialog only in the pro branch. In the other branch a dialog may be shown but
	 * null is still returned, so the result can't tell a caller whether anything appeared.
	 */
	public static AlertDialog showExitDialog(Activity activity, boolean isOnPro) {
		AlertDialog dialog = null;
		if (isOnPro) {
			dialog = createExitDialog(activity);
		} else {
			showAdOrFallback(activity);
		}
		return dialog;
	}

	public static void showAdOrFallback(Activity activity) {
		try {
			AdmobExitAd admobExit = AdmobExitAd.getInstance(activity.getApplicationContext());
			if (admobExit.hasAds()) {
				AdmobExitAd.getInstance(activity.getApplicationContext()).setCallback((NativeAdLoadCallback) null);
				// A null from nextAd is handled the same way as having no ads at all.
				UnifiedNativeAd adNew = admobExit.nextAd();
				if (adNew != null) {
					// show adv ad
					Log.i(TAG, "AdmobNew.get(activity).getAdFromList()");
					createAdExitDialog(activity, adNew);
				} else {
					// fallback to native
					try {
						// createNativeExitDialog catches Exception itself and returns null, so
						// this plain-dialog fallback runs only for Errors that get past it.
						createNativeExitDialog(activity);
					} catch (Throwable e) {
						createExitDialog(activity);
						e.printStackTrace();
					}
				}
			} else {
				// fallback to native
				try {
					createNativeExitDialog(activity);
				} catch (Throwable e) {
					createExitDialog(activity);
					e.printStackTrace();
				}
			}
		} catch (Throwable ex) {
			// Failures in the ad lookup itself end here with nothing shown and nothing rethrown.
			ex.printStackTrace();
		}
	}

	public static AlertDialog createExitDialog(Activity activity) {

		try {
			Context applicationContext = activity.getApplicationContext();
			// Use an AlertDialog.Builder to create the dialog
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			// The first builder gives a default dialog and the translucent-themed one replaces it;
			// the catch covers runtimes that lack the two-argument Builder constructor.
			try {
				dialog = new AlertDialog.Builder(activity, android.R.style.Theme_Translucent).create();// 透明
			} catch (NoSuchMethodError nsme) {
				dialog = new AlertDialog.Builder(activity).create();
			}
			// Inflate the main layout for the dialog
			LayoutInflater inflater2 = LayoutInflater.from(applicationContext);
			// Inflated with no parent because the view becomes the window's whole content below.
			View exitDialogContent = inflater2.inflate(R.layout.locker_dialog_exit2, null);

			Window window = dialog.getWindow();
			// AlertDialog installs its own content while it is being shown, so content set earlier
			// would be replaced; setting it afterwards keeps the custom layout.
			dialog.show();// show first before calling setContentView
			window.setContentView(exitDialogContent);
			// Listen for exit click
			TextView exitAndMarketButton = (TextView) exitDialogContent.findViewById(R.id.exit_and_market);
			View.OnClickListener exitOnClickListener = new ExitDialogClickListener(dialog, activity);
			exitAndMarketButton.setOnClickListener(exitOnClickListener);

			// Cancel button should dismiss the dialog and keep user in app
			TextView cancelButton = (TextView) exitDialogContent.findViewById(R.id.cancel_button);
			// Cancel only closes the dialog, leaving the activity running.
			cancelButton.setOnClickListener(new DismissClickListener(dialog));

			return dialog;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		// Null means nothing usable came back; if the failure came after show, the dialog may
		// already be on screen.
		return null;
	}

	public static AlertDialog createAdExitDialog(Activity activity, UnifiedNativeAd adNew) {
		Log.i(TAG, "AdMobAdvanced Ad::inflateContentAdExit ");

		AlertDialog dialog;
		View exitDialogContent;
		try {
			// Use an AlertDialog.Builder to create the dialog
			dialog = new AlertDialog.Builder(activity).create();
			try {
				dialog = new AlertDialog.Builder(activity, android.R.style.Theme_Translucent).create();// 透明
			} catch (NoSuchMethodError nsme) {
				dialog = new AlertDialog.Builder(activity).create();
			}
			// Inflate the main layout for the dialog
			LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
			exitDialogContent = inflater.inflate(R.layout.locker_dialog_exit_ad_admob, null);

			UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) exitDialogContent.findViewById(R.id.nativead);
			// inflate adview
			AdmobExitAd.getInstance(activity.getApplicationContext()).inflateAd(adNew, nativeAdView);
			try {
				// Clearing the listener and callback is best effort; a failure here is printed and
				// the dialog is still built.
				AdmobExitAd.getInstance(activity.getApplicationContext()).setListener((ExitAdListener) null);
				AdmobExitAd.getInstance(activity.getApplicationContext()).setCallback((NativeAdLoadCallback) null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			Window window = dialog.getWindow();
			dialog.show();// show first before calling setContentView
			window.setContentView(exitDialogContent);
			// Listen for exit button click
			TextView exitButton = (TextView) exitDialogContent.findViewById(R.id.exit_button);
			View.OnClickListener exitOnClickListener = new ExitAdClickListener(dialog, activity);
			exitButton.setOnClickListener(exitOnClickListener);

		} catch (Exception e) {
			Log.i(TAG, "AdmobAdvanced::inflate error!!!");
			e.printStackTrace();
			// Any Exception up to here, even after show, returns null. Only the exit button gets a
			// listener in this form.
			return null;
		}
		try {
			LinearLayout rootView = (LinearLayout) exitDialogContent.findViewById(R.id.nativead_root);
			// A listener that does nothing still makes the ad root clickable, so taps on its empty
			// area are consumed there; a failure at this step still returns the dialog.
			rootView.setOnClickListener(new NoOpClickListener());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return dialog;
	}

	public static AlertDialog createNativeExitDialog(Activity activity) {
		Log.i(TAG, "Native::inflateContentAdExit ");

		try {
			// Use an AlertDialog.Builder to create the dialog
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			try {
				dialog = new AlertDialog.Builder(activity, android.R.style.Theme_Translucent).create();// 透明
			} catch (NoSuchMethodError nsme) {
				dialog = new AlertDialog.Builder(activity).create();
			}
			// Inflate the main layout for the dialog
			LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
			View exitDialogContent = inflater.inflate(R.layout.dialog_exit_content, null);

			View nativeAdView = exitDialogContent.findViewById(R.id.nativead);
			// Fills the layout's nativead slot with RecommendCards content rather than a loaded
			// ad.
			RecommendCards.bindCardThree(activity.getApplicationContext(), nativeAdView);

			Window window = dialog.getWindow();
			dialog.show();// show first before calling setContentView
			window.setContentView(exitDialogContent);
			// Listen for exit button click
			TextView exitButton = (TextView) exitDialogContent.findViewById(R.id.exit_button);
			View.OnClickListener exitOnClickListener = new NativeExitClickListener(dialog, activity);
			exitButton.setOnClickListener(exitOnClickListener);

			return dialog;
		} catch (Exception e) {
			Log.i(TAG, "Native::Exit inflate error!!!");
			e.printStackTrace();
			// Null on any Exception; the dialog may already be showing if show had run.
			return null;
		}
	}

}
