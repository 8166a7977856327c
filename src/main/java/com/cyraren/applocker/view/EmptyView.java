/*
 * A LinearLayout whose child R.id.textView shows a message set through setContent. On attach it
 * passes itself to b() on the bus from EventBus.a(), and on detach to c(), so the two calls pair
 * up over the time the view sits in a window.
 */
package com.cyraren.applocker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.WifiStateEvent;

import de.greenrobot.event.EventBus;

public class EmptyView extends LinearLayout {

    private TextView contentView;
    private Context context;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        context = getContext();
        // This runs from onFinishInflate, so setContent needs an inflated child R.id.textView; for
        // a view built with new and never inflated, contentView stays null.
        contentView = (TextView) findViewById(R.id.textView);
        contentView.setTextColor(context.getResources().getColor(2131034428));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.a().b(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.a().c(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContent(int id) {
        // Uses the context cached in initViews, so it has the same inflation requirement.
        String s = context.getResources().getString(id);
        contentView.setText(s);
    }

    // Gives the event bus a subscriber method to find when this view registers
    public void onEventMainThread(WifiStateEvent event) {
    }
}
