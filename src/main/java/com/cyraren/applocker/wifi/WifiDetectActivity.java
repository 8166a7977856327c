/*
 * Runs a staged Wi-Fi security check over six result rows. onCreate builds the rows, the panel
 * presenter and the scroll header, then starts WifiDetectThread. runScanSequence sleeps between
 * rows and so must run off the main thread. For each row it posts a message that marks the row at
 * once and a delayed message with its outcome, then waits that same delay. The first row reports
 * the connected network's security type, and type 0 ends the sequence there. Clearing running in
 * onDestroy stops the loop before its next row.
 */
package com.cyraren.applocker.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.iconics.view.IconicsImageView;
import com.cyraren.applocker.HomeKeyWatcher;
import com.cyraren.applocker.R;
import com.cyraren.applocker.WifiStateEvent;
import com.cyraren.applocker.boost.widget.BoostResultView;
import com.cyraren.applocker.core.BoostAnimHolder;
import com.cyraren.applocker.core.ResultPresenter;
import com.cyraren.applocker.core.ScrollHeader;
import com.cyraren.applocker.core.StepHolder;
import com.cyraren.applocker.titlebar.BaseTitlebarActivity;
import com.cyraren.applocker.util.MultLangTextView;
import com.cyraren.applocker.util.SystemUtils;
import base.android.view.RadaView;

import lanbetra.toolbox.full.iconicdroid.Toolbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WifiDetectActivity extends BaseTitlebarActivity implements View.OnClickListener,
		HomeKeyWatcher.HomeKeyListener {
	/**
	 * Radar animation, started in onStart, stopped in onStop and released in onDestroy.
	 */
	RadaView radaView;
	/**
	 * The six row views in display order; a row's index is the arg1 sent with its message 3.
	 */
	ArrayList<View> itemViews;

	ResultPresenter scanPresenter;
	ScrollHeader listPresenter;

    BoostResultView resultView;

    TextView titleText;
    View backContainer;
    IconicsImageView backIcon;

    private HomeKeyWatcher wifiMonitor;

	/**
	 * Read before each row; once it is false, the sequence returns without sending message 4.
	 */
	boolean running = false;
	int phase = 1;

	private Handler handler = new WifiDetectHandler(this);

	private ResultPresenter.StepListener itemListener = new WifiDetectAnimationListener(this);
	private ObservableScrollViewCallbacks scrollListener = new WifiDetectScrollListener(this);

	/**
	 * Row 0 waits 2 s and rows 1 to 5 wait 2 or 3 s each, so a full run without an early exit
	 * takes 12 to 17 s before message 4 is sent.
	 */
	final void runScanSequence() {
		Random rand = new Random();
		int piece = itemViews.size();
		for (int i = 0; i != piece; ++i) {

			// Exit if not running
			if (!running)
				return;

			long delay;
			if (i == 0) {
				delay = 2000L;
				// Show current state
				Message showMsg = handler.obtainMessage();
				showMsg.what = 3;
				showMsg.arg1 = i;
				handler.sendMessage(showMsg);

				// Check security type
				int securityType = getConnectedSecurityType();

				// Schedule analysis of current state
				Message resultMsg = handler.obtainMessage();
				resultMsg.what = 1;
				// Unlike message 2, message 1 carries the security type in arg1 instead of the row
				// index.
				resultMsg.arg1 = securityType;
				handler.sendMessageDelayed(resultMsg, 2000L);
                // An open network, type 0, ends the sequence after this row: rows 1 to 5 are never
                // shown and message 4 is never sent, though the delayed message 1 still arrives.
                if (securityType == 0)
                    return;
			} else {
				// Show current state
				Message showMsg = handler.obtainMessage();
				showMsg.what = 3;
				showMsg.arg1 = i;
				handler.sendMessage(showMsg);
				// Schedule analysis of current state
				Message resultMsg = handler.obtainMessage();
				resultMsg.what = 2;
				resultMsg.arg1 = i;
				// nextInt(2) is 0 or 1, so the delay is 2000 or 3000 ms.
				delay = (rand.nextInt(2) + 2) * 1000;
				handler.sendMessageDelayed(resultMsg, delay);
			}

			// Wait
			try {
				// An interrupted sleep is ignored, so the loop simply moves on to the next row
				// early.
				Thread.sleep(delay);
			} catch (Exception e) {
			}
		}

		handler.sendEmptyMessage(4);
	}

	/**
	 * Setup the result view components.
	 */
    private void setupResultView() {
        resultView = (BoostResultView) findViewById(R.id.result);
        if (resultView != null) {
            resultView.setType("wifi_detect");
            resultView.initViews();
        }
    }

	/** Connected security type: 0 none, 1 WEP, 2 WPA PSK, 3 EAP / 802.1X. */
	private int getConnectedSecurityType() {
		try {
			WifiManager wifi = (WifiManager)getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// getConfiguredNetworks can return null, which the check below skips, leaving the
			// result 0.
			List<WifiConfiguration> configs = wifi.getConfiguredNetworks();
	
			if (configs != null)
				for (WifiConfiguration config : configs) {
					String ssid = config.SSID.replace("\"", "");
	
					// Both the quote-stripped SSID and the network id must match, so a saved
					// network with the same name but another id is passed over.
					if (info.getSSID().replace("\"", "").equals(ssid)
							&& info.getNetworkId() == config.networkId) {
						return getSecurityType(config);
					}
				}
		} catch (Exception e) {}

		// No match and any exception, such as a null connection info, both give 0, the same value
		// as an open network.
		return 0;
	}

	/**
	 * Checks in order WPA_PSK, then WPA_EAP or IEEE8021X, then a WEP key in slot 0; a config
	 * allowing both PSK and EAP reports 2, and one with none of these reports 0.
	 */
	private int getSecurityType(WifiConfiguration config) {
		if( config.allowedKeyManagement.get(KeyMgmt.WPA_PSK) ) {
			return 2;
		} else if( config.allowedKeyManagement.get(KeyMgmt.WPA_EAP) || config.allowedKeyManagement.get(KeyMgmt.IEEE8021X) ) {
			return 3;
		} else if( config.wepKeys[0] != null ) {
			return 1;
		}
		return 0;
	}

	private void onBackClicked(View v) {
	}

	/**
	 * Failures, such as a layout without progress_container, are printed rather than thrown.
	 */
	final void hideLoadingView() {
		try {
			findViewById(R.id.progress_container).setVisibility(View.GONE);
		} catch(Throwable e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the six titled rows and the result view, then the panel presenter and the scroll
	 * header. Both get the same top offset and are wired to the shared step listener; the scroll
	 * header also gets the scroll callbacks.
	 */
	private void initViews() {
		radaView = (RadaView)findViewById(R.id.rada_view);

        itemViews = new ArrayList<>();

		View item = findViewById(R.id.item1);
		MultLangTextView title1 = (MultLangTextView)item.findViewById(R.id.tvTitle);
		title1.setText( R.string.cs_31_check_security_name );
		itemViews.add( item );
		item = findViewById(R.id.item2);
		((MultLangTextView)item.findViewById(R.id.tvTitle)).setText(R.string.cs_31_connit_speed_connection_name);
		itemViews.add(item);
		item = findViewById(R.id.item3);
		((MultLangTextView)item.findViewById(R.id.tvTitle)).setText(R.string.cs_31_connit_speed_delay_network_name);
		itemViews.add(item);
		item = findViewById(R.id.item4);
		((MultLangTextView)item.findViewById(R.id.tvTitle)).setText(R.string.cs_31_app_network_analysis_name);
		itemViews.add(item);
		item = findViewById(R.id.item5);
		((MultLangTextView)item.findViewById(R.id.tvTitle)).setText(R.string.weak_password_safe_detect_container_title);
		itemViews.add(item);
		item = findViewById(R.id.item6);
		((MultLangTextView)item.findViewById(R.id.tvTitle)).setText(R.string.cs_31_wifi_remote_monitor_name);
		itemViews.add(item);

        setupResultView();

        // Status bar height when immersive mode is on, else 0; both the BoostAnimHolder and the
        // ScrollHeader receive it.
        int swipeBackIcon;
		if (isImmersiveEnabled())
            swipeBackIcon = statusbar.compat.tint.StatusBarTint.getStatusBarHeight(getActivity());
        else
            swipeBackIcon = 0;

		scanPresenter = new ResultPresenter( new StepHolder(47),
                new BoostAnimHolder(getActivity(), findViewById(R.id.panel), swipeBackIcon) );
		scanPresenter.panel.setListener(itemListener);
		scanPresenter.hideViews();
		listPresenter = new ScrollHeader(findViewById(R.id.scroll_view),
                swipeBackIcon);
		listPresenter.setStepListener(itemListener);
		listPresenter.setupScroll(scrollListener);
        scanPresenter.panel.spiralBackground.setFocusBackgroundColor(getAppContext().getResources().getColor(R.color.interface_swipe_panel_background_focused));
		listPresenter.footerView.setBackgroundColor(getAppContext().getResources().getColor(R.color.interface_swipe_panel_background_focused));

		// Run once the scroll view is laid out
		ScrollUtils.addOnGlobalLayoutListener(listPresenter.rootView, new WifiDetectLayoutRunnable(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup
		setContentView(R.layout.activity_wifi_detect);
		SystemUtils.closeSystemDialogs(this);
        backContainer = findViewById(R.id.back_container);
        titleText = (TextView)findViewById(R.id.title_text);
        backIcon = (IconicsImageView)findViewById(R.id.back_icon);
        backIcon.setTag(Toolbox.Icon.AIO_ICON_BACK.getFormattedName());
		setTitle(getString(R.string.cs_31_security_wifi_detect_title));
		// initViews needs the layout set above to find its views, and the detect thread starts
		// only after initViews has built everything.
		initViews();

		// Run
		new WifiDetectThread(this).start();
	}

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_button:
                onBackClicked(v);
                break;
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
		if (radaView != null)
			radaView.startScan();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (radaView != null)
			radaView.stopScan();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stops runScanSequence at its next row check; a row already sleeping still finishes its
		// wait, and messages already queued still arrive.
		running = false;

        if (resultView != null) {
            resultView.onResume();
            resultView.onPause();
        }

		if (radaView != null)
			radaView.release();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A new watcher is created on each resume and stopped in onPause; any error is printed
            // so that the screen still opens.
            wifiMonitor = new HomeKeyWatcher(getApplicationContext());
            wifiMonitor.setListener(this);
            wifiMonitor.startWatch();
        } catch(Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any failure here, including a watcher left null by a failed onResume, is printed and
            // ignored.
            wifiMonitor.setListener(null);
            wifiMonitor.stopWatch();
        } catch(Throwable e){
            e.printStackTrace();
        }
    }

    public void onEventMainThread(WifiStateEvent msg) {
	}

	@Override
	public void onHomePressed() {
		// Pressing home finishes the screen, and the onDestroy that follows clears running.
		try{finish();} catch(Throwable e){e.printStackTrace();}
	}

	@Override
	public void onHomeLongPressed() {}
}
