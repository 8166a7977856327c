/*
 * Runs as a WorkManager job: the service object is built once per worker instance in the
 * constructor, and doWork hands the "uri" and "gws_query_id" input strings, plus the wrapped
 * application context, to its zzc call.
 */
package com.google.android.gms.ads.internal.offline.buffering;

import android.content.Context;
import android.os.RemoteException;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzaqw;
import com.google.android.gms.internal.ads.zzwq;

@KeepForSdk
public class OfflineNotificationPoster extends Worker {
    private final zzaqw offlineAdsService;

    public OfflineNotificationPoster(Context context, WorkerParameters params) {
        super(context, params);
        this.offlineAdsService = zzwq.zzqb().zzb(context, new zzanj());
    }

    @Override // androidx.work.Worker
    public Result doWork() {
        // Either key may be absent from the input data, giving null; both values are forwarded
        // unchecked.
        String uri = getInputData().getString("uri");
        String queryId = getInputData().getString("gws_query_id");
        try {
            this.offlineAdsService.zzc(ObjectWrapper.wrap(getApplicationContext()), uri, queryId);
            return Result.success();
        } catch (RemoteException e) {
            // Returns failure rather than retry, so WorkManager does not rerun this request.
            return Result.failure();
        }
    }
}
