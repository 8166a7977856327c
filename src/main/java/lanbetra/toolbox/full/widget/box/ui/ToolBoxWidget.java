/*
 * onUpdate fills every widget instance with the default tool list. updateWidget maps up to four
 * tools onto fixed slots, each made of a container, an icon and a title taken by the same index
 * from the three id arrays. Icons are drawn into bitmaps because RemoteViews takes a bitmap, not a
 * Drawable. Each tap gets its own pending intent naming the tool's package and class.
 */
package lanbetra.toolbox.full.widget.box.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.widget.item.ToolboxWidgetItem;

import java.util.List;

/**
 * The home-screen toolbox widget: a row of tool shortcuts (clean, boost, ...). updateWidget draws
 * the given tools into one widget instance; a tap on a tool opens its activity.
 */
public class ToolBoxWidget extends AppWidgetProvider {
    /**
     * The three arrays are parallel: index i in each belongs to slot i, so they must keep the same
     * length and order.
     */
    private static final int[] SLOT_ICONS = {R.id.toolbox_item_icon_0, R.id.toolbox_item_icon_1,
            R.id.toolbox_item_icon_2, R.id.toolbox_item_icon_3};
    private static final int[] SLOT_TITLES = {R.id.toolbox_item_title_0, R.id.toolbox_item_title_1,
            R.id.toolbox_item_title_2, R.id.toolbox_item_title_3};
    private static final int[] SLOTS = {R.id.toolbox_item_0, R.id.toolbox_item_1,
            R.id.toolbox_item_2, R.id.toolbox_item_3};

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        List<ToolboxWidgetItem> items = ToolboxWidgetItem.getDefaultItems(context);
        for (int id : appWidgetIds) {
            updateWidget(context, id, items);
        }
    }

    public void updateWidget(Context context, int appWidgetId, List<ToolboxWidgetItem> items) {
        RemoteViews views = new RemoteViews(context.getPackageName(), ToolboxWidgetItem.getLayoutRes(context));
        for (int i = 0; i < SLOTS.length; i++) {
            // With fewer than four tools the spare slots are hidden; tools past the fourth are
            // never shown.
            if (i >= items.size()) {
                views.setViewVisibility(SLOTS[i], android.view.View.GONE);
                continue;
            }
            ToolboxWidgetItem item = items.get(i);
            views.setViewVisibility(SLOTS[i], android.view.View.VISIBLE);
            views.setTextViewText(SLOT_TITLES[i], item.title);
            // Without an icon, the slot keeps whatever image the layout gives it.
            if (item.icon != null) {
                views.setImageViewBitmap(SLOT_ICONS[i], toBitmap(item.icon));
            }
            // Building the tap intent is guarded, so a failure costs only this slot's click
            // action; the other slots and the final update still go ahead.
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(item.packageName, item.className));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The request code keeps each slot of each widget distinct (widget 7, slot 2 gives
                // 72), so FLAG_UPDATE_CURRENT never overwrites another slot's intent.
                // FLAG_IMMUTABLE supplies the mutability flag that newer Android versions require.
                views.setOnClickPendingIntent(SLOTS[i], PendingIntent.getActivity(context, appWidgetId * 10 + i,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, so width and height are raised to at
        // least 1 pixel, since createBitmap rejects zero.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
