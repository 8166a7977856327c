/*
 * Listens for the system-dialog close broadcast and posts a BoostFinishedEvent on the default
 * EventBus when its reason extra is homekey. A flag guards register and unregister so that
 * repeated calls do nothing. Exceptions from the platform are swallowed and leave the flag
 * unchanged.
 */
package lanbetra.toolbox.full.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import de.greenrobot.event.EventBus;

public class HomeKeyWatcher
{
    private Context context;
    private BroadcastReceiver receiver;
    private boolean registered;

    public HomeKeyWatcher(Context context)
    {
        this.context = context;
        this.receiver = new HomeKeyReceiver();
    }

    private Context getContext()
    {
        return context;
    }

    public void register()
    {
        try
        {
            if (!registered)
            {
                IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                getContext().registerReceiver(receiver, filter);
                // Set only after registerReceiver returns, so a thrown exception leaves the
                // watcher marked unregistered and a later register can retry.
                registered = true;
            }
        }
        catch (Exception e) {};
    }

    public void unregister()
    {
        try
        {
            if (registered) 
            {
                getContext().unregisterReceiver(receiver);
                registered = false;
            }
        }
        catch (Exception e) {};
    }

    private class HomeKeyReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String reason = intent.getStringExtra("reason");
            // Calling equals on the constant first tolerates a missing reason extra, which yields
            // null.
            if (("homekey").equals(reason))
            {
                EventBus.getDefault().post(new BoostFinishedEvent());
            }
        }
    }

}
