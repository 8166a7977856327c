/*
 * Keeps an in-memory catalogue of launcher apps with their lock state, plus a list of locked
 * package names for quick lookups. init builds a main-looper handler and starts a background load.
 * loadApps queries launcher activities, decides each app's lock state from preferences or the
 * database, fills two sorted lists, then posts message 1. On the main thread that message reloads
 * the locked package names from the database under lock and tells listeners the load finished.
 * init must run before a load so that the handler exists.
 */
package com.cyraren.applocker.cache;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cyraren.applocker.appinfo.AppInfo;
import com.cyraren.applocker.database.SqliteAppDao;
import com.cyraren.applocker.util.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.cyraren.applocker.R;

/**
 * 应用信息缓存类，供用户请求程序列表时使用，主要功能是缓存以及保存应用的锁定信息
 * 
 * 
 */
public class AppCache implements CacheSource {
	private static final String TAG = AppCache.class.getSimpleName();

	/**
	 * Monitor for lockedPackages; every read or write of that list after construction holds it,
	 * including its replacement after a load.
	 */
	public static final byte[] lock = new byte[0];

	/**
	 * Single shared instance, created by getInstance with the application context.
	 */
	private static AppCache instance;

	public SqliteAppDao appDao;

	/**
	 * True while a CacheLoadThread runs; startLoading checks it, and the thread clears it after
	 * loadApps returns.
	 */
	boolean loading = false;

	/**
	 * False while loadApps runs, true once it has posted its finish message.
	 */
	private boolean loaded;

	/**
	 * Receives apps whose application has the system flag set (usageCount 1), kept sorted by
	 * comparator; lock state does not decide membership.
	 */
	private List<AppInfo> unlockedApps;

	/**
	 * Receives apps whose application lacks the system flag (usageCount 2), kept sorted by
	 * comparator; lock state does not decide membership.
	 */
	private List<AppInfo> lockedApps;

	/**
	 * 已锁的程序包名list
	 */
	private List<String> lockedPackages;

	/**
	 * Orders checked apps first, then by label.
	 */
	Comparator<AppInfo> comparator = new AppInfoComparator(this);

	private Context context;

	/**
	 * Reads locked package names from the database at construction, so isLocked answers before any
	 * load completes.
	 */
	AppCache(Context context) {
		this.context = context;

		lockedApps = new ArrayList<AppInfo>();
		unlockedApps = new ArrayList<AppInfo>();

		appDao = new SqliteAppDao(this.context);

		lockedPackages = appDao.getLockedPackages();
	}

	private void startLoading() {
		// The flag keeps a second load thread from starting while one is running.
		if (!loading) {
			loading = true;
			new CacheLoadThread(this).start();
		}
	}

	/**
	 * Runs on CacheLoadThread. Rebuilds both lists from launcher activities, skipping this app's
	 * own package, then sends message 1 to the handler.
	 */
	final void loadApps() {
		loaded = false;
		final PackageManager pm = context.getPackageManager();
		Intent mainIntent = new Intent("android.intent.action.MAIN", null);
		mainIntent.addCategory("android.intent.category.LAUNCHER");
		final List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
		// Sorting by display name fixes the order in which apps are visited and inserted into the
		// database.
		Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
		if (lockedApps != null) {
			lockedApps.clear();
			unlockedApps.clear();
			List<AppInfo> lockedAppsList = null;
			SharedPreferences pref = context.getSharedPreferences(
					context.getPackageName(), Context.MODE_PRIVATE);
			// The flag marks whether lock state has been moved from per-package preferences into
			// the database; until then, each app's state comes from the key <package>_locked.
			boolean hasDatabase = pref.getBoolean("is_has_db", false);
			for (final ResolveInfo app : apps) {
				final String appPackageName = app.activityInfo.packageName;
				if (appPackageName.equals("com.cyraren.applocker")) {
					continue;
				}
				boolean isChecked = false;
				if (!hasDatabase) {
					isChecked = pref.getBoolean(appPackageName + "_locked",
							false);
				} else {
					// The database is read at most once per load, on the first app that needs it.
					if (lockedAppsList == null) {
						lockedAppsList = appDao.getAllApps();
					}
					isChecked = findLockedApp(lockedAppsList, appPackageName) == null ? false
							: true;
				}

				final AppInfo appInfo = new AppInfo();
				if (isChecked) {
					appInfo.setIcon(context.getResources().getDrawable(
							R.drawable.lock));
				} else {
					appInfo.setIcon(context.getResources().getDrawable(
							R.drawable.unlock));
				}

				String className = app.activityInfo.name;
				String lockedAppname = (String) app.loadLabel(pm);
				appInfo.setPackageName("package://" + appPackageName);
				appInfo.setLabel(lockedAppname);
				appInfo.setClassName(className);

				appInfo.setIconName(appPackageName);
				appInfo.setChecked(isChecked);

				// 2 for user apps, 1 for system apps
				appInfo.usageCount = isUserApp(app.activityInfo.applicationInfo) ? 2
						: 1;

				Intent appIntent = new Intent();
				appIntent.setComponent(new ComponentName(appPackageName,
						className));
				appInfo.setIntent(appIntent);

				// Example: an app without the system flag gets usageCount 2 and goes to
				// lockedApps. The list is sorted again after each add, so checked entries stay
				// first.
				if (appInfo.usageCount == 2) {
					lockedApps.add(appInfo);
					Collections.sort(lockedApps, comparator);
				} else {
					unlockedApps.add(appInfo);
					Collections.sort(unlockedApps, comparator);
				}

				// Only while the flag is unset, apps marked locked in preferences are copied into
				// the database with the current time as lockTime.
				if (isChecked && !hasDatabase) {
					appInfo.lastUsed = System.currentTimeMillis();
					appDao.insert(appInfo);
				}
			}

			// After this, later loads read lock state from the database instead of preferences.
			if (!hasDatabase) {
				pref.edit().putBoolean("is_has_db", true).commit();
			}
		}

		// Message 1 is ACTION_CACHE_LOAD; handler is the one init created.
		handler.sendEmptyMessage(1);
		loaded = true;
	}

	/**
	 * Returns the stored entry whose iconName equals the package name, or null for an empty list
	 * or empty name. It iterates over a copy of the list.
	 */
	private AppInfo findLockedApp(List<AppInfo> lockedAppsList,
			String appPackageName) {
		if (lockedAppsList == null || lockedAppsList.size() == 0
				|| TextUtils.isEmpty(appPackageName)) {
			return null;
		}
		List<AppInfo> cpList = new ArrayList<AppInfo>(lockedAppsList);
		for (AppInfo info : cpList) {
			if (info.iconName.equals(appPackageName)) {
				return info;
			}
		}
		return null;
	}

	/**
	 * Changes only the in-memory list; nothing is written to the database here. Empty names are
	 * ignored.
	 */
	public void addLockedPackage(String packageName) {
		if (TextUtils.isEmpty(packageName) || lockedPackages == null) {
			return;
		}
		synchronized (lock) {
			lockedPackages.add(packageName);
			AppLog.debug(TAG, "add: " + packageName);
		}
	}

	public void removeLockedPackage(String packageName) {
		if (TextUtils.isEmpty(packageName) || lockedPackages == null) {
			return;
		}
		synchronized (lock) {
			lockedPackages.remove(packageName);
			AppLog.debug(TAG, "remove: " + packageName);
		}
	}

	public void clearListeners() {
		if (listeners != null && listeners.size() > 0) {
			listeners.clear();
		}
		listeners = null;
	}

	public List<AppInfo> getLockedApps() {
		return lockedApps;
	}

	/**
	 * Linear scan of the in-memory names under lock; returns false for an empty name.
	 */
	public boolean isLocked(String packageName) {
		if (TextUtils.isEmpty(packageName) || lockedPackages == null) {
			return false;
		}

		synchronized (lock) {
			for (String packagen : lockedPackages) {
				if (packageName.equals(packagen)) {
					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Returns null when no instance exists yet and context is null. Otherwise the first call fixes
	 * the application context used from then on.
	 */
	public static synchronized AppCache getInstance(Context context) {
		if (instance == null) {
			if (context == null) {
				return null;
			}
			instance = new AppCache(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * ANDing with FLAG_SYSTEM yields 0 or the flag value, so the result is true exactly when the
	 * system flag is clear.
	 */
	public static boolean isUserApp(ApplicationInfo ai) {
		return (ai.flags & ApplicationInfo.FLAG_SYSTEM) <= 0;
	}

	/**
	 * When the "app_protection" preference is unset or true, records the platform package
	 * installer as locked with usageCount 1. Its package name depends on the API level. insert
	 * skips an existing row, so repeated calls add no duplicate.
	 */
	public void addSelfProtection() {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		if (pref.getBoolean("app_protection", true)) {
			AppInfo appInfo = new AppInfo();
			appInfo.usageCount = 1;
			appInfo.lastUsed = System.currentTimeMillis();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				appInfo.iconName = "com.google.android.packageinstaller";
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				appInfo.iconName = "com.android.packageinstaller";
			} else {
				appInfo.iconName = "com.android.packageinstaller.UninstallerActivity";
			}
			appDao.insert(appInfo);
		}
	}

	/**
	 * Must run before loading: the handler it builds on the context's main looper is what loadApps
	 * posts to.
	 */
	public void init(Context context) {
		handler = new MessageHandler(context.getMainLooper());
		startLoading();
	}

	public List<AppInfo> getUnlockedApps() {
		return unlockedApps;
	}

	private List<CacheListener<AppInfo>> listeners;

	/**
	 * Creates the list on demand; clearListeners sets it back to null, so adding again starts a
	 * new list.
	 */
	public void addListener(CacheListener<AppInfo> listener) {
		if (listeners == null) {
			listeners = new ArrayList<CacheListener<AppInfo>>();
		}
		listeners.add(listener);
	}

	/**
	 * Listeners run on the calling thread, which for the handler paths is the main looper.
	 */
	private void notifyListeners(int mAction) {
		if (listeners != null && listeners.size() > 0) {
			if (ACTION_CACHE_LOAD == mAction) {
				for (CacheListener<AppInfo> cl : listeners) {
					cl.onCacheLoadFinish();
					AppLog.debug(TAG, "add listener");
				}
			} else if (ACTION_CACHE_CHANGE == mAction) {
				for (CacheListener<AppInfo> cl : listeners) {
					cl.onCacheChange();
				}
			}
		}
	}

	private static final int ACTION_CACHE_LOAD = 1;
	private static final int ACTION_CACHE_CHANGE = 2;

	class MessageHandler extends Handler {
		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ACTION_CACHE_CHANGE:
				notifyListeners(ACTION_CACHE_CHANGE);
				break;
			case ACTION_CACHE_LOAD:
				// The database query runs before the lock is taken and the list is then swapped
				// under it, so isLocked sees either the old names or the fresh set.
				List<String> freshPackages = appDao.getLockedPackages();
				synchronized (lock) {
					lockedPackages.clear();
					lockedPackages = freshPackages;
				}
				notifyListeners(ACTION_CACHE_LOAD);
				break;
			}
		}
	}

	private Handler handler;
}
