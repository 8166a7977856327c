/*
 * Screen that shows whether Wi‑Fi is connected and how many devices were found, with entry points
 * to Wi‑Fi security, boost and device list screens. A WifiReceiver, constructed with this
 * activity, is registered for Wi‑Fi state, scan-result and network-state broadcasts, and a
 * ScanHandler built around the activity receives numbered messages, including the client list
 * posted by ScanThread. updateWifiStatus is the only method that switches the UI between connected
 * and disconnected and sets wifiConnected, which every click target checks. A HomeKeyWatcher
 * attached on resume and detached on pause lets the Home key close the screen; back and home both
 * go through finish, which is guarded to run once.
 */
package com.cyraren.applocker.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.iconics.view.IconicsImageView;
import com.iconics.view.IconicsTextView;
import com.cyraren.applocker.HomeKeyWatcher;
import com.cyraren.applocker.R;
import com.cyraren.applocker.WifiStateEvent;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.receiver.WifiReceiver;
import com.cyraren.applocker.titlebar.BaseTitlebarActivity;
import com.cyraren.applocker.util.MultLangTextView;
import com.cyraren.applocker.util.SystemUtils;
import com.cyraren.applocker.util.ToastHelper;
import base.android.view.WaveView;

import java.util.ArrayList;

import lanbetra.luckad.ad.FullScreenAdManager;

public class WifiAnalysisActivity extends BaseTitlebarActivity implements View.OnClickListener,
WifiClientScanner.WifiStateListener, HomeKeyWatcher.HomeKeyListener{
	private WaveView waveView;
	private WifiReceiver wifiReceiver;
	/**
	 * False for a null or empty status list and true otherwise; it gates all click actions.
	 */
	private boolean wifiConnected;
	
	/**
	 * Passed to WifiDevicesActivity as the "list" parcelable extra.
	 */
	ArrayList<ClientScanResult> scanResults;
	/**
	 * Filled by updateWifiStatus with the SSID read from WifiManager when no SSID is passed in;
	 * onEnabled clears it.
	 */
	String connectedSsid;
	/**
	 * ScanThread prepends an entry for this SSID to the client list; onEnabled clears it.
	 */
	String currentSsid;
	private HomeKeyWatcher homeWatcher;
	
	/**
	 * Message 1 is sent from onCreate, message 2 carries ScanThread's client list in obj, and
	 * message 3 is sent one second after connection info arrives.
	 */
	private Handler handler = new ScanHandler(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_wifi_analysis);
		SystemUtils.closeSystemDialogs(WifiAnalysisActivity.this);
		setTitle(getString(R.string.wifi_analysis));
		setTitleIcon("AIO_ICON_QUICK_SETTINGS");
		setTitlebarVisible(false);
		IconicsImageView titleIcon = (IconicsImageView) findViewById(R.id.titlebar_icon);
		titleIcon.setColor(getAppContext().getResources().getColor(R.color.battery_boost_complete_tip));
		// finish does its work only while this flag is false.
		isFinishing = false;
		setupViews();
		// Sent before the Wi‑Fi receiver is registered below.
		handler.sendEmptyMessage(1);
		registerWifiReceiver();
		onWifiScanStart();
	}
	
	private void setupViews() {
		findViewById(R.id.rl_wifi_security).setOnClickListener(this);
		((ImageView) findViewById(R.id.img_wifi_security)).setImageDrawable(getAppContext()
				.getResources().getDrawable(R.drawable.ic_wifi_detect));
		
		findViewById(R.id.rl_wifi_boost).setOnClickListener(this);
		((ImageView) findViewById(R.id.img_wifi_boost)).setImageDrawable(getAppContext()
				.getResources().getDrawable(R.drawable.ic_wifi_boost));
		
		findViewById(R.id.rl_wifi_view).setOnClickListener(this);
		
		//wave
		waveView = (WaveView) findViewById(R.id.roundWave);
		//config duration of wave animation
        waveView.setDuration(5000);
        //config style of drawing. 
        waveView.setStyle(Paint.Style.FILL);
        waveView.setInterpolator(new DecelerateInterpolator());
        // Waves start right away; updateWifiStatus later pauses or restarts them according to
        // connection state.
        waveView.startWaves();
        waveView.setOnClickListener(this);
	}
	
	@Override
	public void onDisabled() {
		
	}

	@Override
	public void onEnabled() {
		// Clearing both SSIDs and passing an empty list puts the UI in the disconnected state
		// until a new status arrives.
		connectedSsid = "";
		currentSsid = "";
		ArrayList<ClientScanResult> list = new ArrayList<ClientScanResult>();
		updateWifiStatus(list, "");
	}

	@Override
	public void onConnectionInfo(WifiInfo info) {
		// Update the UI
		handler.sendEmptyMessageDelayed(3, 1000);
	}

	@Override
	public void onEnabling() {
	}

	
	@Override
	public void onScanFinished() {
	}
	
	@Override
	public boolean isTrackEnabled() {
		return true;
	}
	
	@Override
	public void onDisconnected() {
		
	}
	
	private void registerWifiReceiver() {
		// Covers Wi‑Fi on/off changes, finished scans and connection changes; onDestroy
		// unregisters the receiver.
		IntentFilter filter=new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		wifiReceiver = new WifiReceiver(this);
		registerReceiver(wifiReceiver, filter);
	}
	
	public void onWifiScanStart() {
	}

	public void onEventMainThread(WifiStateEvent event) {
	}
	
	/**
	 * Does the client lookup off the main thread and hands the result to the handler as message 2.
	 */
	class ScanThread extends Thread{
		@Override
		public void run() {
			super.run();
			ArrayList<ClientScanResult> clients = 
					WifiClientScanner.getInstance(getAppContext()).getClients(false);
			// The connected network is added at index 0, so 3 scanned clients plus a known SSID
			// give 4 entries; with no clients and an empty SSID the list goes out as returned,
			// possibly null or empty.
			if (clients != null && clients.size() > 0) {
				clients.add(0, new ClientScanResult(currentSsid, "", "", true));
			} else if(!TextUtils.isEmpty(currentSsid)) {
				clients = new ArrayList<ClientScanResult>();
				clients.add(0, new ClientScanResult(currentSsid, "", "", true));
			}
			Message msg=handler.obtainMessage();
			msg.what=2;
			msg.obj=clients;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void finish() {
		// Back and Home both call finish, and this flag makes repeated calls return at once so
		// super.finish and the monitor reset run a single time.
		if(isFinishing){
			return;
		}
		isFinishing = true;
		super.finish();
		try {
			// Resets the monitor's last lock name as this screen closes; any failure is only
			// logged.
			AppMonitor.getInstance().setLastLockName("");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_wifi_security:
			// Security, boost and device screens open only while connected; otherwise a short
			// toast asks the user to connect.
			if (wifiConnected) {
				intent = new Intent(this, WifiDetectActivity.class);
				startActivity(intent);
			} else {
				ToastHelper.showToast(getAppContext(), R.string.connecting_wifi_toast, Toast.LENGTH_SHORT);
			}
			break;
		case R.id.rl_wifi_boost:
			if (wifiConnected) {
				intent = new Intent(this, WifiBoostActivity.class);
				startActivity(intent);
			} else {
				ToastHelper.showToast(getAppContext(), R.string.connecting_wifi_toast, Toast.LENGTH_SHORT);
			}
			break;
		case R.id.rl_wifi_view:
			if (wifiConnected) {
				intent = new Intent(this, WifiDevicesActivity.class);
				intent.putParcelableArrayListExtra("list", scanResults);
				startActivity(intent);
				if(FullScreenAdManager.getInstance().tryShowFullAd(getActivity())){
					FullScreenAdManager.getInstance().dismissFullAd(getActivity());
				}
			} else{
				// When not connected, the device tile opens the system Wi‑Fi settings instead, and
				// only if some activity can resolve that intent.
				try {
					intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					if (SystemUtils.canResolveIntent(getAppContext(), intent))
						startActivity(intent);
				} catch (Exception e) {
				}
			}
			break;
		case R.id.roundWave:
			// Tapping the wave opens the boost screen when connected and does nothing otherwise.
			if(wifiConnected){
				intent = new Intent(this, WifiBoostActivity.class);
				startActivity(intent);
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	final void updateWifiStatus(ArrayList<ClientScanResult> list,String ssid) {
		final TextView ED_wifi_name = (MultLangTextView) findViewById(R.id.wifi_name);
		final TextView tv_device_count = (MultLangTextView) findViewById(R.id.tv_wifi_device_count);
		final TextView tv_security_point = (IconicsTextView) findViewById(R.id.tv_wifi_security_point);
		
		final ImageView imgWifiSecurity = (ImageView)findViewById(R.id.img_wifi_security);
		final TextView tvWifiSecurityTitle = (MultLangTextView)findViewById(R.id.tv_wifi_security_title);
		
		final ImageView imgWifiBoost = (ImageView)findViewById(R.id.img_wifi_boost);
		final TextView tvWifiBoostHint = (MultLangTextView)findViewById(R.id.tv_wifi_boost_hint);
		// A null or empty list is the disconnected state: greyed icons and text, the disabled
		// Wi‑Fi icon and paused waves.
		if(list==null||list.size()==0){
			wifiConnected = false;
			ED_wifi_name.setText(R.string.no_wifi_connecting);
			tv_device_count.setText(R.string.open_wifi);
			tv_security_point.setText("{AIO_ICON_WIFI_DISABLE}");
			
			imgWifiSecurity.setImageDrawable(getAppContext().getResources().getDrawable(R.drawable.ic_wifi_detect_disable));
			tvWifiSecurityTitle.setTextColor(ContextCompat.getColor(getAppContext(), R.color.grey_999999));
			
			imgWifiBoost.setImageDrawable(getAppContext().getResources().getDrawable(R.drawable.ic_wifi_boost_disable));
			tvWifiBoostHint.setTextColor(ContextCompat.getColor(getAppContext(), R.color.grey_999999));
			if (waveView != null) {
				waveView.pauseWaves();
			}
		} else {
			// With no SSID given, the name is read from the current WifiManager connection and
			// also stored in connectedSsid.
			if(TextUtils.isEmpty(ssid)){
				ssid = ((WifiManager) getAppContext().getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE))
						.getConnectionInfo().getSSID();
				connectedSsid = ssid;
			}
			wifiConnected = true;
			// WifiInfo.getSSID returns a UTF‑8 name wrapped in double quotes, which are stripped
			// before display.
			ED_wifi_name.setText(ssid.replaceAll("\"", ""));
			// The count is list.size(); a list built by ScanThread includes the network's own
			// entry at index 0, so 3 clients show as 4.
			tv_device_count.setText(getString(R.string.wifi_connecting_devices, list.size()));
			// IconicsTextView renders the braced token as an icon glyph.
			tv_security_point.setText("{AIO_ICON_WIFI_OK}");
			
			imgWifiSecurity.setImageDrawable(getAppContext().getResources().getDrawable(R.drawable.ic_wifi_detect));
			tvWifiSecurityTitle.setTextColor(ContextCompat.getColor(getAppContext(), R.color.color_4a));
			
			imgWifiBoost.setImageDrawable(getAppContext().getResources().getDrawable(R.drawable.ic_wifi_boost));
			tvWifiBoostHint.setTextColor(ContextCompat.getColor(getAppContext(), R.color.color_4a));
			
			if (waveView != null) {
				waveView.startWaves();
			}
		}
	}
	
	/**
	 * Guard read by finish and set back to false in onCreate.
	 */
	private boolean isFinishing = false;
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
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate; the wave animation started in setupViews is
		// stopped next.
		if (wifiReceiver != null) {
			unregisterReceiver(wifiReceiver);
		}
		if (waveView != null) {
			waveView.stopWaves();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Detaches and stops the watcher created in onResume; a Throwable here is only logged.
		try {
			homeWatcher.setListener(null);
			homeWatcher.stopWatch();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		try{
			// A new watcher on each resume means Home presses reach onHomePressed only while this
			// screen is in the foreground.
			homeWatcher = new HomeKeyWatcher(getApplicationContext());
			homeWatcher.setListener(this);
			homeWatcher.startWatch();
		} catch(Throwable t) {
			t.printStackTrace();
		}
	}
}
