/*
 * Preference-activity base that reports a screen view from onCreate and each click it receives to
 * TrackManager, under the name from getTrackModule. Both are skipped when isTrackEnabled returns
 * false.
 */
package base.util.ui.track;

import android.os.Bundle;
import android.view.View;

import base.util.ui.activity.BasePreferenceActivity;

public abstract class BaseTrackPreferenceActivity extends BasePreferenceActivity implements Trackable, View.OnClickListener {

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
        return true;
    }
}
