/*
 * On any broadcast, whatever its action, starts a MemoryCommandTask with the receiver and the
 * application context and passes it no arguments.
 */
package lanbetra.toolbox.full.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs the residual clean (MemoryCommandTask) off the main thread each time it receives a
 * broadcast; the task then broadcasts the memory request.
 */
public class CommandReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new MemoryCommandTask(this, context.getApplicationContext()).execute(new Void[0]);
    }
}
