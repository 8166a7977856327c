/*
 * Acts as the global uncaught-exception handler: it drops certain crashes and passes the rest to
 * the handler given at construction. It only takes effect after install() is called.
 */
package lanbetra.toolbox.full.crash;

import android.content.Context;

public class CrashFilterHandler implements Thread.UncaughtExceptionHandler {
    private Context context = null;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashFilterHandler(Context context, Thread.UncaughtExceptionHandler handler) {
        this.context = context;
        this.defaultHandler = handler;
    }

    public void install() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String topFrame = null;
        // A null exception or an empty stack leaves topFrame null, and then the crash is forwarded
        // whatever its message says.
        if (ex != null && ex.getStackTrace().length > 0) {
            topFrame = ex.getStackTrace()[0].toString();
        }
        String message = ex != null && ex.getMessage() != null ? ex.getMessage() : "";
        // Known crashes from third-party and system code are swallowed; all others go to the original handler
        if ((topFrame == null || !message.contains("Results have already been set")
                || !topFrame.contains("com.google.android.gms")) && (topFrame == null || !topFrame.contains("com.google.android.gms"))
                && (topFrame == null || !message.contains("timed out after 10 seconds"))
                && (topFrame == null || !topFrame.contains("java.lang.Daemons")) && (topFrame == null || !topFrame.contains("org.chromium"))
                && (topFrame == null || !message.contains("can't deliver broadcast"))
                && (topFrame == null || !topFrame.contains("android.support.v4.content.FileProvider"))) {
            // Reached when topFrame is null, or when no filter matches. A match means the top
            // frame names gms, Daemons, chromium or FileProvider, or the message contains one of
            // the two quoted phrases.
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }
}
