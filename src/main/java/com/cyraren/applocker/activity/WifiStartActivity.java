/*
 * Dialog-style activity with four click targets, all given one listener chosen for each launch
 * from two stored counters. The first counter decides whether analysis listeners replace the
 * default pair. The second counter alternates between 0 and 1 on each launch and picks which
 * listener of the pair is attached. Launches that use the second listener also show a banner image
 * and an alternate title and message. Back presses are ignored, so the dialog closes only through
 * a listener.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.util.MultLangTextView;
import com.squareup.picasso.Picasso;
import lanbetra.luckad.ad.GiftBoxAd;

public class WifiStartActivity extends Activity {

	private MultLangTextView messageText;
	private LinearLayout secondaryLayout;
	private RelativeLayout rootLayout;
	private TextView analysisButton;
	private TextView titleText;
	private ImageView closeButton;

	/**
	 * Default listener pair. onCreate may replace both before any view receives them.
	 */
	private View.OnClickListener clickListener = new WifiStartClickListener(this);
	private View.OnClickListener altClickListener = new WifiStartBatteryClickListener(this);

	/**
	 * Finish wrapper the listener classes call. Any Throwable is swallowed.
	 */
	final void finishActivity() {
		try {
			finish();
		}catch (Throwable e){

		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	AppLog.info("WifiStartActivity" ,"wifistart::onCreate ");
    	try {
    		// Placed before setContentView, as Android requires.
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.activity_wifi_dialog);
	        
	        // Cycle length and enable flag both come from the GiftBoxAd singleton and feed the
	        // counter logic below.
	        int nt = GiftBoxAd.getInstance(getApplicationContext()).getToolFNum();
	        boolean taEnable = GiftBoxAd.getInstance(getApplicationContext()).isToolF();
	        
			SharedPreferences preferences = getApplicationContext().getSharedPreferences("TOOL_DIALOG_F_VAL", MODE_PRIVATE);
			// TOOL_DIALOG_F_KEY cycles from 0 to nt-1. The analysis listeners are used only when
			// it is 1 and isToolF() is true. Example: with nt = 3 the sequence is 0, 1, 2, 0, so
			// one launch in three qualifies. If nt is 0, the key is stored as 0.
			int key = preferences.getInt("TOOL_DIALOG_F_KEY", 0);
			if(key == 1 && taEnable) {
				clickListener = new WifiStartAnalysisClickListener(this);
				altClickListener = new WifiStartBatteryAdClickListener(this);
			}
			key++;
			// commit is synchronous, so the next launch reads the advanced value.
			preferences.edit().putInt("TOOL_DIALOG_F_KEY", (nt != 0 ? key%nt : 0)).commit();
			SharedPreferences preferencesAt = getApplicationContext().getSharedPreferences("TOOL_ALTERNATIVE_VAL", MODE_PRIVATE);
			// TOOL_ALTERNATIVE_KEY alternates 0, 1, 0, 1. When it is 0, all four targets get
			// clickListener; when it is 1, they get altClickListener along with the banner and
			// alternate texts.
			int keyAlternative = preferencesAt.getInt("TOOL_ALTERNATIVE_KEY", 0);
			if(keyAlternative == 0) {
		        rootLayout = (RelativeLayout) findViewById(R.id.wifi_dialog_box_root);  
		        rootLayout.setOnClickListener(clickListener);

		        secondaryLayout = (LinearLayout) findViewById(R.id.wifi_dialog_secondary);
		        secondaryLayout.setOnClickListener(clickListener);
		        
		        titleText = (TextView) findViewById(R.id.dialog_title);
				messageText = (MultLangTextView) findViewById(R.id.dialog_messsage);
				
		        analysisButton = (TextView) findViewById(R.id.dialog_analysis);
				analysisButton.setOnClickListener(clickListener);    
				closeButton = (ImageView)findViewById(R.id.dialog_close);
				closeButton.setOnClickListener(clickListener);    	        
			} else {
		        rootLayout = (RelativeLayout) findViewById(R.id.wifi_dialog_box_root);  
		        rootLayout.setOnClickListener(altClickListener);

		        secondaryLayout = (LinearLayout) findViewById(R.id.wifi_dialog_secondary);
		        secondaryLayout.setOnClickListener(altClickListener);
		        
		        titleText = (TextView) findViewById(R.id.dialog_title);
				messageText = (MultLangTextView) findViewById(R.id.dialog_messsage);
		        analysisButton = (TextView) findViewById(R.id.dialog_analysis);
				analysisButton.setOnClickListener(altClickListener); 
				closeButton = (ImageView)findViewById(R.id.dialog_close);
				closeButton.setOnClickListener(altClickListener);
				{
					 // Picasso loads the bundled drawable into the banner view.
					 bannerImage = (ImageView)findViewById(R.id.dialog_banner);
					 Picasso.with(getApplicationContext()).load(R.drawable.b_b).into(bannerImage);
					 titleText.setText(getString(R.string.toptools_ad2_title));  
					 messageText.setText(getString(R.string.toptools_ad2_msg));  	
				}			
			}
			keyAlternative++;
			// Stored modulo 2, so a stored 1 becomes 0 on the next launch and a stored 0 becomes
			// 1.
			preferencesAt.edit().putInt("TOOL_ALTERNATIVE_KEY", (keyAlternative%2)).commit();
    	}catch (Throwable e) {
    		// Any setup failure is printed, and the activity stays up with whatever had been set
    		// before the failure.
    		e.printStackTrace();
    	}
    }
	private ImageView bannerImage;
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back is consumed, so it cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override 
    protected void onPostCreate(Bundle savedInstanceState) {
    	super.onPostCreate(savedInstanceState);
    }

    protected Activity getActivity() {
    	return this;
    }
    
}
