package lanbetra.toolbox.full.notifier;

import android.content.Context;
import android.content.SharedPreferences;

import lanbetra.toolbox.full.R;

/**
 * preference storage for widget configuration and reminder state.
 */
public class WidgetConfigStore {
    private static WidgetConfigStore instance;
    private SharedPreferences prefs;

    /**
     * make key from integer.
     */
    private String widgetKey(int id) {
        // For id 5, the key is "appwidget.id..intent.id.5".
        return "appwidget.id.." + "intent.id." + id;
    }

    private WidgetConfigStore(Context context) {
        String PREFERENCE_CONFIG_NAME = "sp.widget.box.configure";
        prefs = context.getSharedPreferences(PREFERENCE_CONFIG_NAME, Context.MODE_PRIVATE);
    }


    /**
     * singleton.
     */
    public static WidgetConfigStore getInstance(Context context) {
        // Not synchronized. The preferences file is bound to the first context passed in.
        if (instance == null)
            instance = new WidgetConfigStore(context);
        return instance;
    }

    /**
     * retrieve a specified widget id value.
     *
     * @param id   a valid appwidget id
     * @param dvalue default value
     */
    public int getWidgetValue(int id, int dvalue) {
        String key = widgetKey(id);
        // Falls back to dvalue when the widget id was never saved.
        int value = prefs.getInt(key, dvalue);
        return value;
    }

    /**
     * save the latest alarm timestamp.
     */
    public void saveTimestamp(Context context, long timestamp) {
        String key = context.getString(R.string.PREF_SLEEP_STATE_ALARM_TIME);
        if (key != null)
            prefs.edit().putLong(key, timestamp).commit();
    }


    /**
     * set widget id value.
     *
     * @param id a valid appwidget id
     */
    public void setWidgetValue(int id, int value) {
        String key = widgetKey(id);
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * retrieve the number time of remind.
     */
    public int getRemindCount(Context context) {
        String key = context.getString(R.string.PREF_REMIND_COUNT);
        // A count never saved reads as 0.
        int value = prefs.getInt(key, 0);
        return value;
    }

    /**
     * set remind count.
     */
    public void setRemindCount(Context context, int count) {
        String key = context.getString(R.string.PREF_REMIND_COUNT);
        if (key != null)
            prefs.edit().putInt(key, count).commit();
    }

}
