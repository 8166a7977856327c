/*
 * Background thread that runs one loadApps pass, then clears the loading flag so that startLoading
 * may start another.
 */
package com.cyraren.applocker.cache;

class CacheLoadThread extends Thread {

	final AppCache owner;

	CacheLoadThread(AppCache appCache) {
		owner = appCache;
	}

	@Override
	public void run() {
		owner.loadApps();
		owner.loading = false;
	}
}
