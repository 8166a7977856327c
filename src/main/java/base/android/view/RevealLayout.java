/*
 * A FrameLayout that adds only a shown-or-hidden flag; the flag starts true and is
 * package-visible, so code in base.android.view can flip it without a setter.
 */
package base.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout whose content is revealed and hidden by animations; RevealShowListener and
 * RevealHideListener keep mIsContentShown in step with them.
 */
public class RevealLayout extends FrameLayout {
    boolean mIsContentShown = true;

    public RevealLayout(Context context) {
        super(context);
    }

    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
