/*
 * ResultSink for the file index: createResult maps each found file to an unsaved SearchItem, and
 * addResults saves a batch in one transaction through the shared DbSession.
 */
package com.velvatra.index.search.model;

import com.velvatra.data.search.result.ResultSink;
import com.velvatra.index.db.DbManager;
import com.velvatra.orm.dao.SearchItem;

import java.io.File;
import java.util.List;

/**
 * Turns each file a search finds into a file index row and saves the rows batch by batch.
 */
public class FileItemFactory implements ResultSink<SearchItem>
{
    @Override
    public SearchItem createResult(File file)
    {
        return DbManager.getSession().createItem(file);
    }

    @Override
    public void addResults(List<SearchItem> results)
    {
        DbManager.getSession().saveItems(results);
    }
}
