package com.cyraren.applocker.boost.widget;

import b.h.a.I;

import com.cyraren.applocker.util.AppLog;

class SpiralAnimationUpdateListener
  implements I.b_2
{
  final SpiralBackground spiralBackground;
  
  SpiralAnimationUpdateListener(SpiralBackground paramSpiralBackground)
  {
    spiralBackground = paramSpiralBackground;
  }
  
  @Override
  public void a(I animator)
  {
	  // Assumes the animated value is a Float. Each update sets the radius and triggers a redraw.
	  float f = ((Float)animator.n()).floatValue();
	  
	  AppLog.info("Bg", "onAnimationUpdate " + f);
	  spiralBackground.setFocusRadius(f);
  }
}
