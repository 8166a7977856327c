/*
 * Runnable that asks the FullScreenAdManager singleton to dismiss its full-screen ad for the
 * stored host activity.
 */
package lanbetra.toolbox.full;

import android.app.Activity;

import lanbetra.luckad.ad.FullScreenAdManager;

class ShowAdRunnable implements Runnable {

    final ResultCleanActivity activity;
    final Activity hostActivity;

    ShowAdRunnable(ResultCleanActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void run() {
        FullScreenAdManager.getInstance().dismissFullAd(hostActivity);
    }
}
