/*
 * Fragment-activity base with the same screen and click reporting as the other tracking bases, but
 * switched off by default. isTrackEnabled returns false here, so a subclass must override it to
 * return true before anything reaches TrackManager.
 */
package base.util.ui.track;

import android.os.Bundle;
import android.view.View;

import base.util.ui.activity.BaseFragmentActivity;

public abstract class BaseTrackFragmentActivity extends BaseFragmentActivity implements Trackable, View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (isTrackEnabled()) {
            TrackManager.getInstance(getContext()).trackClick(getTrackModule(), v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTrackEnabled()) {
            TrackManager.getInstance(getContext()).trackScreen(getTrackModule());
        }
    }

    public boolean isTrackEnabled() {
        return false;
    }

}
