/*
 * Looks up leftover-file records in the SQLite database at dbPath, linking package names to file
 * path ids. Package names live encrypted in the pkgName table, and belongTo holds (pkgNameId_,
 * filePathId_) pairs. Lookups by name therefore encrypt the name first, and lookups by id decrypt
 * the name they read. Every query catches Throwable, prints it, closes its cursor and falls back
 * to -1, an empty list or null.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import base.util.CleanState;
import base.util.CloseUtils;

import lanbetra.toolbox.full.clean.encrypt.CipherUtil;

import java.util.ArrayList;
import java.util.List;

//Database
public class LeftoverDbManager implements LeftoverPaths {
	public static final String TAG = LeftoverPaths.class.getSimpleName();
	public static int dbVersion = 2;
	
	private static LeftoverDbManager instance = null;

	private LeftoverDbManager(Context ctx) {
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards; the
	 * constructor keeps nothing from ctx.
	 */
	public static LeftoverDbManager getInstance(Context ctx) {
		if (null == instance) {
			instance = new LeftoverDbManager(ctx);
		}
		return instance;
	}

	/**
	 * Opens the file at dbPath, creating it if absent. The manager keeps no reference to the
	 * database, so the caller must close it.
	 */
	public SQLiteDatabase openDatabase() {
		return SQLiteDatabase.openOrCreateDatabase(dbPath, null);
	}

	public static String getStringColumn(Cursor cursor,
			String columnName) {
		// getColumnIndex gives -1 for an unknown column, and the read then fails; the query
		// helpers below rely on their catch blocks for that case.
		return cursor.getString(cursor
				.getColumnIndex(columnName));
	}

	public static int getIntColumn(Cursor cursor,
			String columnName) {
		return cursor.getInt(cursor.getColumnIndex(columnName));
	}

	public static String getDecryptedColumn(Cursor cursor,
			String columnName) {
		// If decryption throws, CipherUtil returns the stored text as it is, so the caller gets
		// the raw column value.
		return CipherUtil.decrypt(getStringColumn(cursor,
				columnName));
	}

	/**
	 * 根据包名查询包名编号
	 */
    private static int queryPkgId(SQLiteDatabase database, String pkgName) {
        Cursor cursor = null;
        // Stays -1 when no row matches or the query fails; queryFilePathIdsForPkgName then
        // searches belongTo for pkgNameId_ = -1.
        int pkgId = -1;
        try {
            // Stored names are ciphertext, so the key is encrypted the same way. A match needs
            // encrypt to give the same text for the same name every time.
            pkgName = CipherUtil.encrypt(pkgName);
            // %1s works like %s here, so this builds: select _id from pkgName where _pkgName =
            // '<encrypted name>'.
            String sqlQuery = String.format(
                    "select %1s from %2s where %3s = '%4s'", "_id",
                    "pkgName", "_pkgName", pkgName);
            cursor = database.rawQuery(sqlQuery, null);
            if (cursor.moveToNext()) {
                pkgId = getIntColumn(cursor, "_id");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return pkgId;
    }

    private static List<Integer> queryPkgNameIdsForFilePath(SQLiteDatabase database, int filePathId) {
        Cursor cursor = null;
        List<Integer> pkgNameIdList = new ArrayList<Integer>();
        try {
            // Each belongTo row for this file path adds one package id, and duplicate rows give
            // duplicate ids.
            String sqlQuery = String.format(
                    "select * from %1s where %2s = %3d", "belongTo",
                    "filePathId_", filePathId);
            cursor = database.rawQuery(sqlQuery, null);
            while (cursor.moveToNext()) {
                Integer pkgNameId = getIntColumn(cursor, "pkgNameId_");
                pkgNameIdList.add(pkgNameId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return pkgNameIdList;
    }

    private static List<Integer> queryFilePathIdsForPkg(SQLiteDatabase database, int pkgNameId) {
        Cursor cursor = null;
        List<Integer> filePathIds = new ArrayList<Integer>();
        try {
            // The reverse of queryPkgNameIdsForFilePath: it collects every filePathId_ that
            // belongTo pairs with this package id.
            String sqlQuery = String.format("select * from %1s where %2s = %3d",
                    "belongTo", "pkgNameId_", pkgNameId);
            cursor = database.rawQuery(sqlQuery, null);
            while (cursor.moveToNext()) {
                int fileId = getIntColumn(cursor, "filePathId_");
                filePathIds.add(fileId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return filePathIds;
    }

    private static String queryPkgNameById(SQLiteDatabase database, int pkgNameId) {
        Cursor cursor = null;
        String packageName = null;
        try {
            cursor = database.rawQuery(String.format(
                    "select distinct * from %1s where %2s = %3d", "pkgName", "_id",
                    pkgNameId), null);
            // Only the first row is read, and the result stays null when no row has this id.
            if (cursor.moveToNext()) {
                packageName = getDecryptedColumn(cursor, "_pkgName");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeQuietly(cursor);
        }
        return packageName;
    }

    public static List<String> queryPkgNamesForFilePathId(SQLiteDatabase database, int filePathId) {
        List<String> pkgNames = new ArrayList<String>();
        List<Integer> pkgNameIdList = queryPkgNameIdsForFilePath(database, filePathId);
        // Ids whose name comes back null or empty are dropped, so the result can be shorter than
        // pkgNameIdList.
        for (int pkgNameIdIndex = 0; pkgNameIdIndex < pkgNameIdList.size(); ++pkgNameIdIndex) {
            Integer pkgNameId = pkgNameIdList.get(pkgNameIdIndex);
            String pkgName = queryPkgNameById(database, pkgNameId);
            if (!TextUtils.isEmpty(pkgName)) {
                pkgNames.add(pkgName);
            }
        }

        CleanState.log(TAG, "DB3::filePathIdToPkgNames " + filePathId + ", " + pkgNames.size());
        return pkgNames;
    }

	public static List<Integer> queryFilePathIdsForPkgName(SQLiteDatabase database, String pkgName) {
		// Works in two steps: package name to id, then id to file path ids. An unknown name
		// becomes id -1 and normally yields an empty list.
		return queryFilePathIdsForPkg(database, queryPkgId(database, pkgName));
	}
}
