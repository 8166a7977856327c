/*
 * One-shot global-layout listener that waits until the activity's list view has been measured. It
 * then adds a 1 dp spacer header as wide as the list, adds the given footer view and attaches the
 * activity's adapter. The enabled flag it shares with FunctionActivity lets this setup run at most
 * once.
 */
package com.cyraren.applocker;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import base.util.DensityUtil;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FunctionActivity activity;
    final View view;

    HeaderLayoutListener(FunctionActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16; older versions only offer
        // removeGlobalOnLayoutListener. Removing first stops later layout passes from calling
        // back.
        if (Build.VERSION.SDK_INT > 15) {
            activity.listView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        } else {
            activity.listView.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        }
        if (activity.enabled) {
            activity.enabled = false;
            // The spacer uses getMeasuredWidth, which is only meaningful after the layout pass
            // this listener waits for.
            View emptyView = new View(activity.getActivity());
            emptyView.setLayoutParams(
                    new AbsListView.LayoutParams(
                            activity.listView.getMeasuredWidth(),
                            DensityUtil
                                    .dpToPx(
                                            activity.getActivity(),
                                            1.0F)));
            // The count checks keep a second run from stacking another header or footer.
            if (activity.listView.getHeaderViewsCount() == 0) {
                activity.listView.addHeaderView(emptyView);
            }
            if (activity.listView.getFooterViewsCount() == 0) {
                activity.listView.addFooterView(view);
            }
            // The adapter is attached after the header and footer are added, because older
            // ListView versions show headers only when they are added before setAdapter.
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
