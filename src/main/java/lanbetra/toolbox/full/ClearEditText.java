/*
 * EditText that shows a clear icon at its right end whenever it holds text and, while focused, and
 * empties the field when a touch is released over that icon. It listens to its own focus and text
 * changes to toggle the icon, and it offers a horizontal shake animation.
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

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawable();
    }

    private void initDrawable() {
        // Index 2 is the right compound drawable set in XML; when there is none,
        // R.drawable.ic_clear is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(
                    R.drawable.ic_clear);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set once here to the
        // intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view registers itself; an outside call to setOnFocusChangeListener replaces this and
        // stops the focus-driven icon updates.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Shows the icon whenever there is text, even without focus; for example, setText on an
        // unfocused field makes it appear.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {

            // The hit test uses only x on ACTION_UP, between the icon's left edge and the right
            // padding; for example, width 500, padding 20 and icon 40 accept x in (440, 480).
            boolean touched = event.getAction() == MotionEvent.ACTION_UP && (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth())) && (event.getX() < ((getWidth() - getPaddingRight())));

            if (touched) {
                setText("");
            }
        }

        // The event still goes to EditText, so the same tap also moves focus and the cursor.
        return super.onTouchEvent(event);
    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    public static Animation shakeAnimation(int counts) {
        // Travels 10px to the right; CycleInterpolator turns that into counts swings of plus and
        // minus 10px over 1000 ms, so 5 gives one swing every 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
