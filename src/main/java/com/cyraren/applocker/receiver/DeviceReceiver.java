/*
 * Device-admin receiver that hands each broadcast to DeviceAdminReceiver's own dispatch without
 * adding any behaviour.
 */
package com.cyraren.applocker.receiver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceReceiver extends DeviceAdminReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
