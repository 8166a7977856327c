/*
 * Handles the Wi-Fi analysis activity's scan messages on the handler's thread. Messages 1 and 3
 * read the current connection, store its SSID and formatted IP on the activity, show the SSID
 * without quotes and start the activity's ScanThread. With no connection info or no BSSID, message
 * 1 reports an empty list instead, while message 3 starts the scan anyway. Message 2 stores and
 * shows a result list and queues message 4, which starts a ScanDoneThread for the reachability
 * check. Any exception while handling is printed and the message dropped.
 */
package com.cyraren.applocker.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import com.cyraren.applocker.R;
import com.cyraren.applocker.util.MultLangTextView;

import java.util.ArrayList;

class ScanHandler extends Handler {
    final WifiAnalysisActivity activity;

    ScanHandler(WifiAnalysisActivity wifiAnalysisActivity) {
        super();
        this.activity = wifiAnalysisActivity;
    }

    public void handleMessage(Message message) {
        WifiInfo info;
        try {
            switch (message.what) {
                case 1:
                    info = ((WifiManager) this.activity.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    if (info == null) {
                        this.activity.updateWifiStatus(new ArrayList<ClientScanResult>(), this.activity.connectedSsid);
                        return;
                    } else if (info.getBSSID() != null) {
                        this.activity.connectedSsid = info.getSSID();
                        // currentSsid gets dotted IPv4 text, not a network name:
                        // Formatter.formatIpAddress reads the int low byte first, so 0x0101A8C0
                        // becomes 192.168.1.1.
                        this.activity.currentSsid = Formatter.formatIpAddress(info.getIpAddress());
                        ((MultLangTextView) this.activity.findViewById(R.id.ssid)).setText(this.activity.connectedSsid.replaceAll("\"", ""));
                        this.activity.new ScanThread().start();
                        return;
                    } else {
                        this.activity.updateWifiStatus(new ArrayList<ClientScanResult>(), this.activity.connectedSsid);
                        return;
                    }
                case 2:
                    // Message 4 is queued before scanResults is assigned, but it is handled only
                    // after this call returns, so ScanDoneThread sees the new list.
                    sendEmptyMessage(4);
                    this.activity.scanResults = (ArrayList) message.obj;
                    this.activity.updateWifiStatus(this.activity.scanResults, this.activity.connectedSsid);
                    return;
                case 3:
                    info = ((WifiManager) this.activity.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    if (info != null) {
                        if (info.getBSSID() != null) {
                            this.activity.connectedSsid = info.getSSID();
                            this.activity.currentSsid = Formatter.formatIpAddress(info.getIpAddress());
                            ((MultLangTextView) this.activity.findViewById(R.id.ssid)).setText(this.activity.connectedSsid.replaceAll("\"", ""));
                        }
                    }
                    this.activity.new ScanThread().start();
                    return;
                case 4:
                    new ScanDoneThread(this).start();
                    return;
                default:
                    return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
