/*
 * An EditText whose right compound drawable acts as a clear button. The icon shows only while the
 * field has focus and holds text, and a touch released over it empties the field. The view
 * registers itself as its own focus and text-change listener, and both callbacks go through
 * setClearVisible, which swaps only the right slot. A static helper also builds a horizontal shake
 * animation.
 */
package com.velvatra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.manager.loader.R;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	private void initClearButton() {
		// Index 2 of getCompoundDrawables is the right-hand drawable. One set from XML is reused;
		// otherwise the default delete icon is loaded. Bounds must be set because
		// setCompoundDrawables draws each drawable with its own bounds.
		Drawable getClearDrawable = getCompoundDrawables()[2];
		clearDrawable = (getClearDrawable != null) ? getClearDrawable : getResources().getDrawable(
			R.drawable.ic_input_delete);
		clearDrawable.setBounds(0, 0,
			clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearVisible(false);
		// A later external setOnFocusChangeListener call would replace this registration and stop
		// the focus-driven toggling.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 焦点发生变化回调
	 */
	@Override
	public void onFocusChange(View view, boolean isFocus) {
		// Losing focus hides the icon even when text remains.
		if (isFocus)
			setClearVisible(getText().length() > 0);
		else
			setClearVisible(false);
	}

	/**
	 * 当ClearEditText字数变化回调
	 */
	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		setClearVisible(text.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	/**
	 * onTouch 点击 clearDrawable 清除内容
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The right slot is null whenever the icon is hidden, so touches then go straight to
		// normal handling.
		if (getCompoundDrawables()[2] == null) {
			return super.onTouchEvent(event);
		}

		// 判断单击是否落在清除图标的区域内
		boolean isInner = ((event.getX() > (getWidth() - getPaddingRight() - clearDrawable
				.getIntrinsicWidth())) && (event.getX() < ((getWidth() - getPaddingRight())))) ? true
				: false;
		if (event.getAction() == MotionEvent.ACTION_UP && isInner) {
			// 单击在清除图标上
			this.setText("");
		}
		// The event still reaches EditText after clearing, so normal touch and cursor handling
		// runs. Clearing fires onTextChanged with empty text, which hides the icon.
		return super.onTouchEvent(event);
	}

	/**
	 * EditText RightDrawable visible
	 * 
	 * @param visible true isVisible ,otherwise false to Gone.
	 */
	protected void setClearVisible(boolean visible) {
		// The left, top and bottom drawables are read back and passed through unchanged.
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
			getCompoundDrawables()[1],
			right,
			getCompoundDrawables()[3]);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearButton();
	}

	/**
	 * Sets a shake animation on this view.
	 */
	public void setShakeAnimation() {
		this.setAnimation(createShakeAnimation(5));
	}

	/**
	 * shake anim
	 * 
	 * @param counts 1秒钟 X轴抖动次数
	 * @return Animation (X轴偏移幅度为10) .
	 */
	public static Animation createShakeAnimation(int counts) {
		// CycleInterpolator maps progress onto a sine with counts cycles, so the 10-pixel
		// translation swings between -10 and +10 on X. With the 1000 ms duration, counts is the
		// number of shakes per second (5 for setShakeAnimation).
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
