/*
 * Keeps one process-wide settings object. It holds the toolbar entries read from the notifier
 * database, answers per-action switches from a private preferences file, and passes notification
 * requests on to NotificationHelper. Call load() before relying on the entries; until then the
 * list is empty.
 */
package lanbetra.toolbox.full.notifier;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the notifier: the toolbar entries (loaded from NotifierDatabase) and which external
 * actions ("action_gallery", "action_camera", ...) are switched on (all by default).
 * showNotification posts through NotificationHelper.
 */
public class NotifierConfig {
    private static final String PREFS_NAME = "sp_notifier_config";
    private static NotifierConfig instance;
    private final Context context;
    private List<ContentValues> entries = new ArrayList<ContentValues>();

    private NotifierConfig(Context context) {
        // The application context is kept so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static NotifierConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NotifierConfig(context);
        }
        return instance;
    }

    /**
     * Reads the toolbar entries from the notifier database.
     */
    public void load() {
        // Each call replaces the whole list with a fresh query result.
        entries = NotifierDatabase.getInstance(context).queryAll();
    }

    public boolean isActionEnabled(String action) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
        // An action with no stored switch counts as enabled; mode 0 is MODE_PRIVATE.
        return sp.getBoolean(action, true);
    }

    public void showNotification(int id, String title, String summary, String action, Class cls) {
        NotificationHelper.getInstance(context).show(id, title, summary, action, cls);
    }
}
