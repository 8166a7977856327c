/*
 * Handler that applies list-building and task-start messages to a battery activity, switching on
 * the message code to edit its adapter, count removed entries or start a load task. Any exception
 * thrown while handling is swallowed, so a failing message simply stops partway.
 */
package com.cyraren.applocker.battery;

import android.os.Handler;
import android.os.Message;

class BatteryHandler extends Handler {
    final BatteryActivity activity;

    BatteryHandler(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_CLEAR_EXPANDABLELIST:
                    activity.adapter.clearGroups();
                    break;
                case MSG_ADD_BATTERYGROUP:
                    // Each add-group message appends a new group of type 0, while add-child
                    // messages always target group index 0, so children join the first group.
                    activity.adapter.addGroup(new BatteryGroup(0));
                    break;
                case MSG_ADD_BATTERYCHILD:
                    com.cyraren.applocker.boost.BoostItem boostInfo = (com.cyraren.applocker.boost.BoostItem) msg.obj;
                    activity.adapter.addChild(0, boostInfo);
                    break;
                case MSG_REMOVE_BATTERYCHILD:
                    activity.killedCount++;
                    activity.adapter.removeChild(msg.arg1, msg.arg2);
                    break;
                case MSG_START_LOADTASK:
                    // A load task starts only when no optimization is running; otherwise the
                    // message is dropped.
                    if (!activity.isOptimizing()) {
                        activity.loadTask = activity.new LoadTask();
                        activity.loadTask.b(new Void[0]);
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    static final int MSG_CLEAR_EXPANDABLELIST = 0x04;
    static final int MSG_ADD_BATTERYGROUP = 0x02;
    static final int MSG_ADD_BATTERYCHILD = 0x01;
    static final int MSG_REMOVE_BATTERYCHILD = 0x03;
    static final int MSG_START_LOADTASK = 0x00;
}
