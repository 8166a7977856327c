/*
 * Returns true only when the telephony service's call state equals CALL_STATE_IDLE, meaning no
 * call is ringing, active or on hold.
 */
package util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneStateUtils {
    public static boolean isPhoneIdle(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }
}
