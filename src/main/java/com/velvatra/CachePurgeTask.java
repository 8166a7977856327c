/*
 * Runnable that logs a debug line tagged OIFM_ThumbnailLoader, then clears the caches of the
 * thumbnail loader given at construction.
 */
package com.velvatra;

import android.util.Log;

class CachePurgeTask implements Runnable {
    final ThumbnailLoader loader;

    CachePurgeTask(ThumbnailLoader thumbnailLoader) {
        this.loader = thumbnailLoader;
    }

    public void run() {
        Log.d("OIFM_ThumbnailLoader", "Purge Timer hit; Clearing Caches.");
        this.loader.clearCaches();
    }
}
