/*
 * Hides the soft keyboard whenever the view is touched. It returns false, so the touch still
 * reaches the view's normal handling.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final ApkManagerFragment.ListContext holder;

    HideKeyboardTouchListener(ApkManagerFragment.ListContext holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        holder.fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
