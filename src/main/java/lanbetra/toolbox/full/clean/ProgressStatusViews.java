/*
 * Static helpers that update the progress and status-bar views of an Activity or BaseFragment,
 * finding each view by resource id. Most methods wrap their work in try/catch and log any
 * exception under the Da tag instead of throwing, so a missing or wrongly typed view leaves the
 * screen unchanged. Activity and fragment overloads build a label from a string resource, then ":
 * ", then the given text, and hand it to the View-based setter.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.ErrorLog;
import base.util.ui.fragment.BaseFragment;
import com.cyraren.applocker.R;

public class ProgressStatusViews {

    private static final String TAG = "Da";

    public static void setProgressVisible(Activity activity, boolean isVisible) {
        setViewVisible(activity.findViewById(R.id.progressbar_fl), isVisible);
    }

    /**
     * Null views are skipped; the flag picks VISIBLE or GONE, so a hidden view also gives up its
     * layout space.
     */
    public static void setViewVisible(View view, boolean isVisible) {
        if (view == null) {
            return;
        }
        try {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    public static void setMemoryUsageText(Activity activity, String text) {
        // The status bar container is passed on; setStatusRightText finds statusbar_right_tv
        // inside it and shows the label, a colon and the text.
        setStatusRightText(activity.findViewById(R.id.statusbar_ll), activity.getString(R.string.memory_usage) + ": " + text);
    }

    public static void setProgressVisible(BaseFragment fragment, boolean isVisible) {
        // The progressbar_fl frame is found first and then the circular bar inside it; a null
        // frame raises an exception that setCircleProgressVisible catches and logs.
        setCircleProgressVisible(fragment.findViewById(R.id.progressbar_fl), isVisible);
    }

    public static void setCircleProgressVisible(View container, boolean isVisible) {
        try {
            // There is no null check here, unlike setViewVisible; a missing bar throws inside the
            // try and is logged.
            ProgressBar progressBar = (ProgressBar) container.findViewById(R.id.progressbar_circle_pb);
            if (isVisible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    public static void setInstallerStatusText(Activity activity, String text) {
        setStatusLeftText(activity.findViewById(R.id.statusbar_ll), activity.getString(R.string.installer_status_amount) + ": " + text);
    }

    public static void setStatusRightText(View container, String text) {
        try {
            TextView view = (TextView) container.findViewById(R.id.statusbar_right_tv);
            if (view != null) {
                // The view is made visible as well as filled, so a label that the layout hides
                // appears on its first update.
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            }
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    public static void setScanningText(Activity activity, String text) {
        // The view passed is progressbar_tv itself; setProgressText then searches its subtree, and
        // the platform's findViewById includes the view itself when the ids match.
        setProgressText(activity.findViewById(R.id.progressbar_tv), activity.getString(R.string.scanning) + ": " + text);
    }

    public static void setStatusLeftText(View container, String text) {
        try {
            TextView view = (TextView) container.findViewById(R.id.statusbar_left_tv);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            }
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    public static void setHorizontalProgress(BaseFragment fragment, int value, int total) {
        try {
            // The horizontal bar itself is passed as the container, so the lookup inside matches
            // the bar by its own id.
            setHorizontalProgress(fragment.findViewById(R.id.progressbar_horizontal_pb), value, total);
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    /**
     * Finds the view the same way as the fragment overload above, but toggles the whole
     * progressbar_fl frame rather than the circular bar inside it.
     */
    public static void setProgressVisible2(BaseFragment fragment, boolean isVisible) {
        setViewVisible(fragment.findViewById(R.id.progressbar_fl), isVisible);
    }

    public static void setHorizontalProgress(Activity activity, int value, int total) {
        setHorizontalProgress((View) activity.findViewById(R.id.progressbar_horizontal_pb), value, total);
    }

    public static void setHorizontalProgress(View container, int value, int total) {
        try {
            ProgressBar bar = (ProgressBar) container.findViewById(R.id.progressbar_horizontal_pb);
            if (bar != null) {
                bar.setProgress(value);
                bar.setMax(total);
            }
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    public static void setProgressText(View viewContainer, String text) {
        try {
            TextView view = (TextView) viewContainer.findViewById(R.id.progressbar_tv);
            if (view != null) {
                view.setText(text);
            }
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    /**
     * A null view is ignored; failures from setText are logged, not thrown.
     */
    public static void setText(TextView view, String text) {
        if (view != null) {
            try {
                view.setText(text);
            } catch (Exception e) {
                ErrorLog.log(TAG, e);
            }
        }
    }

    public static void setProgressAndMax(ProgressBar view, int progress, int max) {
        if (view != null) {
            try {
                view.setProgress(progress);
                view.setMax(max);
            } catch (Exception e) {
                ErrorLog.log(TAG, e);
            }
        }
    }

    /**
     * Accepts an Activity or an BaseFragment. Any other object leaves every view
     * unchanged.
     */
    public static void setStatusRightVisible(Object obj, boolean isVisible) {
        // A failed lookup is logged, and a missing statusbar_right_ll leaves the visibility as it
        // was.
        try {
            View view = null;
            if (obj instanceof Activity) {
                view = ((Activity) obj).findViewById(R.id.statusbar_right_ll);
            } else if (obj instanceof BaseFragment) {
                view = ((BaseFragment) obj).findViewById(R.id.statusbar_right_ll);
            }
            if (view != null) {
                view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    public static void setScanningText(BaseFragment fragment, String text) {
        try {
            // Both getString and the lookup run inside the try, so failures while building the
            // label are logged rather than thrown.
            setProgressText(fragment.findViewById(R.id.progressbar_tv), fragment.getString(R.string.scanning) + ": " + text);
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }
}
