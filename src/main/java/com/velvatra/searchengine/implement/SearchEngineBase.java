package com.velvatra.searchengine.implement;

import java.util.HashSet;

/**
 * Base class of the search engines; holds the folder names that a search skips.
 */
public class SearchEngineBase<T>
{
    /**
     * Entries must be lower case, because search() lower-cases each child name before looking it
     * up here.
     */
    protected static HashSet<String> excludedDirNames = new HashSet<String>()
    {
        {
            add("lost.dir");
            add("android");
            add("brut.googlemaps");
            add("navione");
            add("picstore");
        }
    };
}
