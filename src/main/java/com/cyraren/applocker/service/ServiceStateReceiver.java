/*
 * A broadcast receiver that sets BoostPlusService's eventHandlingOn flag. The action
 * "action_handle_event_on" sets it to true; any other action, including a null action, sets it to
 * false.
 */
package com.cyraren.applocker.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceStateReceiver extends BroadcastReceiver {

    final BoostPlusService service;

    ServiceStateReceiver(BoostPlusService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action_handle_event_on".equals(intent.getAction())) {
            service.eventHandlingOn = true;

        } else {
            service.eventHandlingOn = false;
        }
    }
}
