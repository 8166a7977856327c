/*
 * Registers a GlobalLayoutRunner, built from the view and task, as a global layout listener on
 * that view's tree observer.
 */
package lanbetra.toolbox.full.boost.anim;

import android.view.View;

public class ViewLayoutUtils {
    public static void addOnLayoutListener(View view, Runnable task) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutRunner(view,task));
    }
}
