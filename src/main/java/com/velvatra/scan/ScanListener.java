package com.velvatra.scan;

import java.io.File;

/**
 * The calls of search.SearchEngine under other names (begin = onStart, scanRoot = search);
 * StorageScanner drives its FileSearcher through SearchEngine, and nothing uses this one.
 */
public abstract interface ScanListener
{
  public abstract void begin();
  
  public abstract void scanRoot(File paramFile);
}
