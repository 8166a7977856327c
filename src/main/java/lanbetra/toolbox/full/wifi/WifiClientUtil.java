/*
 * Lists devices on the local network by reading the kernel ARP table, and can probe each one for
 * reachability. getInstance hands out one shared instance, which is created under a static lock on
 * the first call. A list from getClientList or scanArpTable can be passed to markReachable, which
 * sets the reachable flag on those same objects.
 */
package lanbetra.toolbox.full.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * check connect devices
 */
public class WifiClientUtil {
    /**
     * A zero-length array used only as the monitor that guards creation of the shared instance.
     */
    private static final byte[] lock = new byte[0];
    private static WifiClientUtil instance;

    public WifiClientUtil(Context context) {
        context.getApplicationContext();
    }

    /**
     * Creates the instance on the first call. Once an instance exists, the Context passed on later
     * calls is ignored.
     */
    public static WifiClientUtil getInstance(Context context) {
        WifiClientUtil wifiClientUtil;
        synchronized (lock) {
            if (instance == null) {
                instance = new WifiClientUtil(context);
            }
            wifiClientUtil = instance;
        }
        return wifiClientUtil;
    }

    /**
     * Delegates to scanArpTable, so each call reads the table again.
     */
    public ArrayList<ClientScanResult> getClientList(boolean z) {
        return scanArpTable();
    }

    /**
     * Probes each address with InetAddress.isReachable and blocks up to timeout milliseconds per
     * entry, so the total time grows with the list size. Null or empty input does nothing. The
     * first exception ends the loop and leaves later entries unchanged.
     */
    public void markReachable(ArrayList<ClientScanResult> scanResults, int timeout) {
        try {
            if (scanResults != null) {
                if (scanResults.size() != 0) {
                    try {
                        for (ClientScanResult result : scanResults) {
                            result.setReachable(InetAddress.getByName(result.getIpAddr()).isReachable(timeout));
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent callers read the ARP table one at a time. Returns an empty
     * list if the file cannot be opened, and the entries parsed so far if reading fails partway
     * through.
     */
    public synchronized ArrayList<ClientScanResult> scanArpTable() {
        ArrayList<ClientScanResult> arrayList = null;
        BufferedReader bufferedReader = null;
        try {
            arrayList = new ArrayList<>();
            bufferedReader = new BufferedReader(new FileReader("/proc/net/arp"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Columns are split on runs of spaces. In /proc/net/arp the first column is the IP
                // address, the fourth the hardware address and the sixth the device name.
                String[] split = readLine.split(" +");
                if (split != null && split.length >= 4) {
                    String str = split[3];
                    // A row counts only if its fourth column matches the colon-separated MAC
                    // pattern and is not all zeros. The header row splits to "type" in that
                    // column, so it is skipped.
                    if (str.matches("..:..:..:..:..:..") && !str.equals("00:00:00:00:00:00")) {
                        Log.d("WifiUtil", readLine);
                        // A linear search over the rows kept so far drops any row whose IP is
                        // already listed, so each IP keeps the MAC and device of its first row.
                        boolean z = true;
                        Iterator it = arrayList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (((ClientScanResult) it.next()).getIpAddr().equals(split[0])) {
                                z = false;
                                break;
                            }
                        }
                        if (z) {
                            arrayList.add(new ClientScanResult(split[0], split[3], split[5]));
                        }
                    }
                }
            }
        } catch (Exception e2) {
            Log.d("WifiUtil", e2.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.d("WifiUtil", e.getMessage());
                }
            }
        }
        return arrayList;
    }


    public static interface WifiStateListener {
        public void onStart();

        public void onConnectionInfo(WifiInfo wifiInfo);

        public void onStop();

        public void onFailure();

        public void onComplete();

        public void onCancel();
    }
}
