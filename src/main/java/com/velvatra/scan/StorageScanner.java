/*
 * Starts a file search over the device storage roots using FileSearcher. startScan honours the
 * shared scanning flag. runScan then checks total RAM from /proc/meminfo and searches either every
 * existing storage path or, when external storage is not mounted, the filesystem root.
 * getTotalMemory finds the MemTotal line by hand, and parseMemBytes turns its kB figure into
 * bytes.
 */
package com.velvatra.scan;

import android.os.Environment;

import base.util.format.StoragePathUtils;

import com.velvatra.index.search.SearchCriteriaFactory;
import com.velvatra.index.search.model.FileItemFactory;
import com.velvatra.search.SearchEngine;
import com.velvatra.searchengine.implement.FileSearcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class StorageScanner
{
  /**
   * startScan returns at once while this flag is true; FileSearcher sets it once it lists a root.
   * Passing true to startScan replaces it with a fresh false flag.
   */
  public static AtomicBoolean scanning = new AtomicBoolean(false);
  /**
   * Every started searcher is appended here and stays referenced.
   */
  private static ArrayList<SearchEngine> scanners = new ArrayList();
  
  public static void startScan(boolean force)
  {
    if (force) {
      scanning = new AtomicBoolean(false);
    }
    // Acts as a single if: it returns at once when a scan is flagged as running.
    while (scanning.get()) {
      return;
    }
    runScan(SearchCriteriaFactory.create(), true);
  }
  
  private static List<File> getExistingRoots()
  {
    ArrayList roots = new ArrayList();
    // Paths that do not exist are dropped, so the result may be empty, and then no root is
    // searched.
    String[] paths = StoragePathUtils.getStoragePaths();
    int k = paths.length;
    int j = 0;
    while (j < k)
    {
      File root = new File(paths[j]);
      if (root.exists()) {
        roots.add(root);
      }
      j += 1;
    }
    return roots;
  }
  
  // Reads the MemTotal entry of /proc/meminfo and returns it in bytes
  private static long getTotalMemory()
    throws IOException
  {
    // Only the first 1024 bytes of the file are read, in a single read.
    // MemTotal must appear within them.
    byte[] buffer = new byte[1024];
    FileInputStream stream = new FileInputStream("/proc/meminfo");
    // read returns -1 on an empty file, which skips the loop and yields 0.
    int m = stream.read(buffer);
    stream.close();
    int n = buffer.length;
    int k = 0;
    // Each pass tests the line starting at k, then skips to just past the next newline.
    while (k < m) {
      if (matchesAt(buffer, k, "MemTotal"))
      {
        // 8 is the length of "MemTotal", so parsing starts at the colon.
        int j = k + 8;
        return parseMemBytes(buffer, j);
      }
      int i = k;
      for (;;)
      {
        k = i;
        if (i >= n) {
          break;
        }
        k = i;
        if (buffer[i] == '\n') {
          break;
        }
        i += 1;
      }
      k += 1;
    }
    int j = 0;
    return j;
  }
  
  private static boolean hasEnoughMemory()
  {
    boolean bool = true;
    try
    {
      // A result of 0 (no MemTotal found) also counts as too little, so no scan runs. For example,
      // 2048000 kB gives 2097152000 bytes and passes.
      if (getTotalMemory() <= 262144L) {
        bool = false;
      }
      return bool;
    }
    catch (Exception e) {}
    // If reading fails, the scan is allowed.
    return true;
  }
  
  private static boolean matchesAt(byte[] buffer, int offset, String key)
  {
    int j = key.length();
    // Requires room past the key, so an 8-byte key at offset 1016 of a 1024-byte buffer is
    // rejected.
    if (offset + j >= buffer.length) {
      return false;
    }
    int i = 0;
    while (i < j)
    {
      if (buffer[(offset + i)] != key.charAt(i)) {
        return false;
      }
      i += 1;
    }
    return true;
  }
  
  // Parses the first number on the line (in kB) and converts it to bytes
  private static long parseMemBytes(byte[] buffer, int offset)
  {
    while ((offset < buffer.length) && (buffer[offset] != '\n'))
    {
      // 48 and 57 are the ASCII codes of '0' and '9'; non-digits such as ':' and spaces are
      // skipped.
      if ((buffer[offset] < 48) || (buffer[offset] > 57))
      {
        offset += 1;
      }
      else
      {
        int i = offset + 1;
        while ((i < buffer.length) && (buffer[i] >= 48) && (buffer[i] <= 57)) {
          i += 1;
        }
        // Uses the String(byte[], hibyte, offset, count) constructor with hibyte 0. The 1024L
        // keeps the product in long arithmetic, so 3882124 kB gives 3975294976 bytes.
        return Integer.parseInt(new String(buffer, 0, offset, i - offset)) * 1024L;
      }
    }
    // A line with no digits gives 0.
    return 0L;
  }
  
  private static void runScan(FileItemFactory factory, boolean includeFiles)
  {
    try
    {
      if (!hasEnoughMemory()) {
        return;
      }
      SearchEngine searcher = new FileSearcher(factory, 1, includeFiles);
      scanners.add(searcher);
      searcher.onStart();
      // Environment.MEDIA_MOUNTED is "mounted"; any other state searches only the root /.
      if (!Environment.getExternalStorageState().equals("mounted"))
      {
        searcher.search(new File(File.separator));
        return;
      }
      for (File root : getExistingRoots()) {
        searcher.search(root);
      }
    }
    catch (Throwable e)
    {
      // Throwable is caught, so errors during the search are printed instead of reaching the
      // caller of startScan.
      e.printStackTrace();
    }
  }
}
