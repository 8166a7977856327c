package com.cyraren.applocker.cleanup;

/**
 * Boost result.
 * Contains statistics gathered during boost.
 *
 */
public class CleanResult {
    /**
     * Timestamp, when boost happened
     */
    public long timestamp;

    /**
     * Memory freed by killing background processes.
     */
    public long memoryFreed;

    /**
     * Cache freed by clearing cache. In bytes.
     */
    public long cacheFreed;


    /**
     * Holds the cleanFlag byte passed to MemoryCleaner.clean, widened to int.
     */
    public int type;
}
