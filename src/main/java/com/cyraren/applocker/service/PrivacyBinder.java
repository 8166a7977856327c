/*
 * A binder that PrivacyService returns from onBind so bound clients can reach the service
 * instance; it holds the service only weakly.
 */
package com.cyraren.applocker.service;

import android.os.Binder;

import java.lang.ref.WeakReference;

public class PrivacyBinder extends Binder {
	private WeakReference<PrivacyService> serviceRef;

	public void setService(PrivacyService service) {
		serviceRef = new WeakReference<PrivacyService>(service);
	}

	public PrivacyService getService() {
		// This returns null if setService was never called or if the service has been
		// garbage-collected.
		return serviceRef == null ? null : serviceRef.get();
	}

}
