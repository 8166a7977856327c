/*
 * After a boost, reads RAM figures from the shared BoostDataManager and sets the widget's memory
 * bar and percent text to the used share. It then hides the boosting message and shows a long
 * toast.
 */
package lanbetra.toolbox.full.widget;

import android.view.View;
import android.widget.Toast;

import base.util.CustomToast;

import com.cyraren.applocker.R;

import lanbetra.toolbox.full.boost.BoostDataManager;

/**
 * This runs one second after the boost animation ends. It shows the used percent from BoostDataManager
 * and replaces the boosting text with it.
 */
class BoostResultUpdater implements Runnable {
    final AnimationCallback callback;

    BoostResultUpdater(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        long freeRam = BoostDataManager.getInstance(callback.widget.getActivityContext()).freeRam;
        long totalRam = BoostDataManager.getInstance(callback.widget.getActivityContext()).totalRam;
        // Float math keeps the fraction before truncation, e.g. total 4000 and free 1000 give 3000
        // * 100.0 / 4000 = 75.
        int percent = (int) ((totalRam - freeRam) * 100.0f / totalRam);
        callback.widget.memoryProgress.setTargetPercent(percent);
        callback.widget.boostingText.setVisibility(View.INVISIBLE);
        callback.widget.percentView.setVisibility(View.VISIBLE);
        callback.widget.percentView.setCustomText(percent +"");
        String tips = callback.widget.getString(R.string.widget_tap_boosted);
        CustomToast.makeToast(callback.widget.getActivityContext(), tips, Toast.LENGTH_LONG).show();
    }
}
