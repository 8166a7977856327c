/*
 * Hides the soft keyboard from the touched view's window on any touch.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final ApkManagerFragment.ApkListState owner;

    HideKeyboardOnTouchListener(ApkManagerFragment.ApkListState owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.fragment.mManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the view's usual handling still runs.
        return false;
    }
}
