/*
 * Gives one SQLiteOpenHelper for the fingerprint cache database at schema version 1 and creates
 * the SimiarPicFinger table on first open. getWritableDatabase returns null when there is no
 * application context. If opening throws SQLException, it deletes the database file and tries once
 * more, returning null if that also fails. getFingerDao creates a single FingerCacheDao under the
 * class lock.
 */
package lanbetra.toolbox.full.clean.pic;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import base.android.BaseApplication;

/**
 * 数据库
 */
public class FingerCacheDbHelper extends SQLiteOpenHelper {
	private static FingerCacheDbHelper instance;
	private FingerCacheDao fingerDao;

	private FingerCacheDbHelper(final Context context) {
		super(context, "simiar_pic_finger_cache.db", null, 1);
	}

	/**
	 * Only the first caller's context is used; later calls return the existing helper.
	 */
	public static FingerCacheDbHelper getInstance(final Context context) {
		if (instance == null) {
			synchronized (FingerCacheDbHelper.class) {
				if (instance == null) {
					instance = new FingerCacheDbHelper(context);
				}
			}
		}
		return instance;
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		ContextWrapper ctx = BaseApplication.getContext();
		if (ctx == null) {
			return null;
		} else {
			SQLiteDatabase db = null;
			try {
				try {
					db = super.getWritableDatabase();
				} catch (SQLException e) {
					// 打开失败时删除数据库后重新打开
					try {
						// Deleting removes every cached fingerprint row; the next open runs
						// onCreate again, which rebuilds the empty table.
						ctx.deleteDatabase("simiar_pic_finger_cache.db");
						db = super.getWritableDatabase();
					} catch (SQLException e4) {
						// 忽略
					}
				}
			} catch (Exception e) {
				// 忽略
			}
			
			return db;
		}
		
		
	}
	
	@Override
	public void onCreate(final SQLiteDatabase db) {
		createTable(db);
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int i, final int j) {
	}
	
	private void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS SimiarPicFinger (_id integer primary key autoincrement, media_id integer, last_modified integer, is_simiar integer, file_name text, definition double, finger varchar(255), finger_ave varchar(256))");
	}
	
	public FingerCacheDao getFingerDao() {
		synchronized(FingerCacheDbHelper.class) {
			if (fingerDao == null) {
				synchronized(FingerCacheDbHelper.class) {
					if (fingerDao == null) {
						fingerDao = new FingerCacheDao();
					}
				}
			}
		}
		return fingerDao;
	}
}
