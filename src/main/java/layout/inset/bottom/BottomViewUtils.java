/*
 * Reads the stable bottom inset from the decor view's root window insets: the space system bars
 * take at the bottom, whether or not they are showing.
 */
package layout.inset.bottom;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

/**
 * The bottom inset of the activity's window (a gesture bar or keyboard), in pixels.
 */
public class BottomViewUtils {

    /**
     * 0 before the window is attached.
     */
    public static int getBottomViewHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        return insets.getStableInsetBottom();
    }
}
