/*
 * Wraps SearchDao for the file index. createItem builds an unsaved SearchItem from a File, and the
 * save and delete methods write through the DAO. DbManager.getSession() builds the one instance.
 */
package com.velvatra.index.db.core;

import android.content.Context;

import com.velvatra.orm.dao.SearchItem;
import com.velvatra.orm.dao2.SearchDao;
import com.velvatra.util.FileUtils;
import com.velvatra.util.MimeTypeRegistry;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.List;

/**
 * Access to the file index table. A saved row replaces any row with the same path.
 */
public class DbSession {
    private final Context context;
    private final SearchDao searchDao;

    public DbSession(Context context, SearchDao searchDao) {
        this.context = context.getApplicationContext();
        this.searchDao = searchDao;
    }

    public QueryBuilder<SearchItem> queryBuilder() {
        return searchDao.queryBuilder();
    }

    public void saveItem(SearchItem item) {
        // After the insert, the item's id holds the new row id.
        searchDao.insertOrReplace(item);
    }

    public void saveItems(List<SearchItem> items) {
        // All items are written within one transaction.
        searchDao.insertOrReplaceInTx(items);
    }

    public void deleteItem(SearchItem item) {
        // Deletes by the item's id, so the item must carry one from a save or a load.
        searchDao.delete(item);
    }

    /**
     * A new, unsaved row for the file. Folders get no MIME type and size 0.
     */
    public SearchItem createItem(File file) {
        boolean isFolder = file.isDirectory();
        SearchItem item = new SearchItem();
        item.setPath(file.getPath());
        item.setName(file.getName());
        item.setIsFolder(isFolder);
        // File.length() is 0 for a file that no longer exists.
        item.setSize(isFolder ? 0L : file.length());
        item.setSuffix(isFolder ? "" : FileUtils.getFileExtension(file.getName()));
        item.setMimeType(isFolder ? null : MimeTypeRegistry.getInstance(context).getMimeType(file.getName()));
        return item;
    }
}
