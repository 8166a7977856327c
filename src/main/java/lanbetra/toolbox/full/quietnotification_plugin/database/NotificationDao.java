/*
 * Singleton access to the notification SQLite database, with one table for captured notifications
 * and one for muted apps. Reads and muted-app writes run on the caller's thread. Notification
 * inserts, removals and clearing are posted as messages to a DbHandler that runs on a
 * DbLooperThread. One static lock guards singleton creation and every direct database statement,
 * so the worker's writes and the callers' reads never interleave. The post methods wait until the
 * worker has set handler, so they may be called right after getInstance.
 */
package lanbetra.toolbox.full.quietnotification_plugin.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import base.android.BaseApplication;

import lanbetra.toolbox.full.quietnotification_plugin.bean.MutedAppBean;
import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;
import lanbetra.toolbox.full.quietnotification_plugin.manager.MutedAppManager;
import lanbetra.toolbox.full.quietnotification_plugin.util.DebugLog;
import lanbetra.toolbox.full.quietnotification_plugin.util.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationDao {
    private static NotificationDao instance;
    private static Object lock = new Object();
    
    private SQLiteDatabase database;
    
    /**
     * Set by the worker thread after Looper.prepare and null until then, which is why each post
     * method polls it.
     */
    DbHandler handler;

    /**
     * The worker thread starts before the database opens, so its handler may appear before or
     * after this constructor returns.
     */
    private NotificationDao(Context ctx) {
        startWorkerThread();
        database = new NotificationDbHelper(ctx.getApplicationContext()).getWritableDatabase();
    }
    
    /**
     * Builds the single instance lazily from BaseApplication's context, so callers pass no
     * Context.
     */
    public static NotificationDao getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new NotificationDao(BaseApplication.getContext());
            }
            return instance;
        }
    }

    private void startWorkerThread() {
        new DbLooperThread(this).start();
    }
    
    /**
     * Returns null for a null app. Otherwise the row is stamped with the current wall-clock time,
     * not a time from the bean, and the bean's muted flag has no column and is not stored.
     */
    protected ContentValues toContentValues(MutedAppBean app) {
        ContentValues values = null;
        if (app != null) {
            values = new ContentValues();

            values.put("pkg_name", app.getPkgName());
            values.put("app_name", app.getAppName());
            values.put("time", System.currentTimeMillis());
        }

        return values;
    }

    /**
     * Returns null, not an empty list, when the table has no rows, so callers must check. Rows
     * with an empty or null pkg_name are skipped, so a non-null result can still be empty.
     */
    public ArrayList<String> getMutedPackageNames() {
        ArrayList<String> pkgNames = null;
        synchronized (lock) {
            Cursor cursor = database.query(
                    "muted_app", 
                    new String[] { "pkg_name" }, 
                    null, 
                    null, 
                    null, 
                    null, 
                    null);

            if (cursor != null) {
                boolean ret = cursor.moveToFirst();
                if (ret) {
                    pkgNames = new ArrayList<String>();

                    if (cursor.moveToFirst()) {
                        do {
                            int index = cursor.getColumnIndex("pkg_name");
                            String pkgName = cursor.getString(index);
                            if (!TextUtils.isEmpty(pkgName)) {
                                pkgNames.add(pkgName);
                            }
                        } while (cursor.moveToNext());
                    }
                }
                cursor.close();
            }
        }

        if (null != pkgNames) {
            DebugLog.log("NotificationDbDao", pkgNames.size() + "");
        } else {
            DebugLog.log("NotificationDbDao", "pkgNames.size() == 0");
        }

        return pkgNames;
    }

    /**
     * Unlike getMutedPackageNames, this returns a list even when nothing is stored. Each row
     * becomes a NotificationBean carrying id, key, package, ticker, title, content, tag and post
     * time, and rows whose pkg_name is empty are dropped.
     */
    public ArrayList<NotificationBean> getNotifications() {
        ArrayList<NotificationBean> notifications = new ArrayList<>();
        synchronized (lock) {
            Cursor cursor = database.query(
                    "notifications", 
                    null,
                    null, 
                    null, 
                    null, 
                    null, 
                    null);

            if (cursor != null) {
                boolean ret = cursor.moveToFirst();
                if (ret && cursor.moveToFirst()) {
                    do {
                        NotificationBean notification = new NotificationBean();
                        int index = 0;
                        index = cursor.getColumnIndex("notification_id");
                        final int id = cursor.getInt(index);
                        index = cursor.getColumnIndex("time");
                        final long time = cursor.getLong(index);
                        index = cursor.getColumnIndex("pkg_name");
                        final String pkg = cursor.getString(index);
                        index = cursor.getColumnIndex("tag");
                        final String tag = cursor.getString(index);
                        index = cursor.getColumnIndex("ticker");
                        final String ticker = cursor.getString(index);
                        index = cursor.getColumnIndex("title");
                        final String title = cursor.getString(index);
                        index = cursor.getColumnIndex("content");
                        final String content = cursor.getString(index);
                        index = cursor.getColumnIndex("key");
                        final String key = cursor.getString(index);

                        notification.setId(id);
                        notification.setKey(key);
                        notification.setPkg(pkg);
                        notification.setTicker(ticker);
                        notification.setTitle(title);
                        notification.setPostTime(time);
                        notification.setTag(tag);
                        notification.setContent(content);

                        if (!TextUtils.isEmpty(pkg)) {
                            notifications.add(notification);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        DebugLog.log("NotificationDbDao", notifications.size() + "");
        return notifications;
    }

    /**
     * Mutes each launcher entry whose package is not in the excluded set, is not a system app and
     * is not already muted, inserting on the caller's thread. The stored app name is
     * activityInfo.name, the activity's class name, not its label.
     */
    public void muteInstalledApps(Context context, List<ResolveInfo> mainActivities) {
        for (ResolveInfo mainActivity : mainActivities) {
            if (!MutedAppManager.excludedPackages.contains(mainActivity.activityInfo.packageName)
                    && !NotificationUtils.isSystemApp(context, mainActivity.activityInfo.packageName)
                    && !MutedAppManager.getInstance(context).isMuted(mainActivity.activityInfo.packageName)) {
                MutedAppBean mutedApp = new MutedAppBean();
                mutedApp.setMuted(true);
                mutedApp.setPkgName(mainActivity.activityInfo.packageName);
                mutedApp.setAppName(mainActivity.activityInfo.name);
                insertMutedApp(mutedApp);
            }
        }
    }

    /**
     * Queues deletion of the row with this key; the delete runs later on the worker, so the row
     * may still be readable right after this returns.
     */
    public void removeNotificationByKey(String key) {
        // Polls every 50 ms until DbLooperThread has assigned handler; an interrupt is swallowed
        // and the wait continues.
        while (handler == null) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
            }
        }

        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = key;
        handler.sendMessage(msg);
    }

    /**
     * Deletes every row of the named table; it is reached only through message 3 on the worker.
     */
    private void clearTable(String tableName) {
        synchronized (lock) {
            String sql = "delete from " + tableName;
            database.execSQL(sql);
        }
    }

    /**
     * Closing also clears the singleton, so the next getInstance opens the database again and
     * starts a new worker. If the database was already closed, instance is left as it is.
     */
    public void close() {
        synchronized (lock) {
            if (database != null && database.isOpen()) {
                database.close();
                instance = null;
            }
        }
    }

    /**
     * Returns false for a null app, a missing database, an insert SQLite rejects (insert reports
     * -1) or any exception, and true only when a row id comes back. The schema puts no uniqueness
     * on pkg_name, so duplicate checks fall to callers such as muteInstalledApps.
     */
    public boolean insertMutedApp(MutedAppBean app) {
        if (app == null)
            return false;

        try {
            if (database != null) {
                synchronized (lock) {
                    long retum = database.insert(
                            "muted_app", 
                            null, 
                            toContentValues(app));
                    
                    if (retum == -1) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Writes on whichever thread calls it; the worker calls it for message 1. Because key is the
     * primary key, a second notification with the same key makes insert return -1 and this return
     * false, and the first row stays in place.
     */
    public boolean insertNotification(NotificationBean notification) {
        if (notification == null)
            return false;

        ContentValues values = new ContentValues();

        values.put("notification_id", notification.getId());
        values.put("key", notification.getKey());
        values.put("pkg_name", notification.getPkg());
        values.put("ticker", notification.getTicker());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("tag", notification.getTag());
        values.put("time", notification.getPostTime());

        synchronized (lock) {
            long retum = database.insert(
                    "notifications", 
                    null, 
                    values);
            if (retum == -1) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Hands the bean to the worker, which inserts it; the caller gets no result, and a duplicate
     * key fails there without notice.
     */
    public void postInsertNotification(NotificationBean notification) {
        // Same wait for handler as in removeNotificationByKey.
        while (handler == null) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
            }
        }

        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = notification;
        handler.sendMessage(msg);
    }

    /**
     * Queues deletion of all notification rows; muted apps are untouched.
     */
    public void clearNotifications() {
        while (handler == null) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
            }
        }

        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessage(msg);
    }

    /**
     * Returns false for an empty name, a null database or a failing delete, and true otherwise,
     * including when no row matched the package.
     */
    public boolean removeMutedApp(String whiteAppPkgName) {
        if (!TextUtils.isEmpty(whiteAppPkgName)) {
            try {
                if (database != null) {
                    synchronized (lock) {
                        try {
                            database.delete("muted_app",
                                    "pkg_name=?",
                                    new String[] { whiteAppPkgName });
                        } catch (Exception e) {
                            return false;
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    /**
     * Reports success only when exactly one row went away. For example, deleting by a package with
     * three stored notifications removes all three yet returns false. The handler ignores the
     * result either way.
     */
    private boolean deleteRows(String tableName, String columns, String value) {
        synchronized (lock) {
            String whereClause = columns + "=?";
            String[] whereArgs = {value};
            int affectedRows = 0;
            try {
                affectedRows = database.delete(tableName, whereClause, whereArgs);
            } catch (Exception e) {
                return false;
            }
            
            return affectedRows == 1 ? true : false;
        }
    }
    
    /** Runs database writes on the worker thread's looper. */
    class DbHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Each code pairs with a sender: 1 with postInsertNotification, 2 with
            // removeNotificationByKey and 3 with clearNotifications. msg.obj must match the cast
            // in its case, or a ClassCastException is thrown on the worker thread.
            switch (msg.what) {
            // insert notification
            case 1:
                insertNotification((NotificationBean) msg.obj);
                break;
                
            // remove notification by key
            case 2:
                deleteRows("notifications", "key", (String) msg.obj);
                break;
                
            // clear all notifications
            case 3:
                clearTable("notifications");
                break;
                
            // remove notifications by package name
            case 4:
                deleteRows("notifications", "pkg_name", (String) msg.obj);
                break;

            default:
                break;
            }
        }
    }

}
