/*
 * Walks a directory tree from a root, turning each directory (and each plain file, when
 * includeFiles is set) into a result item for a ResultSink. search lists the root's children on
 * the calling thread, delivers that first batch, then starts threadCount SearchWorker tasks on a
 * cached pool. The workers share one concurrent queue of pending directory paths: each polls a
 * path, lists its children, queues subdirectories through enqueueIfDirectory and hands batches of
 * items to the sink. A shared cancelled flag stops the walk, and one finished flag per worker lets
 * each worker wait for the rest.
 */
package com.velvatra.searchengine.implement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import com.velvatra.data.search.result.ResultSink;
import com.velvatra.search.SearchEngine;
import com.velvatra.scan.StorageScanner;

public class FileSearcher extends SearchEngineBase implements SearchEngine
{
    /**
     * Paths are queued rather than File objects; a worker builds a new File from the path when it
     * polls it.
     */
    private ConcurrentLinkedQueue<String> pendingDirs = new ConcurrentLinkedQueue<String>();

    /**
     * A directory is queued and yields true. A plain file yields includeFiles, so whether
     * collectFile creates a result for a file depends only on that flag.
     */
    protected boolean enqueueIfDirectory(File file)
    {
        if (file.isDirectory())
        {
            pendingDirs.add(file.getPath());
            return true;
        }

        return includeFiles;
    }

    /**
     * The result listener that will be notified when a file is found.
     */
    private ResultSink listener;
    private int threadCount;
    private ExecutorService executor;
    private AtomicBoolean cancelled;
    /**
     * One flag per worker, indexed by threadIndex and sized to threadCount by the constructor.
     */
    private ArrayList<AtomicBoolean> threadFinished;
    private boolean includeFiles;

    public FileSearcher(final ResultSink listener, int threadCount, boolean includeFiles)
    {
        this.listener = listener;
        this.threadCount = threadCount;
        // A cached pool makes a thread for each task it cannot hand to an idle thread, so all
        // threadCount workers can run at the same time.
        this.executor = Executors.newCachedThreadPool();
        this.includeFiles = includeFiles;
        this.cancelled = new AtomicBoolean(false);
        this.threadFinished = new ArrayList<AtomicBoolean>();
        for (int i = 0; i < threadCount; i++)
        {
            threadFinished.add(new AtomicBoolean(false));
        }
    }

    /**
     * The same object is read by search and by every worker, so setting it to true stops the
     * first-level loop and the workers at their next check.
     */
    public AtomicBoolean getCancelled()
    {
        return cancelled;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void search(File rootDir)
    {
        try
        {
            // If the root does not exist, or listFiles returns null, nothing is delivered and no
            // worker is started.
            if (rootDir.exists())
            {
                // add files and dirs to queue
                List<Object> initFiles = new ArrayList<Object>();
                File[] childFiles = rootDir.listFiles();
                if (childFiles != null)
                {
                    StorageScanner.scanning = new AtomicBoolean(true);
                    for (File file : childFiles)
                    {
                        // Names are lowercased before the lookup, so "Android" matches "android".
                        // The check applies only to the root's direct children, because workers
                        // call collectFile without it.
                        if (excludedDirNames.contains(file.getName().toLowerCase()))
                            continue;

                        collectFile(file, initFiles);
                        if (getCancelled().get())
                        {
                            return;
                        }
                    }

                    // The whole first level goes out as one batch before any worker starts. By
                    // then the queue already holds the root's subdirectories, and if it is empty
                    // each worker finds nothing and exits.
                    listener.addResults(initFiles);

                    // start specified thread count
                    for (int i = 0; i < threadCount; i++)
                    {
                        executor.execute(new SearchWorker(i));
                    }
                }
            }
        }
        catch (Exception exp)
        {

        }
    }

    /**
     * For a directory, createResult is always called, because enqueueIfDirectory returns true; a
     * null result is not added.
     */
    private void collectFile(File file, List<Object> items)
    {
        if (enqueueIfDirectory(file))
        {
            Object item = listener.createResult(file);
            if (item != null)
            {
                items.add(item);
            }
        }
    }



    private class SearchWorker implements Runnable
    {
        private int threadIndex;

        public SearchWorker(int threadIndex)
        {
            this.threadIndex = threadIndex;
        }

        private void processQueue()
        {
            List<Object> items = new ArrayList<Object>();

            // process the directories in the queue
            while (!pendingDirs.isEmpty())
            {
                // Another worker can take the last path between isEmpty and poll, so a null poll
                // just re-checks the loop. A worker exits as soon as it sees an empty queue, even
                // while others are still adding directories.
                String path = pendingDirs.poll();
                if (path == null)
                {
                    continue;
                }

                File dir = new File(path);
                File[] childFiles = dir.listFiles();
                if (childFiles == null || childFiles.length == 0)
                {
                    continue;
                }

                // On cancel, items gathered since the last flush are dropped, so the final flush
                // after the loop sends nothing.
                if (getCancelled().get())
                {
                    items.clear();
                    break;
                }

                int length = childFiles.length;
                int i;
                for (i = 0; i < length / 4; i += 4)
                {
                    collectFile(childFiles[i], items);
                    collectFile(childFiles[i + 1], items);
                    collectFile(childFiles[i + 2], items);
                    collectFile(childFiles[i + 3], items);
                }
                // Continues from whatever index the first loop stopped at and collects every
                // remaining child up to length - 1.
                for (; i < length; i++)
                {
                    collectFile(childFiles[i], items);
                }

                // Flushes once the size reaches one short of 25, i.e. 24 or more
                // items.
                if (items.size() + 1 >= 25)
                {
                    // After each flush the worker sleeps 150 ms before it polls the next
                    // directory.
                    listener.addResults(items);
                    items.clear();

                    try
                    {
                        Thread.sleep(150);
                    }
                    catch (InterruptedException e)
                    {

                        e.printStackTrace();
                    }
                }
            }

            // add the remaining found files
            if (!items.isEmpty())
            {
                listener.addResults(items);
            }
        }

        @Override
        public void run()
        {
            try
            {
                processQueue();
            }
            catch (OutOfMemoryError err)
            {
                // On running out of memory, the worker marks itself finished and clears the shared
                // queue, so the other workers run out of work. It then requests a collection and
                // returns without waiting for the others.
                try
                {
                    threadFinished.get(threadIndex).set(true);
                    // collect some memory
                    if (pendingDirs != null)
                    {
                        pendingDirs.clear();
                    }
                    System.gc();
                }
                catch (Exception exp)
                {
                }

                return;
            }

            // This worker waits only after its own flag is set. For example, with threadCount 3
            // and two flags set, finishedCount is 2, so it sleeps one second and counts again
            // until it reaches 3 or the search is cancelled.
            threadFinished.get(threadIndex).set(true);

            // all threads are finished?
            while (true)
            {
                int finishedCount = 0;
                for (int i = 0; i < threadCount; i++)
                {
                    if (threadFinished.get(i).get())
                    {
                        finishedCount++;
                    }
                }

                if (finishedCount == threadCount || getCancelled().get())
                {
                    break;
                }

                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
