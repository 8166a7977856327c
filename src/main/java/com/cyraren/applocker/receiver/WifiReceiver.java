/*
 * Turns Wi-Fi broadcasts into calls on the WifiClientScanner.WifiStateListener given at
 * construction. State changes map to the enabled, disabled, disconnected or enabling callbacks. A
 * network change with a connected network passes on its WifiInfo, and finished scans call
 * onScanFinished. With a null listener, every broadcast is ignored.
 */
package com.cyraren.applocker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.cyraren.applocker.wifi.WifiClientScanner;

public class WifiReceiver extends BroadcastReceiver {
    private final WifiClientScanner.WifiStateListener listener;

    public WifiReceiver(WifiClientScanner.WifiStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (listener == null) {
            return;
        }

        // Actions other than the three Wi-Fi ones match no case and have no effect.
        switch (action) {
            case WifiManager.WIFI_STATE_CHANGED_ACTION: {
                handleWifiState(intent);
                break;
            }

            case WifiManager.NETWORK_STATE_CHANGED_ACTION: {
                handleConnectivityChange(intent);
                break;
            }

            case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION: {
                handleScanResults();
                break;
            }
        }
    }

    private void handleWifiState(Intent intent) {
        // A missing extra defaults to WIFI_STATE_DISABLING, so it is reported as onDisconnected;
        // WIFI_STATE_UNKNOWN matches no case and is dropped.
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING);
        switch (state) {
            case WifiManager.WIFI_STATE_ENABLED: {
                listener.onEnabled();
                break;
            }

            case WifiManager.WIFI_STATE_DISABLED: {
                listener.onDisabled();
                break;
            }

            case WifiManager.WIFI_STATE_DISABLING: {
                listener.onDisconnected();
                break;
            }

            case WifiManager.WIFI_STATE_ENABLING: {
                listener.onEnabling();
                break;
            }
        }
    }

    private void handleScanResults() {
        listener.onScanFinished();
    }

    private void handleConnectivityChange(Intent intent) {
        // Only a connected network with a WifiInfo extra reaches the listener; disconnections seen
        // through this action produce no callback.
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                WifiInfo connectionInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                if (connectionInfo != null) {
                    listener.onConnectionInfo(connectionInfo);
                }
            }
        }
    }
}
