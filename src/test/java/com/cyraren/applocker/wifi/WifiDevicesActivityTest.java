/*
 * Opens the devices list with two ClientScanResult entries passed as a parcelable list extra. It
 * then marks the second entry reachable and posts DevicesUpdatedEvent on the default EventBus, to
 * check that the second row's label is redrawn from the changed item.
 */
package com.cyraren.applocker.wifi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyraren.applocker.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WifiDevicesActivityTest {

    /** Once the reachability check marks a device and posts DevicesUpdatedEvent, its row redraws as the gateway. */
    @Test
    public void rowsRedrawOnDevicesUpdatedEvent() {
        ArrayList<ClientScanResult> devices = new ArrayList<>();
        devices.add(new ClientScanResult("192.168.1.5", "", "", true));
        devices.add(new ClientScanResult("192.168.1.1", "", ""));
        WifiDevicesActivity screen = Robolectric.buildActivity(WifiDevicesActivity.class,
                new Intent().putParcelableArrayListExtra("list", devices)).setup().get();
        ListView list = screen.findViewById(R.id.list);
        // getChildAt(1) is the second laid-out row, which matches adapter item 1 only while the
        // list is scrolled to the top.
        assertEquals("Device", ((TextView) list.getChildAt(1).findViewById(R.id.device_name)).getText().toString());

        ((ClientScanResult) list.getAdapter().getItem(1)).setReachable(true); // as checkReachable does
        EventBus.getDefault().post(new DevicesUpdatedEvent());
        // Idling runs the event's handling and the list's redraw on the main looper before the
        // label is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Gateway", ((TextView) list.getChildAt(1).findViewById(R.id.device_name)).getText().toString());
    }
}
