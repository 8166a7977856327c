/*
 * Measures the height of an activity window's visible area.
 */
package com.cyraren.applocker.core.callback;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Screen measures of an activity window.
 */
public class ScreenUtil {

    /**
     * Height of the window area that is left for content: the visible display frame minus the
     * status bar.
     */
    public static int getContentHeight(Activity activity) {
        Rect frame = new Rect();
        // The decor view fills the rect with the part of the window visible on screen; its height
        // is returned as it is.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.height();
    }
}
