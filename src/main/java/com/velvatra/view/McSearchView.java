/*
 * SearchView that swallows every touch itself and carries an open flag that callers set and read.
 */
package com.velvatra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

@SuppressLint("RestrictedApi")
public class McSearchView extends SearchView {
    /**
     * Only stored and returned by the accessors; nothing in this class reads it.
     */
    private boolean mIsOpen;

    public McSearchView(Context context) {
        super(context);
    }

    public boolean isIsOpen() {
        return mIsOpen;
    }

    public void setIsOpen(boolean mIsOpen) {
        this.mIsOpen = mIsOpen;
    }

    public McSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true without calling super keeps SearchView's own touch handling from running.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        //消费所有触摸事件
        return true;
    }
}
