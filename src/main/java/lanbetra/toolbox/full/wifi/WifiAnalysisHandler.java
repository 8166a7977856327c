/*
 * Main-thread message handler that drives WifiAnalysisActivity's device scan. Code 1 reads the
 * current Wi-Fi connection; if a network is associated, it shows the SSID and starts a
 * ClientScanThread, and otherwise it shows an empty list. Code 3 updates the SSID the same way but
 * starts the scan even without a connection. Code 2 stores and shows the client list carried in
 * obj, and code 4 starts a WifiRefreshThread. Every failure is caught and printed, so one bad
 * message does not end message handling.
 */
package lanbetra.toolbox.full.wifi;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import base.multlang.MultLangTextView;

import java.util.ArrayList;
import lanbetra.toolbox.full.R;

class WifiAnalysisHandler extends Handler {
    final WifiAnalysisActivity activity;

    WifiAnalysisHandler(WifiAnalysisActivity wifiAnalysisActivity) {
        this.activity = wifiAnalysisActivity;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 1:
                    WifiInfo connectionInfo = ((WifiManager) this.activity.getContext().getApplicationContext().getSystemService("wifi")).getConnectionInfo();
                    if (connectionInfo == null) {
                        WifiAnalysisActivity.access$4700(this.activity, new ArrayList(), this.activity.ssid);
                        return;
                    } else if (connectionInfo.getBSSID() != null) {
                        this.activity.ssid = connectionInfo.getSSID();
                        this.activity.ipAddress = Formatter.formatIpAddress(connectionInfo.getIpAddress());
                        ((MultLangTextView) this.activity.findViewById(R.id.wifi_name)).setText(this.activity.ssid.replaceAll("\"", ""));
                        this.activity.new ClientScanThread().start();
                        return;
                    } else {
                        WifiAnalysisActivity.access$4700(this.activity, new ArrayList(), this.activity.ssid);
                        return;
                    }
                case 2:
                    // Queues the refresh before the list is stored. Because the handler processes
                    // one message at a time, code 4 runs only after this case returns, and by then
                    // clients holds the new list.
                    sendEmptyMessage(4);
                    this.activity.clients = (ArrayList) message.obj;
                    WifiAnalysisActivity.access$4700(this.activity, this.activity.clients, this.activity.ssid);
                    return;
                case 3:
                    WifiManager wifiManager = (WifiManager) this.activity.getContext().getApplicationContext().getSystemService("wifi");
                    WifiInfo connectionInfo2 = wifiManager.getConnectionInfo();
                    if (connectionInfo2 != null && connectionInfo2.getBSSID() != null) {
                        this.activity.ssid = connectionInfo2.getSSID();
                        this.activity.ipAddress = Formatter.formatIpAddress(connectionInfo2.getIpAddress());
                        ((MultLangTextView) this.activity.findViewById(R.id.wifi_name)).setText(this.activity.ssid.replaceAll("\"", ""));
                    }
                    // Unlike code 1, this case starts the scan even when no network is associated.
                    this.activity.new ClientScanThread().start();
                    return;
                case 4:
                    // The refresh thread reads activity.clients in the background and does not run
                    // on this handler's thread.
                    new WifiRefreshThread(this).start();
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
