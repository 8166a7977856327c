/*
 * Runs once a boost has finished and shows the resulting RAM usage on the host: it sets the
 * clock's target percent, swaps the boost label for the percent text and shows a long toast.
 */
package lanbetra.toolbox.full.widget;

import android.view.View;
import android.widget.Toast;

import base.util.CustomToast;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.boost.BoostDataManager;

class BoostProgressUpdater implements Runnable {
	final BoostFinishListener owner;
	BoostProgressUpdater(BoostFinishListener o) { owner = o; };
	@Override
	public void run() {
		long freeRam = BoostDataManager.getInstance(owner.host.getContext()).freeRam;
		long totalRam = BoostDataManager.getInstance(owner.host.getContext()).totalRam;
		// For total 4000 and free 1000 this gives (3000 * 100.0) / 4000 = 75.
		int percent = (int) ((totalRam - freeRam) * 100.0F / totalRam);
		owner.host.clock_cv.setTargetPercent(percent);
		owner.host.boost_tv.setVisibility(View.INVISIBLE);
		owner.host.mPercentTextView.setVisibility(View.VISIBLE);
		owner.host.mPercentTextView.setCustomText("" + percent);
		CustomToast.makeToast(owner.host.getContext(), owner.host.getString(R.string.boost_done), Toast.LENGTH_LONG).show();
		
	}
	
}
