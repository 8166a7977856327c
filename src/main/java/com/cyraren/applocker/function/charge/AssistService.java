/*
 * Bind-only helper service whose binder hands back the service object itself, so a caller in the
 * same process can call startForeground and stopForeground on it.
 */
package com.cyraren.applocker.function.charge;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class AssistService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	public class LocalBinder extends Binder {
		public AssistService getService() {
			return AssistService.this;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
