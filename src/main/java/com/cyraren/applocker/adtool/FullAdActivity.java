/*
 * Shows a fullscreen ad screen, also above the lock screen. On create it either hands over to the
 * AdMob full-screen ad or inflates the recommendation card layout and binds it through
 * RecommendCards. Which of the two it uses depends on FullScreenAdManager's enabled flag and ad
 * source. The activity finishes whenever it stops or gets Back or Home, and onDestroy resets
 * AppMonitor's last lock name. The card-binding methods look views up by id, so they depend on
 * setContentView having loaded the card layout first.
 */
package com.cyraren.applocker.adtool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyraren.applocker.R;
import com.cyraren.applocker.monitor.AppMonitor;
import com.squareup.picasso.Picasso;

import lanbetra.luckad.ad.FullScreenAdManager;
import lanbetra.luckad.ad.admob.AdmobFullAd;
import util.RecommendCards;

public class FullAdActivity extends FragmentActivity {

	public static final String TAG = "FullAdActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window flags are set here, before showGiftAd may call setContentView, so the first
		// layout pass already covers the status bar area.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// These flags let the ad appear over the keyguard and dismiss a non-secure keyguard when
		// it is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		

		showGiftAd();
	}
	
	@Override
	public void onDestroy() {
		
		try { 
			
			// The reset runs on every teardown, whether the activity finished through a key,
			// through onStop or through the system. Catching Throwable ensures super.onDestroy is
			// still reached.
			AppMonitor.getInstance().setLastLockName("");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onDestroy();		
	}

	/* Called when the application is minimized */
	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/* Called to save UI state changes at the time the activity is left */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop means the activity is never kept around to be resumed once something
		// covers it or the user leaves.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home finish the activity and still pass the event to super. Menu returns false,
		// reporting the key as unhandled without calling super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		case KeyEvent.KEYCODE_HOME:
			finish();
			break;
		case KeyEvent.KEYCODE_MENU:
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void openGplay(String url) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(url));
			// The explicit Play Store component makes startActivity throw if that app is absent;
			// the empty catch then leaves the user on this screen with nothing opened.
			intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	public void showGiftAd(){

		Log.i(TAG, "admob::enter admob");
        if (FullScreenAdManager.getInstance().isAdEnabled()){
            Log.i(TAG, "admob::show admob");
            if (FullScreenAdManager.getInstance().getAdSource() == 0) {
                // The close listener is attached before showAd so the close event reaches it. This
                // branch never calls setContentView, so the activity has no layout of its own
                // behind the AdMob ad.
                AdmobFullAd.getInstance(getApplicationContext()).setListener(new FullAdClosedListener(this));
                AdmobFullAd.getInstance(getApplicationContext()).showAd();
            }else{
                setContentView(R.layout.gift_sudoku_cpa_card_view_new);
                showSudokuAdNew(this);
            }

        }else {
            setContentView(R.layout.gift_sudoku_cpa_card_view_new);
            showSudokuAdNew(this);
        }
	}

	/**
	 * One shared click listener is attached to every card element while the dismiss button gets
	 * its own. A missing view throws inside the try and leaves the remaining views unbound.
	 */
	public void showSudokuAd(Activity activity){
		try {
			View.OnClickListener clickListener = new FullAdGplayClickListener(this);
			ImageView picture = (ImageView) findViewById(R.id.gift_screen_ads_image);
			Picasso.with(getApplicationContext()).load(R.drawable.sudoku_cpa_card_picture).into(picture);
			picture.setOnClickListener(clickListener);
			ImageView icon = (ImageView) findViewById(R.id.gift_screen_ads_icon);
			Picasso.with(getApplicationContext()).load(R.drawable.sudoku_cpa_card_icon).into(icon);
			icon.setOnClickListener(clickListener);
			TextView title = (TextView) findViewById(R.id.gift_screen_ads_name_text);
			title.setText(R.string.puzzle_cpa_card_title);
			title.setOnClickListener(clickListener);
			TextView subTitle = (TextView) findViewById(R.id.gift_screen_ads_description_text);
			subTitle.setText(R.string.puzzle_cpa_card_sub_title);
			subTitle.setOnClickListener(clickListener);
			TextView btn = (TextView) findViewById(R.id.gift_screen_ads_action_button);
			btn.setText(R.string.puzzle_cpa_card_btn);
			btn.setOnClickListener(clickListener);
			LinearLayout layout = (LinearLayout) findViewById(R.id.gift_screen_ads_content_layout);
			layout.setOnClickListener(clickListener);
			ImageView dismiss = (ImageView) findViewById(R.id.gift_ad_dismiss);
			dismiss.setOnClickListener(new FullAdDismissClickListener(this));
		} catch (Exception ignore) {
		}

	}

	/**
	 * Binds the first recommendation card into the ad container and wires the dismiss button. A
	 * failure at any step is swallowed.
	 */
	public void showSudokuAdNew(Activity activity){
		try {
			View view = findViewById(R.id.gift_screen_ads_ad_container);
			RecommendCards.bindCardOne(getApplicationContext(), view);
			ImageView dismiss = (ImageView) findViewById(R.id.gift_ad_dismiss);
			dismiss.setOnClickListener(new FullAdFinishClickListener(this));
		} catch (Exception ignore) {
		}

	}

}
