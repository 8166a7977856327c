/*
 * Logs every key action and finishes the UserFragment's host activity on a home key-down.
 * UserFragment.initView attaches it to its list, and it returns false, so no key event is
 * consumed.
 */
package com.cyraren.applocker.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

/**
 * Finishes the activity when the home key is pressed.
 */
class UserKeyListener implements View.OnKeyListener {
    final UserFragment fragment;

    UserKeyListener(UserFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Log.i("APPLOCK", "APPLOCK::" + keyEvent.getAction());
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            fragment.getActivity().finish();
        }
        return false;
    }
}
