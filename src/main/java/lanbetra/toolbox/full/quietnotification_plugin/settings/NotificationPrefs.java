/*
 * Process-wide wrapper over the private notification_manager_sp preferences file, exposing boolean
 * get and put.
 */
package lanbetra.toolbox.full.quietnotification_plugin.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of NotificationManager
 * 
 */
public class NotificationPrefs {

	private static NotificationPrefs instance;

	private final SharedPreferences prefs;

	/**
	 * Only the application context is used, and the passed context is not stored.
	 */
	private NotificationPrefs(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(
				"notification_manager_sp", Context.MODE_PRIVATE);
	}

	public static synchronized NotificationPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationPrefs(context);
		}
		return instance;
	}

	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously on the calling thread, and its success flag is discarded.
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

}
