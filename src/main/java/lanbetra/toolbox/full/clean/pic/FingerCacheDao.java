/*
 * loadAll gives the scanner every cached fingerprint keyed by file name, and saveAll writes new
 * ones back in one transaction. Both open the database lazily through getDatabase, which reuses
 * one handle until close() drops it.
 */
package lanbetra.toolbox.full.clean.pic;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import base.android.BaseApplication;

import java.util.HashMap;
import java.util.List;

/**
 * Reads and writes the SimiarPicFinger table, one row per picture file, so fingerprints are not
 * computed again for an unchanged file.
 */
public class FingerCacheDao {
	private SQLiteDatabase db;

	private SQLiteDatabase getDatabase() {
		// A handle that close() or anything else has closed is replaced with a fresh writable one.
		if (db == null || !db.isOpen()) {
			db = FingerCacheDbHelper.getInstance(BaseApplication.getContext()).getWritableDatabase();
		}
		return db;
	}

	/**
	 * All stored fingerprints by file name; empty when the database can't be opened.
	 */
	public HashMap<String, PicSimilarFingerCache> loadAll() {
		HashMap<String, PicSimilarFingerCache> map = new HashMap<String, PicSimilarFingerCache>();
		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return map;
		}
		Cursor cursor = null;
		try {
			// The cursor getters below read by position, so this column order must match them: 0
			// media_id, 1 last_modified, 2 is_simiar, 3 file_name, 4 definition, 5 finger, 6
			// finger_ave.
			cursor = database.query("SimiarPicFinger", new String[] { "media_id", "last_modified", "is_simiar", "file_name", "definition", "finger", "finger_ave" }, null, null, null, null, null);
			while (cursor.moveToNext()) {
				PicSimilarFingerCache cache = new PicSimilarFingerCache(cursor.getString(3), cursor.getString(5), cursor.getString(6), cursor.getDouble(4), cursor.getLong(0), cursor.getLong(1), cursor.getInt(2));
				// If two rows share a file name, the later row read replaces the earlier one in
				// the map.
				map.put(cache.fileName, cache);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return map;
	}

	/**
	 * Replaces the row of each file with the given fingerprint.
	 */
	public void saveAll(List<PicSimilarFingerCache> caches) {
		SQLiteDatabase database = getDatabase();
		if (database == null) {
			return;
		}
		try {
			// All rows are committed together; if any step throws, setTransactionSuccessful is
			// never reached and endTransaction rolls the whole batch back.
			database.beginTransaction();
			for (PicSimilarFingerCache cache : caches) {
				// Deleting by file name first, then inserting, replaces a file's row without
				// depending on any unique constraint in the table.
				database.delete("SimiarPicFinger", "file_name = ?", new String[] { cache.fileName });
				ContentValues values = new ContentValues();
				values.put("media_id", cache.id);
				values.put("last_modified", cache.lastModified);
				values.put("is_simiar", cache.similarFlag);
				values.put("file_name", cache.fileName);
				values.put("definition", cache.definition);
				values.put("finger", cache.colorAlgoFinger);
				values.put("finger_ave", cache.aveAlgoFinger);
				database.insert("SimiarPicFinger", null, values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// endTransaction must run even after a failure, or the database stays inside an
				// open transaction.
				database.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void close() {
		if (db != null) {
			db.close();
			// Clearing the field makes the next getDatabase call open a new handle.
			db = null;
		}
	}
}
