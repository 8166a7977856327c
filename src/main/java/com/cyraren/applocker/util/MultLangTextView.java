/*
 * TextView that sets its first text from attribute 0 of the multlang styleable when inflated from
 * XML. A string resource reference is resolved by its id; otherwise a literal string is used if it
 * isn't empty. The context-only constructor reads no attributes.
 */
package com.cyraren.applocker.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyraren.applocker.R;

public class MultLangTextView extends TextView {

	public MultLangTextView(Context context) {
		super(context);
	}

	public MultLangTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(context, attrs);
	}

	public MultLangTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.multlang);

		// -1 marks "not a resource reference", which sends a literal value or a missing attribute
		// to the string branch.
		int stringResId = values.getResourceId(0, -1);

		if (stringResId == -1) {
			final String stringVal = values.getString(0);
			if (!TextUtils.isEmpty(stringVal)) {
				super.setText(stringVal);
			}
		} else {
			super.setText(stringResId);
		}

		// Hands the TypedArray back to the framework once both reads are done.
		values.recycle();
	}
}
