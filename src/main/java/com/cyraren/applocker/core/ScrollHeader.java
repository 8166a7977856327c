/*
 * Manages the drag area below the result panel: a progress view, an observable scroll view, a
 * footer and a drag hint, all found in the root view by id. setupScroll must run before
 * applyParallax because it sets headerHeight, which bounds the scroll used for the fade.
 * applyParallax reads the presenter's panel views, fading and lifting them as the user scrolls and
 * fading a second view in. createShowAnimator slides the scroll view up into place, and the phase
 * callbacks switch the four views' visibility.
 */
package com.cyraren.applocker.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.cyraren.applocker.R;
import com.cyraren.applocker.function.util.MathUtils;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

public class ScrollHeader {

    /**
     * The constructor casts the given view, so a root that is not a ViewGroup throws
     * ClassCastException.
     */
    public final ViewGroup rootView;
    public View progressView;
    /**
     * Scroll function
     */
    public ObservableScrollView scrollView;
    /**
     * Footer view
     */
    public View footerView;
    /**
     * Hint of drag down
     */
    public View hintView;

    /**
     * Header height
     */
    public int headerHeight;
    /**
     * Scroll factor
     */
    public float scrollFactor;
    /**
     * Listener
     */
    ResultPresenter.StepListener stepListener;

    /**
     * Each id is looked up in the root view; if an id is missing the field stays null and later
     * calls on it throw.
     */
    public ScrollHeader(View rootView) {
        this.rootView = (ViewGroup) rootView;
        this.progressView = findView(R.id.draglayout_progress);
        this.scrollView = (ObservableScrollView) findView(R.id.draglayout_scroll);
        this.footerView = findView(R.id.draglayout_footer);
        this.hintView = findView(R.id.draglayout_hint);
    }

    /**
     * Stored for ScrollAnimListener, which reads it when the show animation starts and ends.
     */
    public void setStepListener(ResultPresenter.StepListener listener) {
        this.stepListener = listener;
    }

    public Context getContext() {
        return this.rootView.getContext();
    }

    public Resources getResources2() {
        return getContext().getResources();
    }

    public void setupScroll(ObservableScrollViewCallbacks callbacks) {
        // Progress stays hidden until phase 20 or the end of the show animation makes it visible.
        this.progressView.setVisibility(View.GONE);
        this.headerHeight = getResources2().getDimensionPixelSize(R.dimen.draglayout_view_size);
        // The footer's layout height is set to the header size, which takes effect on the next
        // layout pass.
        this.footerView.getLayoutParams().height = this.headerHeight;
        this.scrollView.setScrollViewCallbacks(callbacks);
    }

    /**
     * Only phase 20 does anything: progress is shown and the hint, scroll and footer are hidden.
     */
    public void onPhaseChanged(int nextPhase, Animator animator) {
        if (20 == nextPhase) {
            progressView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
        }
    }

    private View findView(int res) {
        return this.rootView.findViewById(res);
    }

    /**
     * The root's layout params must be RelativeLayout.LayoutParams, or the cast throws; only the
     * top margin is changed.
     */
    public ScrollHeader(View rootView, int topMargin) {
        this(rootView);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.rootView.getLayoutParams();
        params.topMargin = topMargin;
        this.rootView.setLayoutParams(params);
    }

    public void applyParallax(ResultPresenter holder, View parallaxView) {
        int scrollY = this.scrollView.getCurrentScrollY();

        // Move footer view for parallaxing
        ViewHelper.setTranslationY(footerView, -scrollY);

        // Fade and move the result panel
        scrollY = (int) ScrollUtils.getFloat(scrollY, 0, this.headerHeight);
        // scrollY is now limited to 0 to headerHeight; spiralRadius is half the gap between the
        // spiral's bottom and the secondary text's bottom.
        int spiralBottom = holder.panel.spiralBackground.getBottom();
        int spiralRadius = (spiralBottom - holder.panel.secondaryText.getBottom()) / 2;
        // Alpha falls linearly from 1 to 0 across one radius of scroll, e.g. a radius of 200 and a
        // scroll of 50 give 0.75, and a scroll of 200 or more gives 0; the float division throws
        // nothing when the radius is 0.
        float alpha = MathUtils.clamp(0, 1 - (float) scrollY / spiralRadius, 1);
        ViewHelper.setAlpha(holder.panel.iconImage, alpha);
        ViewHelper.setAlpha(holder.panel.primaryText, alpha);
        ViewHelper.setAlpha(holder.panel.headerLayout, alpha);

        // iconOffset is the header bottom less half the secondary text height, minus the icon
        // text's bottom less half its height.
        int iconOffset = (holder.panel.headerLayout.getBottom() -
                holder.panel.secondaryText.getHeight()/2)
                - (holder.panel.iconTextView.getBottom()
                - holder.panel.iconTextView.getHeight()/2);
        MathUtils.clamp(-scrollFactor, -scrollY * 2, 0F);
        // The icon and header rise by a quarter of the scroll, using integer division, e.g. 100 px
        // gives -25, kept between -iconOffset and 0.
        float yOffset = MathUtils.clamp(-iconOffset, -scrollY/4, 0L);
        ViewHelper.setTranslationY(holder.panel.iconImage, yOffset);
        ViewHelper.setTranslationY(holder.panel.headerLayout, yOffset);

        // The parallax view fades in as the panel fades out, e.g. panel alpha 0.75 gives it 0.25.
        ViewHelper.setAlpha(parallaxView, 1 - alpha);
    }

    /**
     * Reads the root height at call time, so it must be called after layout; a height of 0 gives
     * no slide. The scroll view moves up from one root height below to 0 over 800 ms while its
     * alpha keyframes 0, 0, 0, 0, 1 keep it transparent for the first three quarters and fade it
     * in over the last quarter.
     */
    public AnimatorSet createShowAnimator() {
        final int height = rootView.getHeight();
        final ObjectAnimator yAnim = ObjectAnimator.ofPropertyValuesHolder(scrollView,
                new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat("translationY", new float[] { height, 0f })});
        final ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(scrollView,
                new PropertyValuesHolder[] {PropertyValuesHolder.ofFloat("alpha", new float[] { 0f, 0f, 0f, 0f, 1f })});
        final AnimatorSet animator = new AnimatorSet();
        animator.playTogether(yAnim, alphaAnim);
        animator.setDuration(800L);
        animator.addListener(new ScrollAnimListener(this));
        return animator;
    }

    /**
     * Only phase 40 does anything: the hint, progress, scroll and footer views are all made
     * visible.
     */
    public void onPhaseShown(int phase, Animator animator) {
        if (40 == phase) {
            hintView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            int visibility = hintView.getVisibility();
        }
    }
}
