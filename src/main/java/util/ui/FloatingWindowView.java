/*
 * A RelativeLayout that catches the back and settings keys and hands them to its key listener,
 * reporting both as back; other keys dispatch normally.
 */
package util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class FloatingWindowView extends RelativeLayout{
    /**
     * A copy of the listener kept so dispatchKeyEvent can call it directly; it is set through
     * setOnKeyListener.
     */
    OnKeyListener onKeyListener = null;

    public FloatingWindowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FloatingWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingWindowView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back and settings keys are both reported to the listener as back
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK||event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS){
            if(this.onKeyListener != null){
                onKeyListener.onKey(this,KeyEvent.KEYCODE_BACK,event);
                // Both down and up events are forwarded and always consumed, whatever the listener
                // returns. Without a listener, the keys go through normal dispatch.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
        this.onKeyListener = onKeyListener;
    }
}
