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

/**
 * Starts one file scan over the storage roots that exist, or over "/" when external storage is not
 * mounted. The scan is skipped when total memory is at most 262144 bytes.
 */
public class StorageScanner
{
  /**
   * startScan returns at once while this flag is true; FileSearcher sets it once it lists a root.
   * Passing true to startScan replaces it with a fresh false flag.
   */
  public static AtomicBoolean scanning = new AtomicBoolean(false);
  private static ArrayList<SearchEngine> scanners = new ArrayList();
  
  public static void startScan(boolean paramBoolean)
  {
    if (paramBoolean) {
      scanning = new AtomicBoolean(false);
    }
    while (scanning.get()) {
      return;
    }
    // Every run builds new search criteria and passes true as the second argument.
    runScan(SearchCriteriaFactory.create(), true);
  }
  
  private static List<File> getExistingRoots()
  {
    ArrayList localArrayList = new ArrayList();
    String[] arrayOfString = StoragePathUtils.getStoragePaths();
    int k = arrayOfString.length;
    int j = 0;
    while (j < k)
    {
      File localFile = new File(arrayOfString[j]);
      if (localFile.exists()) {
        localArrayList.add(localFile);
      }
      j += 1;
    }
    return localArrayList;
  }
  
  // Reads the MemTotal entry of /proc/meminfo and returns it in bytes
  private static long getTotalMemory()
    throws IOException
  {
    // The char 'Ѐ' is 1024, so only the first 1024 bytes of the file are read, in a single read.
    // MemTotal must appear within them.
    byte[] arrayOfByte = new byte['Ѐ'];
    FileInputStream localFileInputStream = new FileInputStream("/proc/meminfo");
    int m = localFileInputStream.read(arrayOfByte);
    localFileInputStream.close();
    int n = arrayOfByte.length;
    int k = 0;
    // The buffer is walked line by line: on no match, k skips past the next '\n'. If MemTotal is
    // never found, the method returns 0.
    while (k < m) {
      if (matchesAt(arrayOfByte, k, "MemTotal"))
      {
        // 8 is the length of "MemTotal", so parsing starts at the ':' after the key.
        int j = k + 8;
        return parseMemBytes(arrayOfByte, j);
      }
      int i = k;
      for (;;)
      {
        k = i;
        if (i >= n) {
          break;
        }
        k = i;
        if (arrayOfByte[i] == '\n') {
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
      // For example, "MemTotal: 2048000 kB" gives 2048000 * 1024 = 2097152000 bytes, far above
      // 262144.
      if (getTotalMemory() <= 262144L) {
        bool = false;
      }
      return bool;
    }
    catch (Exception localException) {}
    // Any failure reading or parsing meminfo counts as enough memory, so the scan still runs.
    return true;
  }
  
  private static boolean matchesAt(byte[] paramArrayOfByte, int paramInt, String paramString)
  {
    int j = paramString.length();
    // The key must end strictly before the last byte of the buffer. A key that touches the end
    // never matches.
    if (paramInt + j >= paramArrayOfByte.length) {
      return false;
    }
    int i = 0;
    while (i < j)
    {
      if (paramArrayOfByte[(paramInt + i)] != paramString.charAt(i)) {
        return false;
      }
      i += 1;
    }
    return true;
  }
  
  // Parses the first number on the line (in kB) and converts it to bytes
  private static long parseMemBytes(byte[] paramArrayOfByte, int paramInt)
  {
    while ((paramInt < paramArrayOfByte.length) && (paramArrayOfByte[paramInt] != '\n'))
    {
      if ((paramArrayOfByte[paramInt] < 48) || (paramArrayOfByte[paramInt] > 57))
      {
        paramInt += 1;
      }
      else
      {
        int i = paramInt + 1;
        while ((i < paramArrayOfByte.length) && (paramArrayOfByte[i] >= 48) && (paramArrayOfByte[i] <= 57)) {
          i += 1;
        }
        // The hibyte 0 constructor maps each byte to one char. A value longer than int range
        // throws NumberFormatException, which hasEnoughMemory treats as enough memory.
        return Integer.parseInt(new String(paramArrayOfByte, 0, paramInt, i - paramInt)) * 1024L;
      }
    }
    return 0L;
  }
  
  private static void runScan(FileItemFactory paramFileItemFactory, boolean paramBoolean)
  {
    try
    {
      if (!hasEnoughMemory()) {
        return;
      }
      SearchEngine localScanListener = new FileSearcher(paramFileItemFactory, 1, paramBoolean);
      // Every started searcher is added to this static list and never removed here.
      scanners.add(localScanListener);
      localScanListener.onStart();
      // "mounted" is the value of Environment.MEDIA_MOUNTED.
      if (!Environment.getExternalStorageState().equals("mounted"))
      {
        localScanListener.search(new File(File.separator));
        return;
      }
      for (File localFile : getExistingRoots()) {
        localScanListener.search(localFile);
      }
    }
    catch (Throwable localThrowable)
    {
      // Throwable is caught, so no scan error ever reaches the caller.
      localThrowable.printStackTrace();
    }
  }
}
