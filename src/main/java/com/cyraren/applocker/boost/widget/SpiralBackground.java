/*
 * Draws a filled background with a growing focus circle and holds a spinning spiral image centered
 * in a child container. Settings come from SpiralBackground attributes with defaults from
 * resources. After inflation the spiral image and its animator set are built, and a layout
 * callback records the container's size and center. Callers start the spin with the set that
 * startAnimation returns, stop it with stopAnimation, and can reveal the background with
 * createRadiusAnimator or hide the spiral with createFadeOutAnimator.
 */
package com.cyraren.applocker.boost.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.animation.ValueAnimator;

import com.cyraren.applocker.R;
import com.cyraren.applocker.core.util.LayoutUtil;
import com.cyraren.applocker.util.AppLog;

import java.util.ArrayList;

public class SpiralBackground extends RelativeLayout {
  /**
   * Center of the spiral container in this view's coordinates, set by SpiralLayoutRunnable after
   * layout.
   */
  public int centerX;
  
  public int centerY;
  
  public int containerHeight;
  
  public int containerWidth;
  
  RelativeLayout spiralContainer;
  
  /**
   * Plays the rotation and sweep animators of every spiral view together; built in initSpiral.
   */
  private AnimatorSet animatorSet;
  
  /**
   * Radius of the circle onDraw paints around the bottom center, driven frame by frame by
   * createRadiusAnimator.
   */
  private float focusRadius = 0.0F;
  
  private int duration;
  
  private float maxRadius;
  
  private float minRadius;
  
  /**
   * Created only in initAttributes, so drawing and the color setters need one of the constructors
   * that read attributes.
   */
  private Paint paint;
  
  private boolean running = false;
  
  private int spiralColor;
  
  private int spiralCount;
  
  private ArrayList<View> spiralViews;
  
  public int targetHeight;
  
  public int targetWidth;
  
  public SpiralBackground(Context context) {
    super(context);
  }
  
  public SpiralBackground(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }
  
  private void drawFilledRect(Canvas canvas, RectF rect) {
    this.paint.setStyle(Paint.Style.FILL);
    canvas.drawRect(rect, this.paint);
  }
  
  /**
   * The circle is centered at the middle of the bottom edge. Example: width 400, height 800,
   * radius 100 gives an oval from 100 to 300 across and 700 to 900 down, so only its upper half
   * shows.
   */
  private void drawFocusCircle(Canvas canvas, RectF rect) {
    float f1 = rect.centerX();
    float f2 = rect.bottom;
    RectF oval = new RectF();
    float f3 = this.focusRadius;
    oval.left = (f1 - f3);
    oval.right = (f1 + f3);
    oval.top = (f2 - f3);
    oval.bottom = (f2 + f3);
    this.paint.setStyle(Paint.Style.FILL);
    // On SDK 15 and lower the whole rect is filled instead of the oval.
    if (Build.VERSION.SDK_INT > 15) {
      canvas.drawOval(oval, this.paint);
      return;
    }
    canvas.drawRect(rect, this.paint);
  }
  
  private void initAttributes(Context context, AttributeSet attrs) {
    if (isInEditMode())
      return; 
    // Outside edit mode the view cannot be built without attributes.
    if (attrs == null)
      throw new IllegalArgumentException("Attributes should be provided to this view,"); 
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpiralBackground);
    // Attributes are read by index within the SpiralBackground styleable; each falls back to a
    // resource value or a fixed default.
    this.spiralColor = array.getColor(0, getResources().getColor(R.color.spiralColor));
    this.maxRadius = array.getDimension(5, getResources().getDimension(R.dimen.spiral_max_radius));
    this.minRadius = array.getDimension(2, getResources().getDimension(R.dimen.spiral_min_radius));
    // Defaults: 3000 ms duration and 6 spirals when the attributes are absent.
    this.duration = array.getInt(1, 3000);
    this.spiralCount = array.getInt(4, 6);
    array.recycle();
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
  }
  
  private void initSpiral() {
    this.spiralContainer = ((RelativeLayout)findViewById(R.id.spiral_container));
    // The container starts INVISIBLE until startAnimation shows it, and still takes part in layout
    // so its size can be measured.
    this.spiralContainer.setVisibility(4);
    // The runnable fills containerWidth, containerHeight, centerX and centerY from the container's
    // position and size, which are zero before layout.
    LayoutUtil.runOnLayout(this.spiralContainer, new SpiralLayoutRunnable(this));
    // The spiral image is a square of side twice the sum of the radii. Example: min 20 px and max
    // 80 px give 200 by 200 px.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((this.minRadius + this.maxRadius) * 2.0F), (int) ((this.minRadius + this.maxRadius) * 2.0F));
    // Rule 13 with -1 is CENTER_IN_PARENT set to true, centering the image in the container.
    layoutParams.addRule(13, -1);
    this.spiralViews = new ArrayList<>();
    ImageView view = new ImageView(getContext());
    view.setImageResource(R.drawable.ic_bg_spiral);
    this.spiralContainer.addView(view, layoutParams);
    this.spiralViews.add(view);
    ArrayList<Animator> arrayList = new ArrayList<>();
    for (int i = 0; i < this.spiralViews.size(); i++) {
      View view1 = this.spiralViews.get(i);
      // From 180 to -1620 degrees is -1800 degrees, five full turns every 4 seconds, repeated
      // without end.
      ObjectAnimator animator = ObjectAnimator.ofFloat(view1, "Rotation", new float[] { 180.0F, -1620.0F });
      animator.setInterpolator(new LinearInterpolator());
      animator.setRepeatCount(-1);
      animator.setDuration(4000L);
      arrayList.add(animator);
      // Runs once over 2 seconds, unlike the endless rotation.
      animator = ObjectAnimator.ofFloat(view1, "SweepAngle", new float[] { 0.0F, 270.0F });
      animator.setInterpolator(new LinearInterpolator());
      animator.setDuration(2000L);
      arrayList.add(animator);
    } 
    this.animatorSet = new AnimatorSet();
    // The set is only built here; startAnimation hands it to the caller, which starts it.
    this.animatorSet.playTogether(arrayList);
  }
  
  /**
   * Fades the container and every spiral view from opaque to clear while the views shrink to zero
   * scale, all together and with the animators' default duration. The caller starts the returned
   * set.
   */
  public AnimatorSet createFadeOutAnimator() {
    AnimatorSet animatorSet = new AnimatorSet();
    ArrayList<Animator> arrayList = new ArrayList<>();
    // One alpha holder is shared by the container animator and each view animator.
    PropertyValuesHolder alphaPropertyValuesHolder = PropertyValuesHolder.ofFloat("alpha", new float[] { 1.0F, 0.0F });
    arrayList.add(ObjectAnimator.ofPropertyValuesHolder(this.spiralContainer, new PropertyValuesHolder[] { alphaPropertyValuesHolder }));
    for (int i = 0; i < this.spiralViews.size(); i++) {
      ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.spiralViews.get(i), new PropertyValuesHolder[] { alphaPropertyValuesHolder, PropertyValuesHolder.ofFloat("ScaleX", new float[] { 1.0F, 0.0F }), PropertyValuesHolder.ofFloat("ScaleY", new float[] { 1.0F, 0.0F }) });
      arrayList.add(animator);
    } 
    animatorSet.playTogether(arrayList);
    return animatorSet;
  }
  
  public ValueAnimator createRadiusAnimator() {
    // Animates the radius from 0 to twice the larger side. Example: a 400 by 800 view goes from 0
    // to 1600 in 500 ms, so the circle covers the whole view well before the end.
    ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0.0F, (Math.max(getWidth(), getHeight()) * 2) });
    animator.setDuration(500L);
    animator.addUpdateListener(new SpiralAnimationUpdateListener(this));
    return animator;
  }
  
  public boolean isRunning() {
    return this.running;
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    RectF rectF = new RectF();
    rectF.left = 0.0F;
    rectF.right = getWidth();
    rectF.top = 0.0F;
    rectF.bottom = getHeight();
    AppLog.info("Bg", "onDraw " + this.focusRadius);
    // Unless focusRadius equals exactly this float constant, the focus circle is drawn; otherwise
    // the whole view is filled.
    if (this.focusRadius != 2.14748365E9F) {
      drawFocusCircle(canvas, rectF);
      return;
    } 
    drawFilledRect(canvas, rectF);
  }
  
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // initSpiral looks up spiral_container, which exists only once the children are inflated.
    initSpiral();
  }
  
  public void setFocusBackgroundColor(int color) {
    // Clears the view's own background to transparent so only what onDraw paints with the new
    // color shows.
    setBackgroundColor(0);
    this.paint.setColor(color);
    this.spiralColor = color;
    invalidate();
  }
  
  public void setFocusRadius(float radius) {
    this.focusRadius = radius;
    invalidate();
  }
  
  public void setSpiralColor(int color) {
    setBackgroundColor(0);
    this.paint.setColor(color);
    this.spiralColor = color;
    invalidate();
  }
  
  public SpiralBackground(Context context, AttributeSet attrs, int flag) {
    super(context, attrs, flag);
    this.initAttributes(context, attrs);
  }
  
  /**
   * Shows the spiral views, their container and this view, and marks the spiral as running only on
   * the first call. The same animator set is returned each time and is not started here.
   */
  public AnimatorSet startAnimation() {
    if (!isRunning()) {
      for (View view : this.spiralViews) {
        view.setVisibility(View.VISIBLE);
      }
      this.spiralContainer.setVisibility(View.VISIBLE);
      setVisibility(View.VISIBLE);
      this.running = true;
    }
    return this.animatorSet;
  }
  
  public void stopAnimation() {
    if (isRunning()) {
      // end() stops even the endlessly repeating rotation; running is cleared so the next
      // startAnimation shows the views again.
      this.animatorSet.end();
      this.running = false;
    }
  }
}
