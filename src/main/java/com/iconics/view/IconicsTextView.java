/*
 * Leaves layout to TextView and changes only the text on its way in.
 */
package com.iconics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import lib.icons.IconRegistry;

/**
 * A TextView whose text may hold icons written as "{AIO_ICON_HOME}"; they are drawn with their
 * icon font.
 */
public class IconicsTextView extends TextView {

    public IconicsTextView(Context context) {
        super(context);
    }

    public IconicsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconicsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // All text goes through IconRegistry.style first, including what TextView's own
        // constructor sets from the layout's text attribute.
        super.setText(IconRegistry.style(text), type);
    }
}
