/*
 * Runnable that, when run, shows the exit dialog for the held MainPageActivity's activity, passing
 * true.
 */
package com.cyraren.applocker.activity;

import com.cyraren.applocker.util.ExitDialogHelper;

class MainPageRefresher implements Runnable{
    final MainPageActivity activity;
    MainPageRefresher(MainPageActivity myActivity) {
        activity = myActivity;
    }
    @Override
    public void run(){
        ExitDialogHelper.showExitDialog(activity.getActivity(),true);
    }
}
