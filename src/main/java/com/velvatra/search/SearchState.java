package com.velvatra.search;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether a file search has begun listing a root folder.
 */
public class SearchState
{
    public static AtomicBoolean searching = new AtomicBoolean(false);
}
