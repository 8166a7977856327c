/*
 * Turns a ListView's scroll position into an output offset with hysteresis around a threshold.
 * attach must run first: it stores the list and threshold and registers ListLayoutListener, and
 * onScrollDelta returns 0 until that listener sets layoutReady. The offset is estimated as the
 * first visible position times the top row's height, plus how far that row has scrolled off, so it
 * assumes rows of equal height. The state moves among IDLE, TOUCH_SCROLL and FLING as the offset
 * crosses the threshold or turns back.
 */
package com.velvatra.util;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ListScrollTracker {

    private static final int TOUCH_SCROLL = 1;
    private static final int FLING = 2;
    private static final int IDLE = 0;
    private int currentOffset;
    private ListView listView;
    private int scrollState;
    private int baselineOffset;
    private int threshold;
    boolean layoutReady;

    public ListScrollTracker() {
        scrollState = 0;
        baselineOffset = 0;
        threshold = 0;
        layoutReady = false;
    }

    public void attach(ListView listview, int threshold) {
        listView = listview;
        this.threshold = threshold;
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
    }

    // Returns the scroll offset to apply, depending on the current scroll state
    public int onScrollDelta(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int output = 0;
        if (listView == null)
            return output;

        currentOffset = 0;
        if (this.layoutReady) {
            currentOffset = getListOffset();

            switch (scrollState) {
            case IDLE:
                if (currentOffset > threshold) {
                    scrollState = TOUCH_SCROLL;
                    baselineOffset = currentOffset;
                }
                output = currentOffset;
                break;
            case TOUCH_SCROLL:
                // TOUCH_SCROLL keeps the baseline at the largest offset seen, and any drop below
                // it switches to FLING.
                if (currentOffset < baselineOffset)
                    scrollState = FLING;
                else
                    baselineOffset = currentOffset;
                output = currentOffset;
                break;
            case FLING:
                // In FLING the output is the threshold minus the distance back from the peak: with
                // threshold 100 and peak 500, offset 450 gives 50. At 380 it would be -20, so it
                // is clamped to 0 and the baseline becomes 480; moving forward past 480 then goes
                // above 100 and returns to TOUCH_SCROLL.
                output = currentOffset - baselineOffset;
                output += threshold;
                if (output < 0) {
                    output = 0;
                    baselineOffset = (currentOffset + threshold);
                }
                if (currentOffset == 0) {
                    scrollState = IDLE;
                    output = 0;
                }
                if (output > threshold) {
                    scrollState = TOUCH_SCROLL;
                    baselineOffset = currentOffset;
                }
            }
        }
        return output;
    }

    private int getListOffset() {
        View topChild = listView.getChildAt(0);
        if (topChild == null)
            return 0;
        else
            return (listView.getFirstVisiblePosition() * topChild.getHeight() + -topChild.getTop());
    }
}
