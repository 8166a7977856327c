/*
 * Swipe-to-dismiss callbacks for the notification list screen, allowing every row to be dismissed
 * and scrolled, with touch always enabled. On dismissal, each position is read from the activity's
 * notification list and handed to the record manager for removal and deletion, and then the screen
 * is refreshed. Once the list is empty, the clear control is hidden and the clean-result screen is
 * launched.
 */
package lanbetra.toolbox.full.quietnotification_plugin;

import android.view.View;
import android.widget.ListView;

import app.analytics.EventLogger;

import base.android.BaseApplication;

import lanbetra.toolbox.full.quietnotification_plugin.bean.NotificationBean;
import lanbetra.toolbox.full.quietnotification_plugin.manager.NotificationRecordManager;
import lanbetra.toolbox.full.quietnotification_plugin.view.DismissListTouchListener;
import lanbetra.toolbox.full.result.ResultItemFactory;

class NotificationListCallback implements DismissListTouchListener.DismissCallbacks {
    final NotificationListActivity activity;

    NotificationListCallback(NotificationListActivity notificationListActivity) {
        activity = notificationListActivity;
    }

    @Override
    public boolean canDismiss(int i) {
        return true;
    }

    @Override
    public boolean canScroll(int i) {
        return true;
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public void onDismiss(ListView listView, int[] iArr) {
        for (int i : iArr) {
            if (activity.adapter != null) {
                // A position at or beyond the current list size ends the loop, so a stale position
                // never reaches get.
                if (i >= activity.notificationList.size()) {
                    break;
                }
                final NotificationBean notificationBean = (NotificationBean) activity.notificationList.get(i);
                NotificationRecordManager.getInstance(activity.getApplicationContext()).removeNotification(notificationBean);
                activity.adapter.notifyDataSetChanged();
                EventLogger.logEvent(BaseApplication.getContext(), "V1_NC_Mess_Clean_One");
                NotificationRecordManager.getInstance(activity.getApplicationContext()).deleteNotification(notificationBean);
                activity.updateViews();
                // This is checked after every removal, so the result screen launches as soon as
                // the last row goes.
                if (activity.notificationList.size() == 0) {
                    activity.clearView.setVisibility(View.INVISIBLE);
                    ResultItemFactory.launchCleanResult(BaseApplication.getContext(), 5, -1L);
                }
            }
        }
    }
}
