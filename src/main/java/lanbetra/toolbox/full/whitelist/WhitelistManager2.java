/*
 * Holds one shared copy of the whitelist paths, read from the "whitelist" preferences file. load()
 * refreshes the copy, and getWhitelist() loads it on first use and then hands out copies. Both
 * methods are synchronized on the instance, so a read never sees a half-filled list.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The junk-clean whitelist: paths the scan skips. Kept in preferences under "sp_key_whitelist";
 * load() reads them once (the splash calls it at start-up).
 */
public class WhitelistManager2 {
	private static final String PREFS = "whitelist";
	private static final String KEY = "sp_key_whitelist";
	private static WhitelistManager2 instance;

	private final Context context;
	private final ArrayList<String> whitelist = new ArrayList<String>();
	private boolean loaded = false;

	private WhitelistManager2(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized WhitelistManager2 getInstance(Context context) {
		if (instance == null) {
			instance = new WhitelistManager2(context);
		}
		return instance;
	}

	public synchronized void load() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// With no stored set the list becomes empty; because the paths come from a set, they have
		// no duplicates and no fixed order.
		Set<String> paths = prefs.getStringSet(KEY, new HashSet<String>());
		whitelist.clear();
		whitelist.addAll(paths);
		loaded = true;
	}

	public synchronized List<String> getWhitelist() {
		if (!loaded) {
			load();
		}
		// Returns a copy, so callers can change their list without touching the shared one.
		return new ArrayList<String>(whitelist);
	}
}
