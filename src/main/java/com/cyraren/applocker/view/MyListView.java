/*
 * A ListView whose accessibility, measure and touch callbacks call the platform implementation but
 * catch any Throwable it raises. Each caught Throwable is logged under the class tag and its stack
 * trace printed, rather than passed on to the caller. When touch handling fails, the event is
 * reported as not consumed.
 */
package com.cyraren.applocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

public class MyListView extends ListView {
    private static final String logTag;

    static {
        logTag = "MyListView";
    }

    public MyListView(final Context context) {
        super(context);
    }

    public MyListView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public MyListView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }

    @Override
    public void onInitializeAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {
        try {
            super.onInitializeAccessibilityEvent(accessibilityEvent);
        } catch (Throwable t) {
            Log.i(logTag, "CR::onInitializeAccessibilityEvent " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo accessibilityNodeInfo) {
        try {
            super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        } catch (Throwable t) {
            Log.i(logTag, "CR::onInitializeAccessibilityNodeInfo " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfoForItem(final View view, final int n, final AccessibilityNodeInfo accessibilityNodeInfo) {
        // Node info for the item at adapter position n is guarded the same way as the list's own
        // node info.
        try {
            super.onInitializeAccessibilityNodeInfoForItem(view, n, accessibilityNodeInfo);
        } catch (Throwable t) {
            Log.i(logTag, "CR::onInitializeAccessibilityNodeInfoForItem " + t);
            t.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(final int n, final int n2) {
        try {
            super.onMeasure(n, n2);
        } catch (Throwable t) {
            Log.i(logTag, "CR::onMeasure " + t);
            t.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Throwable t) {
            Log.i(logTag, "CR::onTouchEvent " + t);
            t.printStackTrace();
            // Returning false marks the gesture as unhandled; when that happens on a down event,
            // the framework stops sending the rest of that gesture here.
            return false;
        }
    }
}
