/*
 * Records the spiral container's width, height and center point on the background once it runs
 * after layout.
 */
package com.cyraren.applocker.boost.widget;

class SpiralLayoutRunnable
  implements Runnable
{
  final SpiralBackground spiralBackground;
  
  SpiralLayoutRunnable(SpiralBackground background)
  {
    spiralBackground = background;
  }
  
  @Override
  public void run()
  {
	  spiralBackground.containerWidth = spiralBackground.spiralContainer.getWidth();
	  spiralBackground.containerHeight = spiralBackground.spiralContainer.getHeight();
	  // The center is the left and top edges plus half the size, using integer division. Example:
	  // left 40 and width 201 give centerX 40 + 100 = 140.
	  spiralBackground.centerX = (spiralBackground.spiralContainer.getLeft() + spiralBackground.containerWidth / 2);
	  spiralBackground.centerY = (spiralBackground.spiralContainer.getTop() + spiralBackground.containerHeight / 2);
  }
}
