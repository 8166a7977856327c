/*
 * Click handler for the boost page. A click on the title item finishes the activity. Clicks on the
 * boost views call startBoost and always log the page event, whether or not a boost actually
 * starts.
 */
package lanbetra.toolbox.full.wifi;

import android.view.View;

import app.analytics.EventLogger;
import base.util.CustomToast;
import lanbetra.toolbox.full.R;

class WifiBoostClickListener implements View.OnClickListener {
    final WifiBoostFragment fragment;

    WifiBoostClickListener(WifiBoostFragment wifiBoostFragment) {
        this.fragment = wifiBoostFragment;
    }

    private void startBoost() {
        WifiBoostFragment wifiBoostFragment = this.fragment;
        // A boost starts only when neither the update task nor an earlier boost task is running;
        // in any other case the click only logs the page event.
        if (!wifiBoostFragment.isTaskRunning(wifiBoostFragment.mUpdateTask)) {
            WifiBoostFragment wifiBoostFragment2 = this.fragment;
            if (!wifiBoostFragment2.isTaskRunning(wifiBoostFragment2.mBoostTask)) {
                // An adapter with nothing selected shows a toast instead of boosting, while a null
                // adapter does not block the boost.
                if (this.fragment.mAdapter != null && this.fragment.mAdapter.getSelectedCount() == 0) {
                    CustomToast.showResource(this.fragment.getContext(), 2131624724, 0);
                    return;
                }
                this.fragment.mBoostTask = this.fragment.new BoostTask();
                this.fragment.mBoostTask.execute(new Void[0]);
                EventLogger.logEvent(this.fragment.getContext(), "v8_boost_boostbutton");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after the fragment is detached or has lost its activity are ignored.
        if (!this.fragment.isAdded()) {
            return;
        }
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (view.getId() == R.id.category_item_title) {
            this.fragment.getActivity().finish();
        } else if (view.getId() != 2131231387
                && (view.getId() == 2131231811 || view.getId() == 2131231812 || view.getId() == R.id.item_container)) {
            startBoost();
            EventLogger.logEvent(this.fragment.getContext(), "v8_boostpage_boost");
        }
    }
}
