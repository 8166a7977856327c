/*
 * Callback contract for one command run: lifecycle calls receive a Command.CommandCallback, and
 * the progress and completion calls receive the Command with a count and a byte total.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

/**
 * Told about one run of a command: onStart, any number of onProgress, onCompleted with the total
 * size in bytes, then onStop.
 */
public interface CommandListener {
    void onStart(Command.CommandCallback callback);

    void onStop(Command.CommandCallback callback);

    void onProgress(Context context, Command command, long count, long bytes);

    void onCompleted(Context context, Command command, long count, long totalbytes);
}
