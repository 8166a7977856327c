/*
 * Returns a new FileItemFactory on every call; the factory has no fields, so any instance serves.
 */
package com.velvatra.index.search;

import com.velvatra.index.search.model.FileItemFactory;

/**
 * Builds what a storage scan fills the file index with.
 */
public class SearchCriteriaFactory
{
    public static FileItemFactory create()
    {
        return new FileItemFactory();
    }
}
