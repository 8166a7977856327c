/*
 * Drives the boost screen's animated header. It binds the header's child views, moves a floating
 * icon from a point on a circle into the SpiralBackground's centre, and finally shows a result
 * title and subtitle while changing the container's height. playPulse combines the spiral's start
 * and end animations; the listener attached to the end one shows the content and sends the first
 * RefreshHandler message. That handler rebuilds the icon animation every second until
 * stopAnimation removes its messages. refreshStatus gets its texts from BoostAnimController and
 * calls playTextAnimation, which combines the text part and the height part. At each stage a
 * listener object forwards a numbered step to the AnimationCallback given to setListener.
 */
package lanbetra.toolbox.full.boost;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.multlang.MultLangTextView;

import com.iconics.view.IconicsTextView;

import lanbetra.luckad.ad.FullScreenAdManager;
import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.boost.anim.PointFEvaluator;
import lanbetra.toolbox.full.boost.widget.SpiralBackground;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.ui.DisplayUtil;

public class BoostHeaderView {
    public SpiralBackground spiralBackground;
    IconicsTextView labelView;
    public RelativeLayout contentLayout;
    RelativeLayout headerLayout;
    ImageView iconImage;
    public TextView titleText;
    public TextView subtitleText;

    public ViewGroup adContainer;
    public ViewGroup container;
    /**
     * Receives the numbered onEnter and onExit steps from the listener objects below.
     * clearListener sets it to null, and each of those listeners checks for null before calling
     * it.
     */
    BoostAnimController.AnimationCallback listener;

    /**
     * The icon set most recently built by restartAnimation; restartAnimation and cancelAnimation
     * call b() on it before it is replaced or dropped.
     */
    private b.h.a.d_2 animator;
    BoostAnimController manager;

    private final MultLangTextView langText;

    public void setPaused(boolean paused) {
    }

    public void clearListener() {
        listener = null;
    }

    public void showAd() {
        FullScreenAdManager.getInstance().onStop();
    }

    /**
     * Each message restarts the icon animation and queues the next one a second later, so the loop
     * runs until stopAnimation clears the handler's messages.
     */
    Handler refreshHandler = new RefreshHandler(this);

    /**
     * pulseStartListener reports step 10 and pulseEndListener reports step 20, for the two parts
     * combined in playPulse.
     */
    b.h.a.a_2.a_3 pulseEndListener = new StartRadarListener(this);
    b.h.a.a_2.a_3 pulseStartListener = new StepListener(this);


    /**
     * Attached in stopAnimation to the spiral's stop set; it reports step 20 through onEnter.
     */
    b.h.a.a_2.a_3 iconEndListener = new EndStepListener(this);

    /**
     * textStartListener and heightStartListener report steps 30 and 40 for the two parts of
     * playTextAnimation, and iconStartListener reports step 21 for each icon set.
     */
    b.h.a.a_2.a_3 textStartListener = new SpiralFirstListener(this);
    b.h.a.a_2.a_3 heightStartListener = new SpiralSecondListener(this);
    b.h.a.a_2.a_3 iconStartListener = new SpiralThirdListener(this);
    private final View.OnClickListener clickListener = new ViewClickListener(this);

    /**
     * Does the same setup as the two-argument constructor, then moves the container down by top
     * pixels. The container's layout params must be RelativeLayout.LayoutParams, or the cast
     * throws.
     */
    public BoostHeaderView(Activity activity, View headerView, int top) {
        this(activity, headerView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
        params.topMargin = top;
        container.setLayoutParams(params);
    }

    public BoostHeaderView(Activity activity, View headerView) {
        this.container = (ViewGroup) headerView;
        spiralBackground = (SpiralBackground) container.findViewById(R.id.widgetSpiralBackground);
        labelView = (IconicsTextView) container.findViewById(R.id.clean_label_toolbar);
        contentLayout = (RelativeLayout) container.findViewById(R.id.header_content);
        headerLayout = (RelativeLayout) container.findViewById(R.id.clean_header);
        iconImage = (ImageView) container.findViewById(R.id.large_icon);
        titleText = (TextView) container.findViewById(R.id.cleaning_title);
        subtitleText = (TextView) container.findViewById(R.id.cleaning_subtitle);
        adContainer = (ViewGroup) container.findViewById(R.id.cleaning_ad_layout);

        spiralBackground.screenWidth = DisplayUtil.getScreenWidth(activity);
        spiralBackground.screenHeight = DisplayUtil.getScreenHeight(activity);
        // The rl_to view may be absent from the inflated layout, which is why its click listener
        // is attached only when the view is found.
        View view = headerView.findViewById(R.id.rl_to);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
        langText = (MultLangTextView) container.findViewById(R.id.clean_sub_title);
    }

    /**
     * Called from RefreshHandler once a second. It calls b() on the previous icon set before
     * building a new one, so this field holds only the latest set, then attaches iconStartListener
     * and calls f().
     */
    final void restartAnimation() {
        if (animator != null) {
            animator.b();
        }
        animator = buildIconAnimation();
        animator.a(iconStartListener);
        animator.f();
    }

    /**
     * Builds a value sequence from the container's current height to the boost_heights dimension.
     * HeightAnimListener copies each value into the container's layout height, and the sequence is
     * wrapped alone in a set so that it can be combined with the text set.
     */
    b.h.a.d_2 buildHeightAnimation() {
        final b.h.a.I animator = b.h.a.I.a(new int[]{container.getHeight(), getContext().getResources().getDimensionPixelSize(R.dimen.boost_heights)});
        animator.a(new HeightAnimListener(this));
        animator.a(500L);
        b.h.a.d_2 result = new b.h.a.d_2();
        result.a(new b.h.a.a_2[]{animator});
        return result;
    }

    Context getContext() {
        return container.getContext();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.b();
        }
    }

    /**
     * The spiral's stop set gets iconEndListener before f() is called. Removing all handler
     * messages afterwards stops restartAnimation from being called again.
     */
    public void stopAnimation() {
        b.h.a.d_2 set = spiralBackground.buildStopAnimation();
        set.a(iconEndListener);
        set.f();
        cancelAnimation();
        refreshHandler.removeCallbacksAndMessages(null);
    }

    public void setManager(BoostAnimController manager) {
        this.manager = manager;
    }

    public void setListener(BoostAnimController.AnimationCallback listener) {
        this.listener = listener;
    }

    /**
     * Combines three parts on one outer set: the icon's scale going from 0 to 1.8; the icon moving
     * left together with its scale going from 1.8 back to 1; and both texts' alpha going from 0 to
     * 1. TextRevealListener fills in the texts, and FadeInListener shows the icon and calls
     * showAd.
     */
    b.h.a.d_2 buildTextAnimation(CharSequence title, CharSequence subtitle) {
        b.h.a.d_2 scaleOut = new b.h.a.d_2();
        b.h.a.B scaleOutX = b.h.a.B.a("ScaleX", new float[]{0F, 1.8F});
        b.h.a.B scaleOutY = b.h.a.B.a("ScaleY", new float[]{0F, 1.8F});
        b.h.a.k scaleOutAnim = b.h.a.k.a(iconImage, new b.h.a.B[]{scaleOutX, scaleOutY});
        scaleOut.a(scaleOutAnim);

        b.h.a.d_2 scaleBack = new b.h.a.d_2();
        b.h.a.B scaleBackX = b.h.a.B.a("ScaleX", new float[]{1.8F, 1F});
        b.h.a.B scaleBackY = b.h.a.B.a("ScaleY", new float[]{1.8F, 1F});
        b.h.a.k scaleBackAnim = b.h.a.k.a(iconImage, new b.h.a.B[]{scaleBackX, scaleBackY});
        scaleBack.a(scaleBackAnim);

        int[] location = new int[2];
        iconImage.getLocationInWindow(location);
        // The shift is the icon's window x minus the label's width. An icon at x 400 next to a
        // label 120 wide gives a distance of 280, so translationX runs from 0 to -280.
        int distance = location[0] - labelView.getWidth();
        b.h.a.B moveX = b.h.a.B.a("translationX", new float[]{0F, -distance});
        b.h.a.k moveAnim = b.h.a.k.a(iconImage, new b.h.a.B[]{moveX});

        b.h.a.d_2 moveSet = new b.h.a.d_2();
        moveSet.b(200L);
        moveSet.b(moveAnim, scaleBack);


        b.h.a.B alphaClean = b.h.a.B.a("alpha", new float[]{0F, 1F});
        b.h.a.d_2 textSet = new b.h.a.d_2();
        b.h.a.k titleAnim = b.h.a.k.a(titleText, new b.h.a.B[]{alphaClean});
        // Both text views use the same alpha holder.
        b.h.a.k subtitleAnim = b.h.a.k.a(subtitleText, new b.h.a.B[]{alphaClean});
        textSet.b(titleAnim, subtitleAnim);
        textSet.a_5(1500L);

        textSet.a(new TextRevealListener(this, title, subtitle));

        b.h.a.d_2 animatorSet = new b.h.a.d_2();
        animatorSet.a(new FadeInListener(this));
        animatorSet.a(scaleOut, moveSet, textSet);
        return animatorSet;
    }

    /**
     * The spiral's focus radius is set to Integer.MAX_VALUE first. Then the text part (step 30)
     * and the height part (step 40) are put into one set, and f() is called on it.
     */
    public void playTextAnimation(CharSequence title, CharSequence subtitle) {
        spiralBackground.setFocusRadius(Integer.MAX_VALUE);
        b.h.a.d_2 set = new b.h.a.d_2();
        b.h.a.a_2 textAnim = buildTextAnimation(title, subtitle);
        textAnim.a(textStartListener);
        b.h.a.a_2 heightAnim = buildHeightAnimation();
        heightAnim.a(heightStartListener);
        set.a(textAnim, heightAnim);
        set.f();
    }

    /**
     * The start point lies on a circle at 70 percent of the spiral radius around its centre.
     * nextInt(6) gives 0 to 5, so start is one of 0, 45, … 225; a 0 is raised to 45, which makes
     * 45 twice as likely as each other value. The angle is passed to Math.sin and Math.cos as
     * radians. With a radius of 200 (giving 140) and an angle of 90, sin is about 0.894 and cos
     * about -0.448, so the icon starts near centreX+125, centreY-62.
     */
    b.h.a.d_2 buildIconAnimation() {
        b.h.a.d_2 iconAnimatorSet = new b.h.a.d_2();
        List<b.h.a.a_2> lstA = new ArrayList<>();
        PointF target = new PointF(spiralBackground.centerX, spiralBackground.centerY);
        ImageView iconView = (ImageView) spiralBackground.findViewById(R.id.floating_iconL);
        // If the spiral has no floating_iconL child, the set is built from an empty list.
        if (iconView != null) {
            int start;
            int startAngle;
            int random = new Random().nextInt(6);
            start = random * 45;
            startAngle = start;
            if (startAngle == 0) {
                startAngle += 45;
            }
            debug.android.log.Logger.log("TAG", "buildIconAnimation random " + random);
            int radius = spiralBackground.radius * 70 / 100;
            int x = (int) (target.x + radius * Math.sin(startAngle));
            int y = (int) (target.y + radius * Math.cos(startAngle));
            PointF start2 = new PointF(x, y);
            b.h.a.I iconAnimation = buildFlyAnimation(iconView, start2, target);
            iconAnimation.b(100L);
            iconAnimation.a(1200L);
            lstA.add(iconAnimation);
        }

        iconAnimatorSet.a(lstA);
        return iconAnimatorSet;
    }

    /**
     * Interpolates a PointF from start to end using PointFEvaluator and an AccelerateInterpolator.
     * ViewVisibilityListener switches the view between VISIBLE and INVISIBLE in its c and d
     * callbacks, and SpiralPositionListener moves, spins and fades the view on each value.
     */
    private b.h.a.I buildFlyAnimation(View view, PointF start, PointF end) {
        b.h.a.I result = b.h.a.I.a(new PointFEvaluator(false), new Object[]{start, end});
        result.a(new AccelerateInterpolator());
        result.a(new ViewVisibilityListener(this, view));
        result.a(new SpiralPositionListener(this, view));
        return result;
    }

    /**
     * Returns at once while the spiral reports isRunning, so calls made during a pulse do not add
     * another one.
     */
    public void playPulse(int circle) {
        if (spiralBackground.isRunning()) {
            return;
        }
        b.h.a.d_2 set = new b.h.a.d_2();
        b.h.a.a_2 startRadarAnim = spiralBackground.buildStartAnimation();
        startRadarAnim.a(pulseStartListener);
        b.h.a.a_2 endRadarAnim = spiralBackground.buildEndAnimation();
        endRadarAnim.a(pulseEndListener);
        set.a(startRadarAnim, endRadarAnim);
        set.f();
    }

    /**
     * The texts depend on the manager's current level, so setManager must have been called first;
     * otherwise manager is null and this throws. At level 47 the icon becomes
     * clean_offline_all_done when ram is exactly 1 and grey001 otherwise; at any other level the
     * image is left unchanged.
     */
    public void refreshStatus(long ram) {
        CharSequence userTitle = BoostAnimController.buildSummaryText(getContext(), manager.getLevel(), ram);
        CharSequence userSub = BoostAnimController.buildSizeText(getContext(), manager.getLevel(), ram);
        if (47 == manager.getLevel()) {
            if (ram == 1) {
                iconImage.setImageResource(R.drawable.clean_offline_all_done);
            } else {
                iconImage.setImageResource(R.drawable.grey001);
            }
        }
        playTextAnimation(userTitle, userSub);
    }
}
