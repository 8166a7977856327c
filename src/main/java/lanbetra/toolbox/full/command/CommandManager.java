/*
 * A lazily created singleton holds the application context and a main-looper Handler. start posts
 * a Runnable that redraws the widget and then re-posts itself while the running flag is set. stop
 * clears the flag and removes any pending post.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import lanbetra.toolbox.full.widget.Widget;

/**
 * Keeps the boost widget's RAM figure fresh while a widget is placed: started by Widget.onEnabled,
 * stopped by Widget.onDisabled, it redraws the widget once a minute.
 */
public class CommandManager {
    private static final long INTERVAL = 60 * 1000L;
    private static CommandManager instance;
    private final Context context;
    /**
     * Bound to the main looper, so every redraw runs on the UI thread whichever thread calls
     * start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            Widget.updateWidgetViews(context);
            // The flag is checked after the redraw, so a stop that lands between two posts ends
            // the loop here as well as through removeCallbacks.
            if (running) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    private CommandManager(Context context) {
        // The application context is kept because the singleton outlives any single widget or
        // component context.
        this.context = context.getApplicationContext();
    }

    public static CommandManager getInstance(Context context) {
        if (instance == null) {
            instance = new CommandManager(context);
        }
        return instance;
    }

    public void start() {
        // This guard stops a second start from posting a second, interleaved refresh loop.
        if (running) return;
        running = true;
        // post rather than postDelayed, so the first redraw happens at once and the next one a
        // minute later.
        handler.post(refresh);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(refresh);
    }
}
