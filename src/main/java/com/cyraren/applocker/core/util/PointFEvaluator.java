/*
 * Interpolates two PointF values in a straight line: each coordinate is start plus (end minus
 * start) times fraction. For example, (0,0) to (100,40) at 0.25 gives (25,10). A new PointF is
 * returned on every call.
 */
package com.cyraren.applocker.core.util;

import android.graphics.PointF;

import com.nineoldandroids.animation.TypeEvaluator;

public class PointFEvaluator implements TypeEvaluator {

	int direction;

	public PointFEvaluator(boolean isHeight) {
		direction = isHeight ? 3 : -3;
	}
	@Override
	public Object evaluate(float fraction , Object o , Object o2) {
		PointF startPointf = (PointF) o;
		PointF endPointf = (PointF) o2;
		
		float x = startPointf.x + (endPointf.x - startPointf.x) * fraction;
		float y = startPointf.y + (endPointf.y - startPointf.y) * fraction;
		
		return new PointF(x, y);
	}
	
}
