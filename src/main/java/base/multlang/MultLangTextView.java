/*
 * Text view that, when built with attributes, sets its text from the multlang styleable's text
 * attribute. The one-argument constructor skips this step.
 */
package base.multlang;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import lanbetra.toolbox.full.baseresources.R;

public class MultLangTextView extends TextView {

    public MultLangTextView(Context context) {
        super(context);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.multlang);

        // A resource reference is preferred, so the string is resolved for the current locale. A
        // literal string is used only when no resource is given, and an empty one leaves the text
        // unchanged.
        int key = array.getResourceId(R.styleable.multlang_text, -1);
        if (key == -1) {
            String value = array.getString(R.styleable.multlang_text);
            if (!TextUtils.isEmpty(value)) {
                super.setText(value);
            }
        } else {
            super.setText(key);
        }

        // Must come after both reads, since recycling hands the TypedArray back for reuse.
        array.recycle();
    }

    public MultLangTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MultLangTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

}
