/*
 * Runs as a WorkManager job that makes one zzuz call per run on a service object built in the
 * constructor from zzwq.zzqb().zzb; it reads no input data and reports success unless that call
 * throws RemoteException.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.content.Context;
import android.os.RemoteException;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzwq;

@KeepForSdk
public class OfflinePingSender extends Worker {
    private final zzaqw offlineAdsService;

    public OfflinePingSender(Context context, WorkerParameters params) {
        super(context, params);
        this.offlineAdsService = zzwq.zzqb().zzb(context, new zzanj());
    }

    @Override // androidx.work.Worker
    public Result doWork() {
        try {
            this.offlineAdsService.zzuz();
            return Result.success();
        } catch (RemoteException e) {
            // Returns failure rather than retry, so the work is not rescheduled.
            return Result.failure();
        }
    }
}
