package base.util.ui.activity;

import android.app.Activity;
import android.app.ActivityGroup;

/**
 * Theme hooks called by the base activities; both are currently no-ops.
 */
public class ActivityThemeHelper {
	
	public static void applyTheme(final Activity activity) {
	}
	
	/**
	 * Overloads are chosen at compile time, so the base activities, passing this, use the Activity
	 * version.
	 */
	public static void applyTheme(final ActivityGroup activityGroup) {
	}
}
