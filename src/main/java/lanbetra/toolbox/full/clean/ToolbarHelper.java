/*
 * Static helpers that find toolbar views by id and change their visibility, text, text color,
 * background and click listeners. The views are the toolbar_ll container, the toolbar_button_ll
 * and toolbar_button2_ll buttons, and the two buttons' _tv labels. The try-wrapped helpers turn
 * any exception into a log entry through CleanState.logException, such as the NullPointerException
 * from a missing container. The helpers that take Object accept only an Activity or a
 * BaseFragment, do nothing for any other type or null, and let exceptions through.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import base.util.CleanState;
import base.util.ui.fragment.BaseFragment;

import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.baseresources.R;

/**
 * Helper class for managing the visibility and behavior of the toolbar,
 * including buttons and text elements within it.
 */
public class ToolbarHelper {
    /**
     * Log tag passed to every CleanState.logException call in this class.
     */
    private static final String TAG = "Ha";

    public static void reserveButton2Slot(BaseFragment fragment, boolean show) {
    }

    public static void reserveButtonSlot(BaseFragment fragment, boolean show) {
    }

    public static void reserveToolbarSlot(Activity activity, boolean show) {
    }

    /**
     * Finds the second button in an Activity or BaseFragment and gives it the blue selector
     * drawable from IconLoader.
     */
    public static void setButton2BlueBackground(Object obj) {
        LinearLayout layout = null;

        if (obj instanceof Activity) {
            layout = (LinearLayout) ((Activity) obj).findViewById(R.id.toolbar_button2_ll);
        } else if (obj instanceof BaseFragment) {
            layout = (LinearLayout) ((BaseFragment) obj).findViewById(R.id.toolbar_button2_ll);
        }
        if (layout != null) {
            layout.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.drawable.v6_toolbar_btn_blue_selector));
        }
    }

    /**
     * Enables or disables the second button inside viewContainer. A null container throws inside
     * the try and is only logged.
     */
    public static void setButton2Enabled(View viewContainer, boolean enabled) {
        try {
            LinearLayout button2 = viewContainer.findViewById(R.id.toolbar_button2_ll);
            if (button2 != null) {
                button2.setEnabled(enabled);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Resolves toolbar_ll in the activity and delegates. A missing container reaches the View
     * overload as null, where the lookup fails and is logged.
     */
    public static void setButton2Visible(Activity activity, boolean isVisible) {
        try {
            View viewContainer = activity.findViewById(R.id.toolbar_ll);
            setButton2Visible(viewContainer, isVisible);
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Hiding uses GONE, so the first button gives up its layout space instead of leaving a gap.
     */
    public static void setButtonVisible(View viewContainer, boolean isVisible) {
        try {
            LinearLayout li = viewContainer.findViewById(R.id.toolbar_button_ll);
            if (li != null) {
                li.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * A null view is ignored without logging. Hiding uses GONE, like the other visibility helpers.
     */
    public static void setViewVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the fragment's whole toolbar_ll. A null fragment or a missing toolbar changes
     * nothing, and no try block is used.
     */
    public static void setToolbarVisible(BaseFragment fragment, boolean isVisible) {
        if (fragment != null) {
            View toolbarView = (View) fragment.findViewById(R.id.toolbar_ll);
            setViewVisible(toolbarView, isVisible);
        }
    }

    /**
     * Gives the first button the white selector drawable, for an Activity or BaseFragment only.
     */
    public static void setButtonWhiteBackground(Object obj) {
        LinearLayout layout = null;
        if (obj instanceof Activity) {
            layout = (LinearLayout) ((Activity) obj).findViewById(R.id.toolbar_button_ll);
        } else if (obj instanceof BaseFragment) {
            layout = (LinearLayout) ((BaseFragment) obj).findViewById(R.id.toolbar_button_ll);
        }

        if (layout != null) {
            layout.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.drawable.v6_toolbar_btn_white_selector));
        }
    }

    /**
     * Registers one listener on both buttons, so the listener has to tell them apart by the
     * clicked view, for example by its id. A missing button is skipped. A null view throws on the
     * first lookup, so neither listener is set and the error is logged.
     */
    public static void setButtonClickListeners(View view, View.OnClickListener onClickListener) {
        try {
            LinearLayout firstButton = view.findViewById(R.id.toolbar_button_ll);
            if (firstButton != null) {
                firstButton.setOnClickListener(onClickListener);
            }
            LinearLayout secondButton = view.findViewById(R.id.toolbar_button2_ll);
            if (secondButton != null) {
                secondButton.setOnClickListener(onClickListener);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Sets the first button's label inside viewContainer. setToolbarButtonText and the Activity
     * overload of setToolbarText call it.
     */
    public static void setButtonText(View viewContainer, String toolbarText) {
        try {
            TextView textView = viewContainer.findViewById(R.id.toolbar_button_tv);
            if (textView != null) {
                textView.setText(toolbarText);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Blue counterpart of setButtonWhiteBackground for the first button.
     */
    public static void setButtonBlueBackground(Object obj) {
        LinearLayout layout = null;
        if (obj instanceof Activity) {
            layout = (LinearLayout) ((Activity) obj).findViewById(R.id.toolbar_button_ll);
        } else if (obj instanceof BaseFragment) {
            layout = (LinearLayout) ((BaseFragment) obj).findViewById(R.id.toolbar_button_ll);
        }

        if (layout != null) {
            layout.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.drawable.v6_toolbar_btn_blue_selector));
        }
    }

    /**
     * Shows or hides the first button in the fragment's toolbar_ll. A failure in either lookup is
     * logged.
     */
    public static void setToolbarButtonVisible(BaseFragment fragment, boolean isVisible) {
        try {
            View toolbarView = fragment.findViewById(R.id.toolbar_ll);
            setButtonVisible(toolbarView, isVisible);
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Writes the first button's label inside the fragment's toolbar_ll.
     */
    public static void setToolbarButtonText(BaseFragment fragment, String toolbarText) {
        try {
            View viewContainer = fragment.findViewById(R.id.toolbar_ll);
            setButtonText(viewContainer, toolbarText);
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Resolves the color resource through IconLoader first, then applies the value to the first
     * button's label.
     */
    public static void setButtonTextColorRes(Object obj, @ColorRes int res) {
        setButtonTextColor(obj, resolveColor(res));
    }

    /**
     * Shows or hides the second button. Both setButton2Visible(Activity) and
     * setToolbarButton2Visible use it.
     */
    public static void setButton2Visible(View viewContainer, boolean isVisible) {
        try {
            LinearLayout button2 = viewContainer.findViewById(R.id.toolbar_button2_ll);
            if (button2 != null) {
                button2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Writes the first button's label inside the activity's toolbar_ll, through setButtonText.
     */
    public static void setToolbarText(Activity activity, String toolbarText) {
        try {
            View viewContainer = activity.findViewById(R.id.toolbar_ll);
            setButtonText(viewContainer, toolbarText);
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Applies an already resolved color int to the first button's label. Resource ids go through
     * setButtonTextColorRes instead.
     */
    public static void setButtonTextColor(Object obj, int color) {
        TextView textView = null;
        if (obj instanceof Activity) {
            textView = (TextView) ((Activity) obj).findViewById(R.id.toolbar_button_tv);
        } else if (obj instanceof BaseFragment) {
            textView = (TextView) ((BaseFragment) obj).findViewById(R.id.toolbar_button_tv);
        }

        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Attaches one click listener to both buttons inside the activity's toolbar_ll.
     */
    public static void setToolbarClickListeners(Activity activity, View.OnClickListener clickListener) {
        try {
            View viewContainer = activity.findViewById(R.id.toolbar_ll);
            setButtonClickListeners(viewContainer, clickListener);
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * This fragment overload writes the second button's label (toolbar_button2_tv) through
     * setButton2Text.
     */
    public static void setToolbarText(BaseFragment fragment, String toolbarText) {
        try {
            View viewContainer = fragment.findViewById(R.id.toolbar_ll);
            setButton2Text(viewContainer, toolbarText);
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Gives the second button the white selector drawable, with the same Activity or BaseFragment
     * dispatch as the other background setters.
     */
    public static void setButton2WhiteBackground(Object obj) {
        LinearLayout layout = null;
        if (obj instanceof Activity) {
            layout = (LinearLayout) ((Activity) obj).findViewById(R.id.toolbar_button2_ll);
        } else if (obj instanceof BaseFragment) {
            layout = (LinearLayout) ((BaseFragment) obj).findViewById(R.id.toolbar_button2_ll);
        }
        if (layout != null) {
            layout.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.drawable.v6_toolbar_btn_white_selector));
        }
    }

    /**
     * Sets the second button's label inside viewContainer.
     */
    public static void setButton2Text(View viewContainer, String toolbarText) {
        try {
            TextView textView = viewContainer.findViewById(R.id.toolbar_button2_tv);
            if (textView != null) {
                textView.setText(toolbarText);
            }
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Shows or hides the second button in the fragment's toolbar_ll.
     */
    public static void setToolbarButton2Visible(BaseFragment fragment, boolean isVisible) {
        try {
            View viewContainer = fragment.findViewById(R.id.toolbar_ll);
            setButton2Visible(viewContainer, isVisible);
        } catch (Exception e) {
            CleanState.logException(TAG, e);
        }
    }

    /**
     * Second-button counterpart of setButtonTextColorRes.
     */
    public static void setButton2TextColorRes(Object obj, @ColorRes int res) {
        setButton2TextColor(obj, resolveColor(res));
    }

    /**
     * Turns a color resource id into a color value through the IconLoader singleton. Both ColorRes
     * setters depend on it.
     */
    @ColorRes
    private static int resolveColor(@ColorRes int res) {
        return IconLoader.getInstance().getColor(res);
    }

    /**
     * Applies a resolved color int to the second button's label for an Activity or BaseFragment,
     * without any exception handling.
     */
    public static void setButton2TextColor(Object obj, int color) {
        TextView textView = null;
        if (obj instanceof Activity) {
            textView = (TextView) ((Activity) obj).findViewById(R.id.toolbar_button2_tv);
        } else if (obj instanceof BaseFragment) {
            textView = (TextView) ((BaseFragment) obj).findViewById(R.id.toolbar_button2_tv);
        }

        if (textView != null) {
            textView.setTextColor(color);
        }
    }
}
