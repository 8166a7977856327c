/*
 * Static helpers that update a shared progress and status-bar layout, found by fixed ids in an
 * Activity, a BaseFragment or a given View. The Activity and fragment entry points look up a
 * container, build label text as a string resource plus ": " plus the given text, and hand off to
 * View-level setters. Those setters wrap their work in try/catch and pass any exception to
 * CleanState.logException, so a missing view shows up as a log entry instead of a crash.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.CleanState;
import base.util.ui.fragment.BaseFragment;

import lanbetra.toolbox.full.baseresources.R;

public class ProgressViews {
    private static final String TAG = "Fa";

    /**
     * Toggles the whole progressbar_fl frame, while the BaseFragment overload below toggles only
     * the circular bar inside it.
     */
    public static void setProgressVisible(Activity activity, boolean visible) {
        setViewVisible(activity.findViewById(R.id.progressbar_fl), visible);
    }

    /**
     * A null view is ignored; any other view becomes VISIBLE or GONE, never INVISIBLE.
     */
    public static void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        try {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * The right status text becomes the memory_usage string followed by ": " and the text, so
     * "45%" is shown as that label then ": 45%".
     */
    public static void setMemoryUsageText(Activity activity, String text) {
        setStatusRightText(activity.findViewById(R.id.statusbar_ll), activity.getString(R.string.memory_usage) + ": " + text);
    }

    public static void setProgressVisible(BaseFragment fragment, boolean visible) {
        setCircleProgressVisible(fragment.findViewById(R.id.progressbar_fl), visible);
    }

    /**
     * There is no null check on view: a null view throws NullPointerException inside the try, and
     * that exception is only logged.
     */
    public static void setCircleProgressVisible(View view, boolean visible) {
        try {
            ProgressBar progressBar = view.findViewById(R.id.progressbar_circle_pb);
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    public static void setInstallerStatusText(Activity activity, String text) {
        setStatusLeftText(activity.findViewById(R.id.statusbar_ll), activity.getString(R.string.installer_status_amount) + ": " + text);
    }

    /**
     * The text view is made visible before its text is set, so text written here is not left
     * hidden; a missing statusbar_right_tv is skipped.
     */
    public static void setStatusRightText(View view, String text) {
        try {
            TextView textView = view.findViewById(R.id.statusbar_right_tv);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    public static void setScanningText(Activity activity, String text) {
        setProgressText(activity.findViewById(R.id.progressbar_tv), activity.getString(R.string.scanning) + ": " + text);
    }

    public static void setStatusLeftText(View view, String text) {
        try {
            TextView textView = view.findViewById(R.id.statusbar_left_tv);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Unlike the Activity overload, this one also catches failures from the fragment lookup
     * itself.
     */
    public static void setHorizontalProgress(BaseFragment fragment, int progress, int max) {
        try {
            setHorizontalProgress(fragment.findViewById(R.id.progressbar_horizontal_pb), progress, max);
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    public static void setProgressLayoutVisible(BaseFragment fragment, boolean visible) {
        setViewVisible(fragment.findViewById(R.id.progressbar_fl), visible);
    }

    /**
     * Passes the horizontal bar itself; the View overload then calls findViewById with the same
     * id, which on a View returns that view when its own id matches.
     */
    public static void setHorizontalProgress(Activity activity, int progress, int max) {
        setHorizontalProgress((View) activity.findViewById(R.id.progressbar_horizontal_pb), progress, max);

    }

    /**
     * Accepts either the bar or a parent that contains it, because of the self-or-descendant
     * lookup.
     */
    public static void setHorizontalProgress(View view, int progress, int max) {
        try {
            ProgressBar progressBar = view.findViewById(R.id.progressbar_horizontal_pb);
            if (progressBar != null) {
                progressBar.setProgress(progress);
                progressBar.setMax(max);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Uses the same self-or-descendant lookup, since the scanning callers pass progressbar_tv
     * itself.
     */
    public static void setProgressText(View view, String text) {
        try {
            TextView textView = view.findViewById(R.id.progressbar_tv);
            if (textView != null) {
                textView.setText(text);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Takes the widget directly rather than looking it up; null is skipped without logging.
     */
    public static void setTextSafely(TextView textView, String text) {
        if (textView != null) {
            try {
                textView.setText(text);
            } catch (Exception e) {
                CleanState.logException(TAG, e);
            }
        }
    }

    public static void setProgressSafely(ProgressBar progressBar, int progress, int max) {
        if (progressBar != null) {
            try {
                progressBar.setProgress(progress);
                progressBar.setMax(max);
            } catch (Exception e) {
                CleanState.logException(TAG, e);
            }
        }
    }

    /**
     * Accepts an Activity or a BaseFragment; any other object, or null, leaves view null and
     * changes nothing.
     */
    public static void setStatusRightVisible(Object target, boolean visible) {
        View view = null;
        try {
            if (target instanceof Activity) {
                view = ((Activity) target).findViewById(R.id.statusbar_right_ll);
            } else if (target instanceof BaseFragment) {
                view = ((BaseFragment) target).findViewById(R.id.statusbar_right_ll);
            }
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Unlike the Activity overload, exceptions from the lookup or from getString are caught here
     * too.
     */
    public static void setScanningText(BaseFragment fragment, String text) {
        try {
            setProgressText(fragment.findViewById(R.id.progressbar_tv), fragment.getString(R.string.scanning) + ": " + text);

        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }
}
