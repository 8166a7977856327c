/*
 * Responds to stage changes reported by BoostAnimController, keyed by the stage number i, by
 * moving the fragment's spiral and scroll presenters and changing its views. Entering stage 20
 * starts the spiral stage and sets the app bar to the highlight color. Entering stage 40 plays the
 * result animation, brings in the scroll stage and title, records the result screen, and then
 * releases the spiral presenter. Exits from stages 20, 30, 40 and 10 each end or reset their own
 * view state, and other stage numbers are ignored.
 */
package lanbetra.toolbox.full.wifi;

import android.view.View;
import android.widget.TextView;

import base.android.view.ShadowDigitView;
import base.util.ui.track.TrackManager;
import lanbetra.toolbox.full.boost.BoostAnimController;
import lanbetra.toolbox.full.iconicdroid.Toolbox;
import lib.anim.animation.AnimatorHandle;
import lib.anim.view.ViewProps;
import lanbetra.toolbox.full.R;

class WifiBoostCallback implements BoostAnimController.AnimationCallback {
    final WifiBoostFragment fragment;

    WifiBoostCallback(WifiBoostFragment wifiBoostFragment) {
        this.fragment = wifiBoostFragment;
    }

    @Override
    public void onEnter(int i, AnimatorHandle animator) {
        if (20 == i) {
            this.fragment.mActivitySpiralPresenter.startStage(i, animator);
            this.fragment.mAppbarView.setBackgroundColor(this.fragment.getContext().getResources().getColor(R.color.os_highlight_color));
        } else if (40 == i) {
            // A failure in the result animation is caught so the rest of the stage-40 work still
            // runs.
            try {
                if (this.fragment.mResultView != null) {
                    this.fragment.mResultView.playAnimation();
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            this.fragment.mActivityScrollPresenter.enterStage(i, animator);
            this.fragment.mTitleView.setVisibility(View.VISIBLE);
            TrackManager.getInstance(this.fragment.getActivity()).trackScreen("v8_boost_result");
            // The spiral presenter is released last, after the scroll presenter has entered this
            // stage.
            if (this.fragment.mActivitySpiralPresenter != null) {
                this.fragment.mActivitySpiralPresenter.release();
            }
        }
    }

    @Override
    public void onExit(int i, AnimatorHandle animator) {
        if (20 == i) {
            // Leaving stage 20 ends the spiral stage and also moves the scroll presenter out with
            // the same animator.
            this.fragment.mActivitySpiralPresenter.endStage(i, animator);
            this.fragment.mActivityScrollPresenter.exitStage(i, animator);
        } else if (30 == i) {
            this.fragment.mActivitySpiralPresenter.endStage(i, animator);
        } else if (40 == i) {
            // Leaving stage 40 resets the page: it collapses the scroll container, hides the list,
            // title and buttons, switches the menu to the shortcut icon, and sets the title alpha
            // to 0. WifiBoostLayoutRunnable later sets the alpha back to 1.
            this.fragment.mActivityScrollPresenter.getScrollContainer().collapse();
            this.fragment.mListView.setVisibility(View.GONE);
            this.fragment.mTitleView.setVisibility(View.GONE);
            this.fragment.mMenuView.setText(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT.getFormattedName());
            this.fragment.mMenuView.setTag(Toolbox.Icon.AIO_ICON_CREATE_SHORTCUT.getFormattedName());
            this.fragment.mButtonLayout.setVisibility(View.GONE);
            ViewProps.setAlpha(this.fragment.mTitleView, 0.0f);
            this.fragment.mAppbarView.setBackgroundColor(this.fragment.getContext().getResources().getColor(R.color.clean_music));
        } else if (10 == i) {
            // When isApi26OrAbove() is false, the label is hidden and reattached at the spiral
            // presenter's label anchor. Otherwise it keeps its place and only gets new text.
            if (!ShadowDigitView.isApi26OrAbove()) {
                TextView textView = (TextView) this.fragment.mActivitySpiralPresenter.spiralHolder.contentView.findViewById(2131231911);
                textView.setVisibility(View.GONE);
                this.fragment.mActivitySpiralPresenter.attachLabel(textView, this.fragment.mActivitySpiralPresenter.labelAnchor);
                return;
            }
            ((TextView) this.fragment.mActivitySpiralPresenter.spiralHolder.contentView.findViewById(2131231911)).setText(2131624998);
        }
    }
}
