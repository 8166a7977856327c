/*
 * Runnable that shows the shared InterstitialAdManager instance's ad over ownerActivity when it
 * runs. It is typically posted so the ad appears after a delay.
 */
package lanbetra.toolbox.full;

import android.app.Activity;

class ResultCleanAdTask implements Runnable{
    final ResultCleanActivity activity;
    final Activity ownerActivity;

    ResultCleanAdTask(ResultCleanActivity activity,Activity ownerActivity){
        this.activity = activity;
        this.ownerActivity = ownerActivity;
    }

    @Override
    public void run() {
        lanbetra.luckad.ad.InterstitialAdManager.getInstance().show(ownerActivity);
    }
}
