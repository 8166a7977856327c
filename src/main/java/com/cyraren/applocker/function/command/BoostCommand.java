/*
 * Shared state and reporting for process commands: the context they run with, a listener and a
 * cancel flag. Both finishing hooks forward to the listener's onEnd with this command, so a
 * listener tells a scan end from a stop end only by the command object it gets. BoostCommandResult
 * carries one reported item.
 */
package com.cyraren.applocker.function.command;

import android.content.Context;

/**
 * Base of the process commands: holds the context, the listener and the cancel flag, and reports
 * the end of a scan or a kill run to the listener.
 */
public abstract class BoostCommand {

    private Context context;
    private CommandListener callback;
    /**
     * volatile so a cancel set on one thread is seen by a command running on another.
     */
    private volatile boolean cancelled = false;

    public BoostCommand(Context context){
        this.context = context;
    }

    public Context getContext(){
        return context;
    }

    public CommandListener getCallback(){
        return callback;
    }

    public void setListener(CommandListener listener){
        this.callback = listener;
    }

    public boolean isCancelled(){
        return cancelled;
    }

    public void setCancelled(boolean cancelled){
        this.cancelled = cancelled;
    }

    /**
     * count packages found, worth size bytes in all.
     */
    protected void onScanFinished(Context context, int count, long size){
        // Without a listener the end of a scan goes unreported.
        if(callback!=null){
            callback.onEnd(context, this, count, size);
        }
    }

    /**
     * count packages stopped, size bytes released.
     */
    protected void onKillFinished(Context context, int count, long size){
        // Same onEnd call as onScanFinished; count and size arrive in the processed and total
        // parameters.
        if(callback!=null){
            callback.onEnd(context, this, count, size);
        }
    }

    /**
     * One item reported by a command: its position in the scan, the scan size, a label and the
     * item itself (an AppProcessInfo while scanning, a package name while stopping).
     */
    public static class BoostCommandResult {

        private BoostCommand command;
        private int progress;
        private int total;
        private String label;
        private Object data;

        public BoostCommandResult(BoostCommand command){
            this.command = command;
        }

        public void setProgress(int progress){
            this.progress = progress;
        }

        /**
         * Returns the value stored by setProgress.
         */
        public int getIndex(){
            return progress;
        }

        public void setTotal(int total){
            this.total = total;
        }

        public int getTotal(){
            return total;
        }

        public void setLabel(String label){
            this.label = label;
        }

        /**
         * Returns the value stored by setLabel.
         */
        public String getName(){
            return label;
        }

        public void setData(Object data){
            this.data = data;
        }

        public Object getData(){
            return data;
        }
    }
}
