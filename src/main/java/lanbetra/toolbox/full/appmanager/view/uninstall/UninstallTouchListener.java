/*
 * Touch listener that hides the soft keyboard for the touched view's window on every touch event.
 */
package lanbetra.toolbox.full.appmanager.view.uninstall;

import android.view.MotionEvent;
import android.view.View;

class UninstallTouchListener implements View.OnTouchListener {
  final AppsFragment.UninstallListAdapter holder;

  UninstallTouchListener(AppsFragment.UninstallListAdapter holder) {
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    this.holder.fragment.mManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    // Returning false leaves the event unconsumed, so normal scrolling and clicks still happen.
    return false;
  }
}
