/*
 * Wraps the view and runnable in a LayoutRunnableListener and registers it on the view's tree
 * observer, which ties the work to global layout passes.
 */
package lanbetra.toolbox.full.boost.animation;

import android.view.View;

public class ViewLayoutUtils {

    public static void runOnGlobalLayout(View view, Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRunnableListener(view, runnable));
    }
}
