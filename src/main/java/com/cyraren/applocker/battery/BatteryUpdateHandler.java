/*
 * Runs list updates for BatteryActivity on the handler's thread, choosing the action from
 * msg.what. Code 0 starts a new UpdateTask unless one is running. Code 1 adds the AppProcessInfo
 * in msg.obj to group 0, code 2 adds a new group, code 3 removes the child at arg1 and arg2, and
 * code 4 clears all groups. Any exception is dropped.
 */
package com.cyraren.applocker.battery;

import android.os.Handler;
import android.os.Message;

import com.cyraren.applocker.core.AppProcessInfo;

class BatteryUpdateHandler extends Handler {
  final BatteryActivity activity;
  
  BatteryUpdateHandler(BatteryActivity activity) {
        this.activity = activity;
    }
  
  @Override
  public void handleMessage(Message msg) {
    try {
      switch (msg.what) {
      	case 0:
      		// A new task is created only when none is running, so repeated 0 messages never start
      		// two at once.
      		if (!activity.isUpdateTaskRunning()) {
      			activity.mUpdateTask = activity.new UpdateTask();
      			activity.mUpdateTask.execute(new Void[0]);
      		}
      		break;
      	case 1: {
      		AppProcessInfo info = (AppProcessInfo) msg.obj;
      		// Needs a group at index 0, so a code 2 message must arrive before code 1 messages.
      		activity.mAdapter.addChild(0, info);
      		break;
      	}
      	case 2:
      		activity.mAdapter.addGroup(new AppGroup(0));
      		break;
      	case 3:
      		// The counter grows even if removeChild then fails on a bad position, because
      		// removeChild drops its own errors.
      		activity.removeCount++;
      		activity.mAdapter.removeChild(msg.arg1, msg.arg2);
      		break;
      	case 4:
      		activity.mAdapter.clearGroups();
      		break;
      	default:
      		break;
      }
    } catch (Exception e) {
    }
  }
}
