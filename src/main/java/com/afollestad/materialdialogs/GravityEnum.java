/*
 * Maps start, center and end choices to Android horizontal gravity flags and to view
 * text-alignment constants. The static flag a is set once, at class load, to whether the device
 * runs API level 17 or higher. getGravityInt uses it to choose layout-direction-aware START and
 * END values over LEFT and RIGHT.
 */
package com.afollestad.materialdialogs;

import android.os.Build;
import android.view.Gravity;
import android.view.View;

public enum GravityEnum {
    START,
    CENTER,
    END;

    public int getGravityInt() {
        switch (this) {
            default:
                throw new IllegalStateException("Invalid gravity constant");
            case START:
                return a ? /*Gravity.START*/8388611 : Gravity.LEFT;
            case CENTER:
                return Gravity.CENTER_HORIZONTAL;
            case END:
                return a ? /*Gravity.END*/8388613 : Gravity.RIGHT;
        }
    }

    public int getTextAlignment() {
        switch (this) {
            // START falls into this default, giving view-start alignment.
            default:
                return View.TEXT_ALIGNMENT_VIEW_START;
            case CENTER:
                return View.TEXT_ALIGNMENT_CENTER;
            case END:
                return View.TEXT_ALIGNMENT_VIEW_END;
        }
    }

    /**
     * Read by getGravityInt. When it is false, START maps to LEFT and END maps to RIGHT.
     */
    private final static boolean a = Build.VERSION.SDK_INT >= 17;
}
