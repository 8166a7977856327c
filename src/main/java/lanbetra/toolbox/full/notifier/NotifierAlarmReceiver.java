/*
 * Starts NotifierService when a broadcast with the remind action arrives; any other action is
 * ignored, so the receiver does nothing for other intents that reach it.
 */
package lanbetra.toolbox.full.notifier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarm that NotifierAlarmScheduler sets (action
 * "com.cyraren.applocker_lanbetra.toolbox.full.notifier.remind") and starts NotifierService,
 * which checks the junk size and posts the reminder.
 */
public class NotifierAlarmReceiver extends BroadcastReceiver {
    public static final String ACTION_REMIND = "com.cyraren.applocker_lanbetra.toolbox.full.notifier.remind";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant rather than on the action avoids a null-pointer when the
        // intent carries no action.
        if (ACTION_REMIND.equals(intent.getAction())) {
            context.startService(new Intent(context, NotifierService.class));
        }
    }
}
