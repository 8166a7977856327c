/*
 * Part of the Google Mobile Ads stand-in, not the SDK. It delivers the one outcome every load has
 * here: "no fill", on the main thread, as the SDK delivers its callbacks.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    /** Posts the failure; done runs first so isLoading() is false when the listener hears it. */
    static void report(final AdListener listener, final Runnable done) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                done.run();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
