/*
 * Binder callback handed to the system's storage-freeing call; it holds a CountDownLatch so the
 * thread that started the cache clear can wait for it.
 */
package com.cyraren.applocker.cleanup;

import android.content.pm.IPackageDataObserver;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

final class ClearCacheObserver extends IPackageDataObserver.Stub {
    final CountDownLatch latch;

    ClearCacheObserver(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onRemoveCompleted(final String packageName, final boolean succeeded) {
        // Counts down whether or not succeeded is true, so a failed clear still releases the
        // waiting thread.
        latch.countDown();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return super.onTransact(code, data, reply, flags);
    }
}
