package com.cyraren.applocker.cleanup;

/**
 * Callback to report the result of cleanup.
 *
 */
public interface CleanCallback {
    /**
     * Call this when the memory is freed.
     * @param size in bytes
     */
    void onMemoryFreed(long size);

    /**
     * Call this when the cache is freed.
     * @param size in bytes
     */
    void onCacheFreed(long size);

    /**
     * Call this after garbage collection was requested.
     */
    void onGcStarted(long startTime);
}
