package com.velvatra.scan;

import java.io.File;

/**
 * StorageScanner calls begin once, then scanRoot once for each root.
 */
public abstract interface ScanListener
{
  public abstract void begin();
  
  public abstract void scanRoot(File paramFile);
}
