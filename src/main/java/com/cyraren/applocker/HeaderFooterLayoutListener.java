/*
 * One-shot global-layout callback that waits until the activity's list view has been measured. It
 * then adds a 1 dp spacer header and the given footer and attaches the adapter. The callback
 * unregisters itself on its first call and does the setup only while the activity's ready flag is
 * set, clearing that flag as it goes.
 */
package com.cyraren.applocker;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import base.util.DensityUtil;

class HeaderFooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FunctionActivityLock activity;
    final View footer;

    HeaderFooterLayoutListener(FunctionActivityLock activity, View footer) {
        this.activity = activity;
        this.footer = footer;
    }

    @Override
    public void onGlobalLayout() {
        // The removal method was renamed in API 16. Both branches unregister this listener, so
        // later layout passes do not run it again.
        if (Build.VERSION.SDK_INT > 15) {
            activity.listView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        } else {
            @SuppressWarnings("deprecation")
            ViewTreeObserver obs = activity.listView
                    .getViewTreeObserver();
            obs.removeGlobalOnLayoutListener(this);
        }
        if (!activity.ready) {
            return;
        }
        activity.ready = false;

        // The header width comes from the list's measured width, which is only known after a
        // layout pass.
        View head = new View(activity.getAppContext());
        head.setLayoutParams(new AbsListView.LayoutParams(
                activity.listView.getMeasuredWidth(),
                DensityUtil.dpToPx(
                        activity.getAppContext(), 1.0F)));
        // The count checks keep a repeated run from stacking duplicate header or footer views.
        if (activity.listView.getHeaderViewsCount() == 0) {
            activity.listView.addHeaderView(head);
        }
        if (activity.listView.getFooterViewsCount() == 0) {
            activity.listView.addFooterView(footer);
        }
        // The adapter is set last, after the header and footer are added, which older ListView
        // versions require.
        activity.listView.setAdapter(activity.adapter);
    }
}
