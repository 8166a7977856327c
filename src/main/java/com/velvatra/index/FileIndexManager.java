/*
 * Keeps the app's search index database and the MediaStore files table in step with file
 * operations. A lazily created singleton, bound to the application context, handles three cases.
 * An add media-scans the file and saves a new index row. A removal deletes index rows and then
 * MediaStore rows, optionally including everything below a folder. A move media-scans the new
 * path, then rewrites the stored path and name of the entry and its descendants. search runs a
 * LIKE query on names within a root folder and deletes rows whose file no longer exists.
 */
package com.velvatra.index;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.velvatra.files.FileHolder;
import com.velvatra.index.db.DbManager;
import com.velvatra.index.db.core.DbSession;
import com.velvatra.orm.dao.SearchItem;
import com.velvatra.orm.dao2.SearchDao;
import com.velvatra.util.FileUtils;
import com.velvatra.util.MediaScanUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class FileIndexManager
  implements FileIndexer
{
  /**
   * Created on the first getInstance call and never reset, so context arguments passed to later
   * calls are ignored.
   */
  private static FileIndexManager instance;
  private ContentResolver resolver = null;
  private Context context;

  private FileIndexManager(Context context)
  {
    this.context = context.getApplicationContext();
  }

  /**
   * Deletes the exact-path row, and with recursive also every row below it; under needs a trailing
   * slash, so it never matches the folder itself.
   */
  private void deleteIndexEntries(String path, boolean recursive)
  {
    DbManager.getSession().queryBuilder().where(SearchDao.Properties.path.eq(path)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    if (recursive)
      DbManager.getSession().queryBuilder().where(under(path)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
  }

  /** Rows strictly below path: "_" and "%" in path match only themselves. */
  private static WhereCondition under(String path)
  {
    // For /a/b_c the pattern is /a/b\_c/%, which matches /a/b_c/x but neither /a/bXc/x nor /a/b_c.
    return new WhereCondition.StringCondition("\"" + SearchDao.Properties.path.columnName + "\" LIKE ? ESCAPE '\\'", escapeLike(path).concat("/%"));
  }

  private static String escapeLike(String value)
  {
    // Backslashes are escaped first, so the backslashes added for % and _ are not doubled again.
    return value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
  }

  private void deleteMediaEntries(String path, boolean recursive)
  {
    try
    {
      // MediaStore.Files exists from API 11; below that, no media rows are deleted.
      if (Build.VERSION.SDK_INT >= 11)
      {
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String selection = "_data = ?";
        String[] selectionArgs = { path };
        if (recursive)
        {
          // Descendant rows are deleted before the exact row, with the same escaping as under.
          String[] childArgs = { escapeLike(path) + "/%" };
          getResolver().delete(contentUri, "_data like ? escape '\\'", childArgs);
        }
        getResolver().delete(contentUri, selection, selectionArgs);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static FileIndexManager getInstance(Context context)
  {
    if (instance == null)
      instance = new FileIndexManager(context);
    return instance;
  }

  private ContentResolver getResolver()
  {
    if (this.resolver == null)
      this.resolver = this.context.getContentResolver();
    return this.resolver;
  }

  /**
   * A null file is ignored, and any exception from scanning or saving is swallowed.
   */
  public void add(File file)
  {
    if (file != null)
    {
      try
      {
        MediaScanUtils.scanPath(this.context, file.getPath());
        DbManager.getSession().saveItem(DbManager.getSession().createItem(file));
      }
      catch (Exception e)
      {
      }
    }
  }

  protected void updateIndexAfterMove(String oldPath, File file)
  {
    DbSession session = DbManager.getSession();
    // If no row exists for oldPath, a fresh row is created from the new file instead.
    SearchItem item = (SearchItem)DbManager.getSession().queryBuilder().where(SearchDao.Properties.path.eq(oldPath)).unique();
    if (item != null)
    {
      item.setPath(file.getPath());
      item.setName(file.getName());
      session.saveItem(item);
      if (file.isDirectory())
      {
        String newPath = file.getPath();
        List<SearchItem> children = session.queryBuilder().where(under(oldPath)).list();
        for (SearchItem child : children)
          child.setPath(child.getPath().replace(oldPath, newPath));
        session.saveItems(children);
      }
    }
    else
    {
      session.saveItem(session.createItem(file));
    }
    // The final cleanup deletes any rows still at or below oldPath; rows rewritten above already
    // carry their new paths.
    session.queryBuilder().where(SearchDao.Properties.path.eq(oldPath)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    session.queryBuilder().where(under(oldPath)).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
  }

  public void remove(String path, boolean recursive)
  {
    deleteIndexEntries(path, recursive);
    deleteMediaEntries(path, recursive);
  }

  public void updatePath(String oldPath, File file)
  {
    String path = file.getPath();
    // The new path goes to the media scanner before the index is rewritten.
    MediaScanUtils.scanPath(this.context, path);
    updateIndexAfterMove(oldPath, file);
  }

  public List<FileHolder> search(String query, String rootPath)
  {
    ArrayList<FileHolder> results = new ArrayList<>();
    // The query is wrapped for a contains match; any % or _ inside it is not escaped and acts as a
    // wildcard.
    String pattern = "%".concat(query).concat("%");
    // The root gets a trailing separator, so /sdcard/Doc matches /sdcard/Doc/a but not
    // /sdcard/Docs/a.
    collectMatches(FileUtils.addTrailingSeparator(rootPath), pattern, results);
    return results;
  }

  private static void collectMatches(String rootPath, String pattern, ArrayList<FileHolder> results)
  {
    // Rows without a mime type are never returned.
    WhereCondition hasMimeType = SearchDao.Properties.mimeType.isNotNull();
    WhereCondition underRoot = SearchDao.Properties.path.like(rootPath.concat("%"));
    for (SearchItem item : DbManager.getSession().queryBuilder().where(SearchDao.Properties.name.like(pattern), underRoot, hasMimeType).list())
    {
      File file = new File(item.getPath());
      if (!file.exists())
      {
        // drop index entries whose file is gone
        DbManager.getSession().deleteItem(item);
        continue;
      }
      if (file.getPath().equals(rootPath))
        continue;
      results.add(new FileHolder(file, item.getMimeType(), item.getSuffix(), item.getSize().longValue()));
    }
  }
}
