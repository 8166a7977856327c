/*
 * Fragment base that reports a screen view from onCreate and a click for every view it listens to.
 * Both go to the shared TrackManager, using the host activity as context and the name from
 * getTrackModule. Overriding isTrackEnabled to return false stops both.
 */
package base.util.ui.track;

import android.os.Bundle;
import android.view.View;

import base.util.ui.fragment.BaseFragment;

public abstract class BaseTrackFragment extends BaseFragment implements Trackable,
        View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (isTrackEnabled()) {
            TrackManager.getInstance(getActivity()).trackClick(getTrackModule(), v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTrackEnabled()) {
            TrackManager.getInstance(getActivity()).trackScreen(getTrackModule());
        }
    }

    public boolean isTrackEnabled() {
        return true;
    }
}
