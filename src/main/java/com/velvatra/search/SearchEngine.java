/*
 * search takes each root as a File and returns nothing, so any results leave through the
 * implementation's own state or calls.
 */
package com.velvatra.search;

import java.io.File;

/**
 * StorageScanner calls onStart once, then search once for each root.
 */
public abstract interface SearchEngine
{
  public abstract void onStart();
  
  public abstract void search(File rootDir);
}
