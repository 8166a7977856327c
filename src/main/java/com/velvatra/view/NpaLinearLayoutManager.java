/*
 * Plain vertical LinearLayoutManager, the default of the one-argument constructor, whose only
 * change is reporting no predictive item animations to RecyclerView.
 */
package com.velvatra.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager that turns off predictive item animations and otherwise behaves like
 * LinearLayoutManager.
 */
public class NpaLinearLayoutManager extends LinearLayoutManager {
    public NpaLinearLayoutManager(final Context context) {
        super(context);
    }

    /**
     * False skips the pre-layout pass that RecyclerView needs to animate items moving in from off
     * screen.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

}
