/*
 * Lazily opens the file index database and wraps it, together with a SearchDao, in one shared
 * DbSession. getSession is synchronized, so concurrent first calls build only one session.
 * OpenHelper creates the SEARCH_ITEM table on first open.
 */
package com.velvatra.index.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import base.android.BaseApplication;

import com.velvatra.index.db.core.DbSession;
import com.velvatra.orm.dao2.SearchDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the file index database ("file_index.db") once and hands out its session.
 */
public class DbManager {
    private static final String DB_NAME = "file_index.db";
    private static final int DB_VERSION = 1;
    private static DbSession session;

    public static synchronized DbSession getSession() {
        if (session == null) {
            Context context = BaseApplication.getAppContext();
            // If opening throws, session stays null and the next call tries again.
            SQLiteDatabase db = new OpenHelper(context).getWritableDatabase();
            DaoConfig config = new DaoConfig(new StandardDatabase(db), SearchDao.class);
            // With no identity scope, every load builds a new SearchItem instead of reusing a
            // cached one for the same key.
            config.initIdentityScope(IdentityScopeType.None);
            session = new DbSession(context, new SearchDao(config));
        }
        return session;
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            SearchDao.createTable(new StandardDatabase(db), false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Raising DB_VERSION drops the table and recreates it empty, which discards the whole
            // index.
            SearchDao.dropTable(new StandardDatabase(db), true);
            onCreate(db);
        }
    }
}
