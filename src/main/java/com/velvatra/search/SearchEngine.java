package com.velvatra.search;

import java.io.File;

/**
 * A file search: onStart is called once, then search once for each root folder.
 */
public interface SearchEngine
{
    void onStart();

    void search(File rootDir);
}
