/*
 * An EditText that shows a clear icon at its right edge and empties itself when that icon is
 * tapped. In init the widget registers itself as its own focus listener and text watcher, so focus
 * changes and typing both go through setClearIconVisible, which swaps only the right compound
 * drawable and keeps the other three. It also builds a horizontal shake animation.
 */
package lanbetra.toolbox.full;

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

public class CommonClearEditText extends EditText implements OnFocusChangeListener, TextWatcher {
    private Drawable clearDrawable;

    public CommonClearEditText(Context context) {
        this(context, null);
    }

    public CommonClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable, so one set in XML is reused and
        // search_clear is loaded only when none is set.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.search_clear);
        }
        // setCompoundDrawables draws with the drawable's own bounds, which start empty, so they
        // are set once here to the intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // Calling setOnFocusChangeListener elsewhere would replace this widget as the listener,
        // and the icon would stop following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void onFocusChange(View v, boolean hasFocus) {
        boolean z;
        if (hasFocus) {
            z = getText().length() > 0;
            setClearIconVisible(z);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? this.clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * Shows the icon whenever the text is non-empty, even if the field has no focus at that
     * moment.
     */
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        setClearIconVisible(s.length() > 0);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP, and the check reads the current right drawable, so a
        // tap does nothing while the icon is hidden.
        if (getCompoundDrawables()[2] != null && event.getAction() == 1) {
            boolean z;
            // The hit zone is the icon's width just inside the right padding: with width 600,
            // paddingRight 20 and a 40-px icon, x must lie strictly between 540 and 580. Either
            // way, the event still goes to super.
            if (event.getX() <= ((float) ((getWidth() - getPaddingRight()) - this.clearDrawable.getIntrinsicWidth()))) {
                z = false;
            } else {
                z = true;
            }
            if (z && event.getX() < ((float) (getWidth() - getPaddingRight()))) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setShakeAnimation() {
        setAnimation(createShakeAnimation(5));
    }

    public static Animation createShakeAnimation(int counts) {
        Animation shakeAnim = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        // CycleInterpolator repeats the 0-to-10-px offset counts times within the 1000 ms, so
        // setShakeAnimation's 5 gives 200 ms per cycle.
        shakeAnim.setInterpolator(new CycleInterpolator((float) counts));
        shakeAnim.setDuration(1000);
        return shakeAnim;
    }
}
