/*
 * GridLayoutManager whose constructors pass straight through and which turns off predictive item
 * animations.
 */
package com.velvatra.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NpaGridLayoutManager extends GridLayoutManager {
    public NpaGridLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr,
                                final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public NpaGridLayoutManager(final Context context, final int spanCount) {
        super(context, spanCount);
    }

    public NpaGridLayoutManager(final Context context, final int spanCount, final int orientation,
                                final boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false makes RecyclerView skip the predictive pre-layout pass, so item changes
     * animate with simple appear and disappear animations instead.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}
