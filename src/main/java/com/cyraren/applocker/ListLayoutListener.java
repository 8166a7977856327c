/*
 * Finishes setting up the lock screen's list after its first layout, when the list has a measured
 * width. On the first callback it unregisters itself. If the activity's ready flag is set, it
 * clears the flag, adds a 1dp spacer header and the given footer view, and then attaches the
 * activity's adapter.
 */
package com.cyraren.applocker;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import base.util.DensityUtil;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FunctionActivityLock activity;
    final View footerView;

    ListLayoutListener(FunctionActivityLock lock, View view) {
        activity = lock;
        footerView = view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // The deprecated removal method is the only one available up to API 15; later platforms
        // use the renamed method.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            activity.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (activity.ready) {
            activity.ready = false;
            final View paddingView = new View(activity.getAppContext());
            // The measured width is only valid after layout, which is why this runs in a global
            // layout callback.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(activity.listView.getMeasuredWidth(),
                    DensityUtil.dpToPx(activity.getAppContext(), 1.0F));
            paddingView.setLayoutParams(lp);
            // Checking the header and footer counts keeps a repeated pass from adding a second
            // copy of either view.
            if (activity.listView.getHeaderViewsCount() == 0) {
                activity.listView.addHeaderView(paddingView);
            }
            if (activity.listView.getFooterViewsCount() == 0) {
                activity.listView.addFooterView(footerView);
            }
            // Setting the adapter last keeps the header and footer additions ahead of it, which
            // older ListView versions require.
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
