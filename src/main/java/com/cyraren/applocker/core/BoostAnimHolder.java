/*
 * Plays the animations of a result card inside a container view. startAnimation grows the spiral's
 * radius and then runs its spin. startIconAnimation moves an icon in a straight line toward the
 * spiral centre. showMessage scales and slides the icon, fades in two text lines, and then expands
 * the container's height. The listener fields are created once with a reference to this holder and
 * attached to the animators as they are built. updateStatus reads the step from the
 * ResultPresenter given to setController, so setController must be called first. stopAnimation
 * fades the spiral, ends the icon animation and clears pending handler messages.
 */
package com.cyraren.applocker.core;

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

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

import com.iconics.view.IconicsTextView;
import com.cyraren.applocker.R;
import com.cyraren.applocker.ThemeColors;
import com.cyraren.applocker.boost.widget.SpiralBackground;
import com.cyraren.applocker.core.util.PointFEvaluator;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.util.MultLangTextView;

import lanbetra.luckad.ad.FullScreenAdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BoostAnimHolder {

	public ViewGroup container;

	public SpiralBackground spiralBackground;

	IconicsTextView iconTextView;
	
	public RelativeLayout contentLayout;
	
	RelativeLayout headerLayout;
	
	ImageView iconImage;
	
	public TextView primaryText;
	
	public TextView secondaryText;
	
	private final MultLangTextView messageText;
	
	public ViewGroup buttonContainer;

	/**
	 * Its pending callbacks and messages are all removed in stopAnimation.
	 */
	Handler handler = new UpdateHandler(this);

	/**
	 * updateStatus dereferences this, so it must be set through setController first.
	 */
	ResultPresenter controller;

	ResultPresenter.StepListener stepListener;

	/**
	 * Tracks only the icon animation from startIconAnimation, which cancelAnimation and the next
	 * startIconAnimation end.
	 */
	private AnimatorSet currentAnimator;

	/**
	 * Each shared listener is attached to one kind of animator. scaleListener and recallListener
	 * go to the spiral start, cancelListener to the fade-out, spiralEndListener to the icon
	 * animation, textStartListener to the message, and iconListener to the expansion.
	 */
	Animator.AnimatorListener recallListener = new ShowResultListener(this);

	Animator.AnimatorListener scaleListener = new PhaseListener(this);

	Animator.AnimatorListener cancelListener = new EndListener(this);

	Animator.AnimatorListener textStartListener = new ScanFinishListener(this);

	Animator.AnimatorListener iconListener = new ScanFinishFocusListener(this);

	Animator.AnimatorListener spiralEndListener =  new ScanCancelListener(this);
	
	
	private final View.OnClickListener clickListener = new EmptyClickListener(this);
	/**
	 * @param activity the parent activity of this control.
	 */
	public BoostAnimHolder(Activity activity, View container) {
		// All views are looked up inside the given container, so the layout must contain these
		// ids. Only empty_touchable is null-checked.
		this.container = (ViewGroup)container;
		spiralBackground = (SpiralBackground) container.findViewById(R.id.spiral);
		iconTextView = (IconicsTextView) container.findViewById(R.id.iconTextView);
		contentLayout = (RelativeLayout) container.findViewById(R.id.content);
		headerLayout = (RelativeLayout) container.findViewById(R.id.header);
		iconImage = (ImageView) container.findViewById(R.id.icon);
		primaryText = (TextView) container.findViewById(R.id.primary);
		secondaryText = (TextView) container.findViewById(R.id.secondary);
		buttonContainer = (ViewGroup) container.findViewById(R.id.buttons);
		// Passes the theme's primary and accent colours to the spiral through these two fields.
		spiralBackground.targetWidth = ThemeColors.getPrimaryColor(activity);
		spiralBackground.targetHeight = ThemeColors.getAccentColor(activity);
		
		View view = container.findViewById(R.id.empty_touchable);
		if (view != null) 
			view.setOnClickListener(clickListener);
		
		messageText = (MultLangTextView) container.findViewById(R.id.tvMessage);
        
	}

	/**
	 * Ends an earlier run first so it does not overlap the new one. A fresh set is built each time
	 * because a finished AnimatorSet is not reused.
	 */
	final void startIconAnimation() {
		if (currentAnimator != null)
			currentAnimator.end();
		currentAnimator = buildIconAnimation();
		currentAnimator.addListener(spiralEndListener);
		currentAnimator.start();
	}

	/**
	 * Animates an int from the container's current height to R.dimen.height_result over 500 ms,
	 * and each value goes to HeightUpdateListener. For example, it might run from 0 to that
	 * dimension.
	 */
	AnimatorSet buildExpandAnimation() {
		ValueAnimator anim = ValueAnimator.ofInt(new int[]{container.getHeight(), getContext().getResources().getDimensionPixelSize(R.dimen.height_result)});
		anim.addUpdateListener(new HeightUpdateListener(this));
		anim.setDuration(500);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(new Animator[]{anim});
		return animatorSet;
	}

	Context getContext() {
		return container.getContext();
	}

	public void clearListener() {
		stepListener = null;
	}

	public void showAd() {
		if(FullScreenAdManager.getInstance().showFullAdNoActivity())
			FullScreenAdManager.getInstance().onAdClosed();
	}

	/**
	 * end() jumps to the final values and fires end listeners, so spiralEndListener still runs.
	 */
	public void cancelAnimation() {
		if (currentAnimator != null) currentAnimator.end();
	}


	/**
	 * The fade-out starts before the icon animation is ended. The handler is cleared last so that
	 * no queued update runs after the stop.
	 */
	public void stopAnimation() {
		AnimatorSet cancelAnimator = spiralBackground.createFadeOutAnimator();
		cancelAnimator.addListener(cancelListener);
		cancelAnimator.start();

		cancelAnimation();

		handler.removeCallbacksAndMessages(null);
	}

	public void setController(ResultPresenter controller) {
		this.controller = controller;
	}

	public void setListener(ResultPresenter.StepListener listener) {
		this.stepListener = listener;
	}

	public void setSelected(boolean selected) {

	}

	/**
	 * Plays in order: the icon scales from 0 to 1.8, then after 200 ms it slides left while
	 * shrinking back to 1, then both text lines fade in over 1500 ms. TextUpdateListener receives
	 * the two strings, and ResetListener watches the whole sequence.
	 */
	AnimatorSet buildTextAnimation(CharSequence first, CharSequence second) {
		AnimatorSet iconFocusAnimator = new AnimatorSet();
		PropertyValuesHolder iconScaleXAnimator = PropertyValuesHolder.ofFloat("ScaleX", new float[]{0, 1.8F});
		PropertyValuesHolder iconScaleYAnimator = PropertyValuesHolder.ofFloat("ScaleY", new float[]{0, 1.8F});
		iconFocusAnimator.play(ObjectAnimator.ofPropertyValuesHolder(iconImage, iconScaleXAnimator, iconScaleYAnimator));

		AnimatorSet iconRestoreAnimator = new AnimatorSet();
		iconScaleXAnimator = PropertyValuesHolder.ofFloat("ScaleX", new float[]{1.8F, 1});
		iconScaleYAnimator = PropertyValuesHolder.ofFloat("ScaleY", new float[]{1.8F, 1});
		iconRestoreAnimator.play(ObjectAnimator.ofPropertyValuesHolder(iconImage, iconScaleXAnimator, iconScaleYAnimator));

		int[] loc = new int[2];
		// Read when the set is built. For example, an icon at window x 300 beside an icon text
		// view 100 wide gives dXToIcon 200, so translationX runs from 0 to -200.
		iconImage.getLocationInWindow(loc);
		int dXToIcon = loc[0] - iconTextView.getWidth();
		ObjectAnimator iconFlyAnimator = ObjectAnimator.ofPropertyValuesHolder(iconImage, PropertyValuesHolder.ofFloat("translationX", new float[]{0, -dXToIcon}));


		AnimatorSet iconAnimator = new AnimatorSet();
		iconAnimator.setStartDelay(200);
		iconAnimator.playTogether(iconFlyAnimator, iconRestoreAnimator);

		PropertyValuesHolder alphaAnimator = PropertyValuesHolder.ofFloat("alpha", new float[]{0, 1});
		AnimatorSet textsAnimator = new AnimatorSet();
		textsAnimator.playTogether(ObjectAnimator.ofPropertyValuesHolder(primaryText, alphaAnimator), ObjectAnimator.ofPropertyValuesHolder(secondaryText, alphaAnimator));

		// Setting the duration on the set applies 1500 ms to both fades.
		textsAnimator.setDuration(1500);

		AnimatorSet messageAnimator = new AnimatorSet();
		textsAnimator.addListener(new TextUpdateListener(this,first,second));
		messageAnimator.addListener(new ResetListener(this));
		messageAnimator.playSequentially(iconFocusAnimator, iconAnimator, textsAnimator);

		return messageAnimator;
	}

	public void showMessage(CharSequence first, CharSequence second) {
		// Sets the spiral's focus radius to the largest int before the message plays, then plays
		// the message and the expansion one after the other.
		spiralBackground.setFocusRadius(Integer.MAX_VALUE);
		AnimatorSet animator = new AnimatorSet();
		Animator messageAnimator = buildTextAnimation(first,second);
		messageAnimator.addListener(textStartListener);
		Animator anim = buildExpandAnimation();
		anim.addListener(iconListener);
		animator.playSequentially(messageAnimator, anim);
		animator.start();
	}

	/**
	 * Casts the container's layout params to RelativeLayout.LayoutParams, so the container must
	 * sit in a RelativeLayout.
	 */
	public BoostAnimHolder(Activity activity, View container, int margin) {
		this(activity, container);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.container.getLayoutParams();
		lp.topMargin = margin;
		this.container.setLayoutParams(lp);
	}

	AnimatorSet buildIconAnimation() {
		AnimatorSet animatorSet = new AnimatorSet();
		List<Animator> iconAnimators = new ArrayList<Animator>();

		PointF startPoint = new PointF(spiralBackground.centerX, spiralBackground.centerY);

		ImageView mIcon = (ImageView) spiralBackground.findViewById(R.id.icon_silver);
		if (mIcon != null) {
			Random mWidth = new Random();
			// nextInt(6) gives 0 to 5, and times 45 that is 0 to 225. Zero is raised to 45, so a
			// roll of 0 or 1 both give 45.
			int mHeight = mWidth.nextInt(6);
			int cirleSeg = 45;
			int angle = mHeight * cirleSeg;
			if (angle == 0) {
				angle += cirleSeg;
			}
			AppLog.info("TAG", "buildIconAnimation random " + mHeight);
			// Integer math truncates: a containerWidth of 401 gives 70 * 401 / 100 = 280.
			int mRecycleBin = 70 * spiralBackground.containerWidth / 100;
			PointF endPoint = new PointF((int) (startPoint.x + mRecycleBin * Math.sin(angle)),
					(int) (startPoint.y + mRecycleBin * Math.cos(angle)));

			// The end point is passed first, so the icon starts at the outer point and moves to
			// the spiral centre.
			ValueAnimator scaleAnimator = createArcAnimator(mIcon, endPoint, startPoint);

			scaleAnimator.setStartDelay(100);
			scaleAnimator.setDuration(1200);

			iconAnimators.add(scaleAnimator);

		}




		// If icon_silver is not found, the list is empty and the set plays nothing.
		animatorSet.playTogether(iconAnimators);

		return animatorSet;
	}


	/**
	 * PointFEvaluator interpolates straight from the first point to the second.
	 * AccelerateInterpolator makes the icon speed up as it nears the target.
	 */
	private ValueAnimator createArcAnimator(View targetView, PointF endPoint, PointF startPoint) {
		PointFEvaluator evaluator = new PointFEvaluator(false);

		ValueAnimator scaleAnimator = ValueAnimator.ofObject(evaluator, new Object[]{endPoint, startPoint});

		scaleAnimator.setInterpolator(new AccelerateInterpolator());
		scaleAnimator.addListener(new VisibilityListener(this,targetView));
		scaleAnimator.addUpdateListener(new RotateUpdateListener(this,targetView));
		return scaleAnimator;
	}


	public void startAnimation() {
		// Guarded by isRunning, so repeated calls while the spiral is running do not restart it.
		// Otherwise the radius grows first and the spin follows.
		if (!spiralBackground.isRunning()) {
			AnimatorSet spiralStartAnimator = new AnimatorSet();
			Animator radiusIncreaseAnimator = spiralBackground.createRadiusAnimator();
			radiusIncreaseAnimator.addListener(scaleListener);
			Animator spiralAnimator = spiralBackground.startAnimation();
			spiralAnimator.addListener(recallListener);
			spiralStartAnimator.playSequentially(radiusIncreaseAnimator, spiralAnimator);
			spiralStartAnimator.start();
		}
	}

	public void updateStatus(long current) {
		CharSequence firstText = ResultPresenter.describeDetail(getContext(), controller.getStep(), current);
		CharSequence secondText = ResultPresenter.describeProgress(getContext(), controller.getStep(), current);
		// At step 47, a current value of 1 selects the charge icon and any other value selects the
		// uncharge icon, before the message plays.
		if (47 == controller.getStep()) {
			if(current==1)
				iconImage.setImageResource(R.drawable.result_battery_icon_charge);
			else
				iconImage.setImageResource(R.drawable.result_battery_icon_uncharge);
		}
		showMessage(firstText, secondText);
	}
}
