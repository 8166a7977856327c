/*
 * Reports whether the phone has no call ringing, active or on hold, by comparing the telephony
 * call state with CALL_STATE_IDLE.
 */
package com.cyraren.applocker.function.unblockwindow;

import android.content.Context;
import android.telephony.TelephonyManager;

public class CallStateChecker {
    public static boolean isCallIdle(Context context) {
        TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }
}
