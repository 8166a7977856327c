/*
 * Click listener that finishes its AccessibilityActivity. Any exception thrown by finish is caught
 * and printed, so the click never crashes the screen.
 */
package com.cyraren.applocker.activity;

import android.view.View;

class AccessibilityCloseListener implements View.OnClickListener {
    final AccessibilityActivity activity;

    AccessibilityCloseListener(AccessibilityActivity accessibilityactivity) {
        this.activity = accessibilityactivity;
    }

    @Override
    public void onClick(View v) {
        try{
        activity.finish();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
