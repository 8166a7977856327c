/*
 * Process-wide singleton that the tracking base classes call for screen and click events. It keeps
 * the context from its first creation. trackScreen and trackClick have empty bodies, so calls have
 * no effect.
 */
package base.util.ui.track;

import android.content.Context;
import android.view.View;

public class TrackManager {

    private static TrackManager instance;
    private Context context;

    private TrackManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is stored. Once the instance exists, later context arguments
     * are ignored.
     */
    public static TrackManager getInstance(Context context) {
        if (null == instance) {
            instance = new TrackManager(context);
        }
        return instance;
    }

    public void trackScreen(String pageName) {
    }

    public void trackClick(String pageName, View view) {

    }

}
