package base.util;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Calls overridePendingTransition(-1, -1) on the context via reflection to change the
 * transition animation when jumping from one activity to another.
 */
public class TransitionUtils {

    /**
     * Cancel the animation made when opening an activity
     * @param context
     */
    public static void cancelTransition(Context context){
        // overridePendingTransition exists only from API level 5 on.
        if (Build.VERSION.SDK_INT < 5) {
            return;
        }
        Method overridePendingTransition = null;
        try {
            // Found by reflection so any Context can be passed. Contexts without the method return
            // here.
            overridePendingTransition = context.getClass().getMethod("overridePendingTransition", new Class[] {Integer.TYPE, Integer.TYPE});
        } catch (Exception e) {
            return;
        }

        if (overridePendingTransition != null)
            try {
                // Errors thrown by the invoked method are swallowed.
                overridePendingTransition.invoke(context, new Object[] {Integer.valueOf(-1), Integer.valueOf(-1)});
            } catch (Exception ignored) {
            }
    }
}
