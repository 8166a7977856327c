/*
 * Drives the one-key boost home-screen widget: it works out RAM usage as a percent, shows it as
 * one of eight icons plus styled text, and makes the icon open AWidget. updateWidgetViews reads
 * memory through MemoryUtil, while updateRamFromBundle draws the same views from values passed in
 * a Bundle. Enabling the first widget starts CommandManager and disabling the last stops it.
 * notifyMatchingWidgets refreshes tool box widgets whose stored package text contains a given
 * name.
 */
package lanbetra.toolbox.full.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.RemoteViews;

import base.util.CloseUtils;
import base.util.CleanState;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.command.CommandManager;
import lanbetra.toolbox.full.widget.box.ui.ToolBoxWidget;
import lanbetra.toolbox.full.widget.item.ToolboxWidgetItem;
import lanbetra.toolbox.full.widget.item.data.WidgetDatabase;

import java.util.List;

import util.os.hardware.MemoryUtil;

public class Widget extends AppWidgetProvider {
    public static final String TAG = "Widget";

    /**
	 * Builds a PendingIntent that opens the given activity.
	 */
	private static PendingIntent createActivityPendingIntent( Context widgetContext,
	                                                           Class activityClass) {
	    Intent launchIntent = new Intent(widgetContext, activityClass);
	    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    // setFlags replaces every flag set so far, so the intent ends up carrying only
	    // FLAG_ACTIVITY_CLEAR_TASK.
	    launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls for the same activity reuse
	    // one PendingIntent.
	    return PendingIntent.getActivity(widgetContext, 0, launchIntent,
	                                    PendingIntent.FLAG_UPDATE_CURRENT);
	}
	/**
	 * Pushes current RAM usage to every instance of this provider at once, since the update
	 * targets the provider's ComponentName rather than single widget ids.
	 */
	public static void updateWidgetViews(Context context) {
		// Get the layout for the App Widget
		try {
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_one_key_boost);
			// The icon index is percent / 8, at most the last icon. For example, 50 % gives index
			// 6, which is widget_one_key_boost_7; from 56 % on it is widget_one_key_boost_8.
			remoteViews.setImageViewResource(R.id.widget_one_key_boost_logo, ICONS[Math.min(getRamUsagePercent(context) / 8, ICONS.length - 1)]);
			// getRamUsagePercent is called again here and reads memory afresh, so the text can
			// differ slightly from the icon chosen above.
			String usagePer = getRamUsagePercent(context) + "";
			String usage = getRamUsagePercent(context) + " %";
		    SpannableString spanTitle = new SpannableString(usage);
		    // The number and the suffix get separate styles; for 42 the text is "42 %", so
		    // WidgetUsagePerSpan covers 0 to 2 and WidgetUsageSpan covers 2 to 4.
		    spanTitle.setSpan(new TextAppearanceSpan(context, R.style.WidgetUsagePerSpan), 0, usagePer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    spanTitle.setSpan(new TextAppearanceSpan(context, R.style.WidgetUsageSpan), usagePer.length(), usage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			remoteViews.setTextViewText(R.id.widget_progress_percent, spanTitle);
			// Set the actions... Here we add a "OnClick" listener
			remoteViews.setOnClickPendingIntent(R.id.widget_one_key_boost_logo,
					createActivityPendingIntent(context, AWidget.class));

			// update the App Widget
			AppWidgetManager.getInstance(context).updateAppWidget(
					new ComponentName(context, Widget.class), remoteViews);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Called when the last widget of this provider is removed, stopping CommandManager; onEnabled
     * starts it when the first one is placed.
     */
    public void onDisabled(Context context) {
    	super.onDisabled(context);
    	CommandManager.getInstance(context).stop();
    }

    public void onEnabled(Context context) {
    	super.onEnabled(context);
    	CommandManager.getInstance(context).start();
    }

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// The given ids go unused because updateWidgetViews redraws all instances together.
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		updateWidgetViews(context);

	}
	
	public static final int[] ICONS = {
        R.drawable.widget_one_key_boost_1,
        R.drawable.widget_one_key_boost_2,
        R.drawable.widget_one_key_boost_3,
        R.drawable.widget_one_key_boost_4,
        R.drawable.widget_one_key_boost_5,
        R.drawable.widget_one_key_boost_6,
        R.drawable.widget_one_key_boost_7,
        R.drawable.widget_one_key_boost_8,
    };
	public static int getRamUsagePercent(Context context){
        long avail = MemoryUtil.getFreeMemory(context);
        long total = MemoryUtil.getTotalMemory();
        int percent = 0;
        // A zero total falls back to 5 % instead of dividing by zero; for total 3000 and free
        // 1200, (1800 * 100.0) / 3000 gives 60.
        if(total != 0){
        	percent = (int) ((total - avail) * 100.0F / total);
        } else {
        	percent = 5;
        }
		return percent;
	}
	public static void updateRamFromBundle(Context context, Bundle extras){
		try {
			// Missing keys read as 0, so a Bundle without totalRam leaves the widget untouched.
			long freeRam = extras.getLong("freeRam");
			long totalRam = extras.getLong("totalRam");
            if(totalRam != 0){
	            int percent = (int) ((totalRam - freeRam) * 100.0F / totalRam);
	            // A negative percent, which free RAM above total would give, draws nothing;
	            // exceptions here are logged through CleanState.
	            if(percent >= 0){
					RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_one_key_boost);
					remoteViews.setImageViewResource(R.id.widget_one_key_boost_logo, ICONS[Math.min(percent / 8, ICONS.length - 1)]);
					String usagePer =  percent + "";
					String usage = percent + " %";
				    SpannableString spanTitle = new SpannableString(usage);
				    spanTitle.setSpan(new TextAppearanceSpan(context, R.style.WidgetUsagePerSpan), 0, usagePer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				    spanTitle.setSpan(new TextAppearanceSpan(context, R.style.WidgetUsageSpan), usagePer.length(), usage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					remoteViews.setTextViewText(R.id.widget_progress_percent, spanTitle);
					// Set the actions... Here we add a "OnClick" listener
					remoteViews.setOnClickPendingIntent(R.id.widget_one_key_boost_logo,
							createActivityPendingIntent(context, AWidget.class));
		
					// update the App Widget
					AppWidgetManager.getInstance(context).updateAppWidget(
							new ComponentName(context, Widget.class), remoteViews);
	            }
            }
		} catch (Exception e) {
			CleanState.logError(TAG, e);
		}
	}
	
	/**
	 * 控制小部件显示
	 */
	public static void notifyMatchingWidgets(Context context, String pkgName){
        // Push update for this widget to the home screen
        int[] appWidgetIds = null;
        String[] appWidgetPkgs = null;
        WidgetDatabase db = null;
        Cursor cursor = null;
        try{
            // Each row of the box-state query holds a widget id in column 0 and its package text
            // in column 1.
            db = new WidgetDatabase(context);
            cursor = db.queryBoxStates();
            appWidgetIds = new int[cursor.getCount()];
            appWidgetPkgs = new String[appWidgetIds.length];
            int i = 0;
            // The loop stops at the row count or the cursor's end, whichever comes first, so the
            // arrays are never overrun.
            while (i < appWidgetIds.length && cursor.moveToNext()) {
                appWidgetIds[i] = cursor.getInt(0); 
                appWidgetPkgs[i] = cursor.getString(1);
                i++;
            }
            for(int j = 0; j < appWidgetPkgs.length; j++){
                String wPkg = appWidgetPkgs[j];
                // This is a substring test, so any stored text containing pkgName matches; a null
                // stored text throws, and the catch below ends the refresh for the remaining
                // widgets.
                if(wPkg.indexOf(pkgName) != -1){
                	ToolBoxWidget tw =  new ToolBoxWidget();
            		List<ToolboxWidgetItem> scannedItems = ToolboxWidgetItem.getDefaultItems(context);
					tw.updateWidget(context, appWidgetIds[j], scannedItems);
                }
            }
        } catch(Exception e){
            CleanState.logError(TAG, e);
        } finally {
            CloseUtils.closeQuietly(cursor);
            CloseUtils.closeQuietly(db);
        }
    }
}
