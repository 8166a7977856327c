/*
 * Feeds each frame of a float animation into the spiral background's focus radius, logging the
 * value, so the background redraws its circle at that size.
 */
package com.cyraren.applocker.boost.widget;

import com.nineoldandroids.animation.ValueAnimator;

import com.cyraren.applocker.util.AppLog;

class SpiralAnimationUpdateListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final SpiralBackground spiralBackground;
  
  SpiralAnimationUpdateListener(SpiralBackground background)
  {
    spiralBackground = background;
  }
  
  @Override
  public void onAnimationUpdate(ValueAnimator animator)
  {
	  // The cast holds for the animator from createRadiusAnimator, which is built with ofFloat.
	  float f = ((Float)animator.getAnimatedValue()).floatValue();
	  
	  AppLog.info("Bg", "onAnimationUpdate " + f);
	  spiralBackground.setFocusRadius(f);
  }
}
