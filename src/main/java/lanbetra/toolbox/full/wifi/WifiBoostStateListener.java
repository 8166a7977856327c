/*
 * Reacts to boost state machine transitions by updating the fragment's header, result and
 * background views, with states given as plain ints. Entering 20 shows the header's result state
 * on the main boost color. Entering 40 stops the loading view, shows the result view, tracks the
 * result page and stops the header animation. Exiting 40 resets the screen to its starting look.
 * Exits of 20 and 30 pass the state to the header, and the exit of 10 updates the status text.
 */
package lanbetra.toolbox.full.wifi;

import android.view.View;
import android.widget.TextView;

import base.android.view.ShadowDigitView;
import base.util.ui.track.TrackManager;

import com.cyraren.applocker.R;

import lanbetra.toolbox.full.boost.BoostStateMachine;
import lanbetra.toolbox.full.iconicdroid.Toolbox;

import lib.anim.core.AnimationState;
import lib.anim.view.ViewAlphaHelper;

class WifiBoostStateListener implements BoostStateMachine.BoostStateListener {
    final WifiBoostFragment fragment;

    WifiBoostStateListener(WifiBoostFragment wifi) {
        fragment = wifi;
    }

    @Override
    public void onStateEnter(int state, AnimationState model) {
        if (20 == state) {
            fragment.headerController.onResultState(state, model);
            fragment.backgroundView.setBackgroundColor(fragment.t().getResources().getColor(R.color.boost_main_color));
        } else if (40 == state) {
            // The loading view is stopped inside a try block, so a failure there is only printed,
            // and the result view is still shown.
            try {
                if (fragment.loadingView != null)
                    fragment.loadingView.stop();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            fragment.resultController.onStateEnter(state, model);
            fragment.resultView.setVisibility(View.VISIBLE);
            TrackManager.getInstance(fragment.m()).trackPage("v8_boost_result");
            if (fragment.headerController != null)
                fragment.headerController.stopAnimation();
        }
    }

    @Override
    public void onStateExit(int state, AnimationState model) {
        if (20 == state) {
            fragment.headerController.onStateChanged(state, model);
            // Leaving 20 notifies both controllers, the header first.
            fragment.resultController.onStateExit(state, model);
        } else if (30 == state) {
            fragment.headerController.onStateChanged(state, model);
        } else if (40 == state) {
            fragment.resultController.getAnimation().stop();
            fragment.contentView.setVisibility(View.GONE);
            fragment.resultView.setVisibility(View.GONE);
            fragment.iconText.setText(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT.getFormattedName());
            fragment.iconText.setTag(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT.getFormattedName());
            fragment.tipView.setVisibility(View.GONE);
            // Alpha goes back to 0, and the position runnable later raises it to 1 when it aligns
            // the view again.
            ViewAlphaHelper.setAlpha(fragment.resultView, 0.0F);
            fragment.backgroundView.setBackgroundColor(fragment.t().getResources().getColor(R.color.boost_bg));
        } else if (10 == state) {
            // Below API 26 the status text is hidden and the header counts up the freed size on
            // that view; from API 26 on, the same view shows the boosting label instead.
            if (!ShadowDigitView.isApi26OrAbove()) {
                TextView status = (TextView) fragment.headerController.window.host.findViewById(R.id.tv_status);
                status.setVisibility(View.GONE);
                fragment.headerController.animateCount(status, fragment.headerController.freedSize);
            } else {
                ((TextView) fragment.headerController.window.host.findViewById(R.id.tv_status)).setText(R.string.widget_tap_boosting);
            }
        }
    }
}
