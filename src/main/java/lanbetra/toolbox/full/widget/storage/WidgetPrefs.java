/*
 * Keeps one int state for each pair of widget id and box id in a private SharedPreferences file,
 * through a single instance created on first use. The key joins both ids into one string, so
 * widget 5 with box 2 gives "appwidget.id.5.intent.id.2". getState returns 0 when nothing is
 * stored, and saveState and clearState commit synchronously.
 */
package lanbetra.toolbox.full.widget.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class WidgetPrefs {
	private static WidgetPrefs instance;
	
	private SharedPreferences prefs ;
	
	private WidgetPrefs(Context ctx){
		prefs = ctx.getSharedPreferences("sp.widget.box.configure", Context.MODE_PRIVATE);
	}
	
	/**
	 * The context passed on the first call is the one the instance keeps; later contexts are
	 * ignored.
	 */
	public static WidgetPrefs getInstance(Context ctx){
		if(instance==null){
			instance=new WidgetPrefs(ctx);
		}
		return instance;
	}
	
	private String key(int appWidgetId, int boxId){
		return "appwidget.id." +appWidgetId +".intent.id." +boxId;
	}
	
	public int getState(int appWidgetId, int intentId){
		String key=key(appWidgetId,intentId);
		int defaultValue=0;
		int state=prefs.getInt(key, defaultValue);
		return state;
	}
	
	public void saveState(int appWidgetId, int intentId, int state){
		String key=key(appWidgetId,intentId);
		prefs.edit().putInt(key,state).commit();
	}
	
	public void clearState(int appWidgetId, int intentId){
		String key=key(appWidgetId,intentId);
		prefs.edit().remove(key).commit();
	}
	
	
}
