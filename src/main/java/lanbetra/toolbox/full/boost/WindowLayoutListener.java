/*
 * One-shot layout listener. On the first global layout pass it unregisters itself, then stores the
 * window's content view height and half of that height in BoostPlusAnimWindow.
 */
package lanbetra.toolbox.full.boost;

import android.os.Build;
import android.view.ViewTreeObserver;

class WindowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final BoostPlusAnimWindow window;
    WindowLayoutListener(BoostPlusAnimWindow window){this.window=window;}
        @Override
        public void onGlobalLayout() {
            // removeOnGlobalLayoutListener exists from API 16, the level after
            // ICE_CREAM_SANDWICH_MR1; older versions only have the deprecated
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
                window.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }else{
                window.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            // Reading the height inside the layout callback means the content view has already
            // been laid out, so getHeight reports its real size rather than 0.
            window.contentHeight = window.contentView.getHeight();
            window.halfHeight = window.contentHeight / 2;
        }
    }
