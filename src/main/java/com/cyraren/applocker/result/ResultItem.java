/*
 * Holds one result row's data for ResultAdapter: texts, icon, background, click action, the layout
 * type and, for ad rows, a ready view. Only the view type and view have setters here; other fields
 * keep their defaults of null, 0 or false.
 */
package com.cyraren.applocker.result;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ResultItem {
    private String actionText;
    private Runnable action;

    private String description;
    private Drawable icon;
    /**
     * 0 means unset; ResultAdapter then uses its default background colour.
     */
    private int backgroundRes;
    private CharSequence title;
    /**
     * 0 marks an ad row, 2 a simple row, and any other value an action row.
     */
    private int viewType;
    private boolean enabled;
    private View view;

    public View getView() {
        return this.view;
    }

    public String getActionText() {
        return this.actionText;
    }

    public Runnable getAction() {
        return this.action;
    }

    public String getDescription() {
        return this.description;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public int getBackgroundRes() {
        return this.backgroundRes;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    public int getViewType() {
        return this.viewType;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setViewType(int i) {
        this.viewType = i;
    }

    public void setView(View view) {
        this.view = view;
    }
}
