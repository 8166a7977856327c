/*
 * Drives the Wi-Fi client scan for the activity as a sequence of messages. Code 1 reads the
 * connection and, if connected, records its SSID and IP address and starts a ScanTask, else shows
 * an empty client list; code 3 records the same but starts the ScanTask either way. Code 2 stores
 * and displays the scanned clients and queues code 4, which builds a WifiScanThread. Any Throwable
 * is caught and printed so it does not escape handleMessage.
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

class WifiScanHandler extends Handler {

    final WifiAnalysisActivity activity;

    WifiScanHandler (WifiAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 1:
                    WifiManager wifiManager = (WifiManager) activity.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        // A null BSSID means no access point is associated, so the activity shows
                        // an empty client list under the last known SSID.
                        if (!(connectionInfo.getBSSID() == null)) {
                            activity.ssid = connectionInfo.getSSID();
                            activity.deviceName = Formatter.formatIpAddress(connectionInfo.getIpAddress());
                            MultLangTextView connectingName = (MultLangTextView) activity.findViewById(R.id.wifi_connecting_name_tv);
                            // The platform wraps UTF-8 SSIDs in double quotes, so a stored "Home"
                            // is shown as Home; activity.ssid keeps the quotes.
                            connectingName.setText(activity.ssid.replaceAll("\"", ""));
                            activity.new ScanTask().start();
                        } else {
                            activity.updateWifiStatus(new ArrayList<ClientScanResult>(), activity.ssid);
                        }
                    } else {
                        activity.updateWifiStatus(new ArrayList<ClientScanResult>(), activity.ssid);
                    }
                    break;
                case 2:
                    // Queued before the list is stored, but the handler runs messages in order, so
                    // code 4 sees the connectedClients set below.
                    sendEmptyMessage(4);

                    // The sender must put an ArrayList of ClientScanResult in obj; anything else
                    // throws here and is only printed.
                    activity.connectedClients = (ArrayList<ClientScanResult>) message.obj;
                    activity.updateWifiStatus(activity.connectedClients, activity.ssid);
                    break;
                case 3:
                    WifiInfo info = ((WifiManager) activity.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    if (info != null) {
                        if (!(info.getBSSID() == null)) {
                            activity.ssid = info.getSSID();
                            activity.deviceName = Formatter.formatIpAddress(info.getIpAddress());
                            MultLangTextView connectingName = (MultLangTextView) activity.findViewById(R.id.wifi_connecting_name_tv);
                            connectingName.setText(activity.ssid.replaceAll("\"", ""));
                        }
                    }
                    activity.new ScanTask().start();
                    break;
                case 4:
                    new WifiScanThread(this);
                    break;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
