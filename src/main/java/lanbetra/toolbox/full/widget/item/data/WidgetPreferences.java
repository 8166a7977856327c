/*
 * Process-wide store for one int per pair of app widget id and box id, kept in a private
 * SharedPreferences file, with each pair mapped to its own key by buildKey. A missing key reads as
 * 0, and writes use commit() so they are stored before the method returns.
 */
package lanbetra.toolbox.full.widget.item.data;

import android.content.Context;
import android.content.SharedPreferences;

public class WidgetPreferences {

    private static WidgetPreferences sInstance;

    private SharedPreferences mPreferences;

    private WidgetPreferences(Context ctx) {
        mPreferences = ctx.getSharedPreferences("sp.widget.box.configure", Context.MODE_PRIVATE);
    }

    /**
     * Builds the single instance from whichever context is passed first; contexts passed on later
     * calls are ignored.
     */
    public static WidgetPreferences getInstance(Context ctx) {
        if (sInstance == null) {
            sInstance = new WidgetPreferences(ctx);
        }
        return sInstance;
    }

    private String buildKey(int appId, int boxId) {
        // For example, appId 7 and boxId 2 give "appwidget.id.7.intent.id.2".
        return "appwidget.id." + appId + ".intent.id." + boxId;
    }

    public int getIntentValue(int appId,int boxId) {
        final String key = buildKey(appId,boxId);
        return mPreferences.getInt(key, 0);
    }

    public void saveIntentValue(int appId,int boxId,int value) {
        final String key = buildKey(appId,boxId);
        mPreferences.edit().putInt(key, value).commit();
    }

    public void removeIntentValue(int appId,int boxId) {
        final String key = buildKey(appId,boxId);
        mPreferences.edit().remove(key).commit();
    }

}
