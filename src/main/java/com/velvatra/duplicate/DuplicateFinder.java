/*
 * Finds duplicate files in the background. It loads the indexed non-folder rows with a positive
 * size, buckets their paths by on-disk length, and hashes only the buckets holding two or more
 * files, grouping paths by hash. The result replaces a static cache shared by all instances, which
 * getCache reads and clearCache empties. The handler gets message 3 when a non-cancelled run
 * starts and message 2 whenever run exits. cancel sets a flag that is polled between files, after
 * which the scan yields an empty map.
 */
package com.velvatra.duplicate;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import base.util.PrefUtils;
import base.util.format.StoragePathUtils;

import com.velvatra.index.db.DbManager;
import com.velvatra.orm.dao.SearchItem;
import com.velvatra.orm.dao2.SearchDao;
import com.velvatra.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.WhereCondition;

public class DuplicateFinder
  implements Runnable
{
  /**
   * Maps a content hash to the paths that share it; it is static, so later instances and getCache
   * see the last scan's result.
   */
  private static Map<String, List<String>> duplicateCache;
  /**
   * Set by cancel; checked at the start of run and after each file and each size bucket.
   */
  private boolean cancelled = false;
  private Handler handler;
  private Context context;

  public DuplicateFinder(Context context, Handler handler)
  {
    this.handler = handler;
    this.context = context.getApplicationContext();
  }

  /**
   * Appends the path to the list for its FileUtils.getFileHash value, creating the list on first
   * sight; a null hash leaves the file out entirely.
   */
  private void addToGroup(String path, Map<String, List<String>> groups)
  {
    String hash = FileUtils.getFileHash(new File(path));
    if (hash == null)
      return;
    if (groups.keySet().contains(hash))
    {
      groups.get(hash).add(path);
    }
    else
    {
      List<String> group = new ArrayList<>();
      group.add(path);
      groups.put(hash, group);
    }
  }

  // groups indexed files by size first, then files of equal size by hash
  private Map<String, List<String>> findDuplicates()
  {
    Map<Long, List<String>> sizeGroups = new LinkedHashMap<>();
    LinkedHashMap<String, List<String>> hashGroups = new LinkedHashMap<>();
    WhereCondition notFolder = SearchDao.Properties.isFolder.eq(false);
    WhereCondition notEmpty = SearchDao.Properties.size.gt(0);
    WhereCondition hasPath = SearchDao.Properties.path.isNotNull();
    // The query orders by size descending, and LinkedHashMap keeps that order, so both size and
    // hash groups run from the largest files down.
    List<SearchItem> items = DbManager.getSession().queryBuilder().where(notFolder, notEmpty, hasPath)
      .orderDesc(SearchDao.Properties.size).list();
    if (items != null)
    {
      for (SearchItem item : items)
      {
        try
        {
          String path = item.getPath();
          // Buckets use the current length on disk, not the stored size; a missing file reports 0
          // and lands in the 0 bucket.
          long length = new File(path).length();
          if (sizeGroups.keySet().contains(length))
          {
            sizeGroups.get(length).add(path);
          }
          else
          {
            List<String> group = new ArrayList<>();
            group.add(path);
            sizeGroups.put(length, group);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          continue;
        }
        // A cancelled scan returns an empty map, which run then stores as the cache.
        if (this.cancelled)
          return new LinkedHashMap<>();
      }
      for (List<String> group : sizeGroups.values())
      {
        // Only shared sizes are hashed: for lengths 10, 10 and 7 only the two 10-byte files are
        // read. A hash group can still hold a single path when same-size files differ in content.
        if (group.size() >= 2)
        {
          for (String path : group)
            addToGroup(path, hashGroups);
        }
        if (this.cancelled)
          return new LinkedHashMap<>();
      }
    }
    return hashGroups;
  }

  public void clearCache()
  {
    try
    {
      if (duplicateCache != null)
      {
        duplicateCache.clear();
        duplicateCache = null;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Lazily creates an empty map so callers get non-null; the same object is returned until a scan
   * or clearCache replaces it.
   */
  public Map<String, List<String>> getCache()
  {
    if (duplicateCache == null)
      duplicateCache = new HashMap<>();
    return duplicateCache;
  }

  @Override
  public void run()
  {
    try
    {
      if (!this.cancelled)
      {
        // Message 3 marks the start; the finally block sends 2 even after the early returns below.
        this.handler.obtainMessage(3).sendToTarget();
        if (duplicateCache == null)
          duplicateCache = new HashMap<>();
        // Without mounted external storage the cache is emptied and no scan runs.
        if (!Environment.getExternalStorageState().equals("mounted"))
        {
          duplicateCache.clear();
          return;
        }
        String rootPath = StoragePathUtils.rootPath;
        // Scanning needs a root path whose listing has at least one entry; otherwise the cache is
        // emptied below.
        if ((rootPath != null) && (new File(rootPath).listFiles().length > 0))
        {
          // A non-empty cache is kept without rescanning when PrefUtils.getAvailableSize reports
          // less than 1.
          if ((duplicateCache.size() > 0) && (PrefUtils.getAvailableSize(this.context) < 1L))
            return;
          duplicateCache.clear();
          duplicateCache = findDuplicates();
          // The scan time is recorded only when the scan ran to completion without cancel.
          if (!this.cancelled)
            PrefUtils.saveLastScanTime(this.context);
          return;
        }
        duplicateCache.clear();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      this.handler.obtainMessage(2).sendToTarget();
    }
  }

  public void cancel()
  {
    this.cancelled = true;
  }
}
