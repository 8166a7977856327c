/*
 * Provides no-op applyCompat entry points for an activity and an activity group.
 */
package base.util.ui.activity;

import android.app.Activity;
import android.app.ActivityGroup;

public class ActivityCompat {
    public ActivityCompat() {
    }

    public static void applyCompat(Activity activity) {
    }

    public static void applyCompat(ActivityGroup group) {
    }
}
