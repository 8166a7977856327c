/*
 * Callbacks that AppCache fires from its main-looper handler when a load finishes or the cache
 * changes.
 */
package com.cyraren.applocker.cache;

public interface CacheListener<T> {
	void onCacheLoadFinish();

	void onCacheChange();
}
