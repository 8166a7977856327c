/*
 * Reads and writes locked-app rows in tb_applock through the ContentResolver, using the URI that
 * AppLockProvider builds for that table. AppInfo fields map to columns: usageCount to appType,
 * lastUsed to lockTime, and iconName to pkgName. Every method is synchronized on the instance. The
 * read methods catch errors and return whatever they had read so far.
 */
package com.cyraren.applocker.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.cyraren.applocker.appinfo.AppInfo;
import com.cyraren.applocker.provider.AppLockProvider;

import java.util.ArrayList;
import java.util.List;

public class SqliteAppDao implements AppDao {
	private ContentResolver resolver;

	public SqliteAppDao(Context context) {
		if (this.resolver == null) {
			this.resolver = context.getContentResolver();
		}
	}

	/**
	 * Returns null without writing when a row with the same pkgName exists, so this method stores
	 * each package once. Otherwise it returns the provider's URI for the new row.
	 */
	public synchronized Uri insert(AppInfo app) {
		if (existsPackage(app.iconName)) {
			return null;
		}
		ContentValues cv = new ContentValues();
		cv.put("appType", app.usageCount);
		cv.put("lockTime", app.lastUsed);
		cv.put("pkgName", app.iconName);
		return this.resolver.insert(AppLockProvider.buildUri("tb_applock"), cv);
	}

	/**
	 * Empty or missing pkgName values are skipped and duplicates collapse, so a table holding a,
	 * a, b yields [a, b]. On an exception, the list read so far is returned.
	 */
	public synchronized List<String> getLockedPackages() {
		List<String> mDataList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = this.resolver.query(
					AppLockProvider.buildUri("tb_applock"), null, null, null,
					null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					int columnIndex = cursor.getColumnIndex("pkgName");
					String packageName = "";
					if (columnIndex != -1) {
						packageName = cursor.getString(columnIndex);
					}

					if (!TextUtils.isEmpty(packageName)
							&& !mDataList.contains(packageName)) {
						mDataList.add(packageName);
					}
				}
			}
			return mDataList;
		} catch (Exception e) {
			e.printStackTrace();
			return mDataList;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Removes every row for the package and returns the count the provider reports.
	 */
	public synchronized int delete(String packageName) {
		return this.resolver.delete(AppLockProvider.buildUri("tb_applock"),
				"pkgName = ?", new String[] { packageName });
	}

	/**
	 * Returns one AppInfo per row, with duplicates kept; a failure mid-read returns the rows read
	 * so far.
	 */
	public synchronized List<AppInfo> getAllApps() {
		List<AppInfo> mDataList = new ArrayList<AppInfo>();
		Cursor cursor = null;
		try {
			cursor = this.resolver.query(
					AppLockProvider.buildUri("tb_applock"), null, null, null,
					null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					AppInfo appInfo = new AppInfo();
					readRow(cursor, appInfo);
					mDataList.add(appInfo);
				}
			}
			return mDataList;
		} catch (Exception e) {
			e.printStackTrace();
			return mDataList;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * A query error counts as absent, so insert goes ahead with the insert.
	 */
	private synchronized boolean existsPackage(String packageName) {
		Cursor cursor = null;
		try {
			cursor = this.resolver.query(
					AppLockProvider.buildUri("tb_applock"), null,
					"pkgName = ?", new String[] { packageName }, null);
			if ((cursor != null) && (cursor.moveToNext())) {
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * A field whose column is absent keeps the value a new AppInfo starts with.
	 */
	private synchronized void readRow(Cursor cursor, AppInfo appInfo) {
		int columnIndex = cursor.getColumnIndex("appType");
		if (columnIndex != -1) {
			appInfo.usageCount = cursor.getInt(columnIndex);
		}

		columnIndex = cursor.getColumnIndex("lockTime");
		if (columnIndex != -1) {
			appInfo.lastUsed = cursor.getLong(columnIndex);
		}

		columnIndex = cursor.getColumnIndex("pkgName");
		if (columnIndex != -1) {
			appInfo.iconName = cursor.getString(columnIndex);
		}
	}
}
