/*
 * Generic over T, so each search caller decides what a found file turns into.
 */
package com.velvatra.data.search.result;

import java.io.File;
import java.util.List;

/**
 * Receives what a file search finds: makes one result per found file, then takes the results in
 * batches.
 */
public interface ResultSink<T>
{
    /**
     * The result for a found file, or null to leave the file out.
     */
    T createResult(File file);

    void addResults(List<T> results);
}
