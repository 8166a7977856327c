/*
 * End listener that applies the title and subtitle it captured at construction to the panel's
 * primary and secondary text once its animation finishes. The primary text is hidden when the
 * title is null or empty and shown otherwise. The secondary text is always shown, and any error
 * while updating is swallowed.
 */
package com.cyraren.applocker.core;

import android.text.TextUtils;
import android.view.View;

import com.nineoldandroids.animation.Animator;

class TextUpdateListener implements Animator.AnimatorListener {

    final BoostAnimHolder panel;

    final CharSequence title;

    final CharSequence subtitle;

    TextUpdateListener(BoostAnimHolder panel, CharSequence title, CharSequence subtitle) {
        this.panel = panel;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        try {
            // TextUtils.isEmpty treats null and "" alike, so the "" that describeDetail returns
            // for step 47 hides the title.
            if(TextUtils.isEmpty(title)) {
                panel.primaryText.setVisibility(View.GONE);
            } else {
                panel.primaryText.setVisibility(View.VISIBLE);
            }

            // Shown even when the subtitle is empty, unlike the primary text.
            panel.secondaryText.setVisibility(View.VISIBLE);

            // If one of these calls throws, the catch leaves the views partly updated.
            panel.primaryText.setText(title);
            panel.secondaryText.setText(subtitle);
        } catch (Throwable e) {
            // Ignore
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
