/*
 * A sticky background service that registers a screen receiver and, on API 26 and up, an install
 * receiver. In onCreate it initializes the AppMonitor singleton, and on every onStartCommand it
 * starts that monitor and runs an ad check. Foreground handling depends on the platform level: up
 * to API 25 it posts a bare notification under id 1220. From 18 to 25 onStartCommand also starts
 * GrayInnerService, which reuses that id. startForegroundWithChannel builds a channel notification
 * for API 26 and up, but nothing in this class calls it. onDestroy stops the monitor and
 * unregisters both receivers.
 */
package com.cyraren.applocker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cyraren.applocker.Splash;
import com.cyraren.applocker.monitor.AppMonitor;
import com.cyraren.applocker.receiver.InstallRecevier;
import com.cyraren.applocker.receiver.ScreenRecevier;

import lanbetra.luckad.ad.GiftBoxAd;
import com.cyraren.applocker.R;

public class PrivacyService extends Service {


	private ScreenRecevier screenReceiver ;


	private InstallRecevier installReceiver ;


	private int interval = 1000;
	private final PrivacyBinder binder = new PrivacyBinder();

	private void registerReceivers() {


		screenReceiver = new ScreenRecevier();
		screenReceiver.register(getApplicationContext());

		// onDestroy repeats this same level check inside its own try/catch, so registration and
		// unregistration stay paired. If register throws after construction, the failure when
		// unregistering that receiver is also caught.
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				installReceiver = new InstallRecevier();
				installReceiver.register(getApplicationContext());

			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}

	private void startForegroundCompat() {
		if (Build.VERSION.SDK_INT <= 25) {
			try {
				startForeground(1220, new Notification());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void startForegroundWithChannel() {
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				// The channel id passed here must match the one given to the builder below. Sound,
				// lights and vibration are switched off before createNotificationChannel, because
				// a channel's sound and importance can't be changed by the app once it exists.
				NotificationChannel channel = new NotificationChannel("applock_channel_03",
						"Applock", NotificationManager.IMPORTANCE_LOW);
				Intent nfIntent = new Intent(getApplicationContext(), Splash.class);
				PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, nfIntent, 0);
				channel.setSound(null, null);
				channel.enableLights(false);
				channel.enableVibration(false);
				NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				nm.createNotificationChannel(channel);
				Notification notification = new NotificationCompat.Builder(this, "applock_channel_03")
				        .setSmallIcon(R.drawable.app_icon)
						.setContentIntent(pendingIntent)
						.setContentTitle(getApplicationContext().getResources().getString(R.string.applock_title))
						.setContentText(getApplicationContext().getResources().getString(R.string.applock_notification_text)).build();
				// Any exception in this block is swallowed, so a failure leaves the service
				// running without foreground status and without any log.
				startForeground(1220, notification);

			} catch (Exception e) {
			}
		}
	}



	@Override
	public IBinder onBind(Intent intent) {
		// Each bind re-points the binder's weak reference to this instance before handing the
		// binder out.
		binder.setService(this);
		return binder;
	}

	private AppMonitor lockManager;

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceivers();

		startForegroundCompat();

		// onStartCommand and onDestroy use lockManager without a null check; they rely on onCreate
		// having run first, which the service lifecycle ensures.
		lockManager = AppMonitor.getInstance();
		lockManager.init(this);
	}

	@Override
	public void onDestroy() {
		lockManager.stop();
		if (screenReceiver != null) {
			screenReceiver.unregister(getApplicationContext());
		}
		if (Build.VERSION.SDK_INT >= 26) {
			try {
				if (installReceiver != null) {
					installReceiver.unregister(getApplicationContext());
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		if (Build.VERSION.SDK_INT <= 17) {
			try {
				stopForeground(true);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// The superclass result is discarded. The method always returns START_STICKY, so the
			// system recreates the service after killing it and may then call this method with a
			// null intent.
			super.onStartCommand(intent, flags, startId);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (Build.VERSION.SDK_INT < 18) {
			try {
				startForeground(1220, new Notification());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			try {
				Log.i("SERVICE", "SERVICE::enter service A!!!");
				if (Build.VERSION.SDK_INT < 26) {
					startService(new Intent(this, GrayInnerService.class));
					Log.i("SERVICE", "SERVICE::enter service A-2!!!");
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		try {
			// This runs on every start command, not just once. A throw from start or from checkAd
			// is caught and printed, so START_STICKY is still returned.
			lockManager.start();

			GiftBoxAd.getInstance(getApplicationContext()).checkAd();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return START_STICKY;
	}
}
