/*
 * Callback contract for BoostCommand runs, with the command passed along so one listener can serve
 * several commands.
 */
package com.cyraren.applocker.function.command;

import android.content.Context;

/**
 * Callbacks of a {@link BoostCommand}: onResult for each package found by a scan, onProgress for
 * each package stopped, onEnd when a scan or a stop run is over (count and bytes).
 */
public interface CommandListener {

    void onStart(Context context, BoostCommand command, long processed, long total);

    /**
     * BoostCommand passes its count in processed and the bytes in total.
     */
    void onEnd(Context context, BoostCommand command, long processed, long total);

    void onProgress(BoostCommand.BoostCommandResult boostCommandResult);

    void onResult(BoostCommand.BoostCommandResult boostCommandResult);
}
