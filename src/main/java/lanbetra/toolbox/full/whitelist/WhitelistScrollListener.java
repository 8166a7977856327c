/*
 * Connects the touch-intercepting layout to AWhitelist2's scroll helper: the intercept decision is
 * passed on with the activity's slop, and each vertical move scrolls by a fixed 100.
 */
package lanbetra.toolbox.full.whitelist;

import android.view.MotionEvent;

import base.android.view.TouchInterceptionRelativeLayout;

class WhitelistScrollListener implements TouchInterceptionRelativeLayout.ScrollInterceptionListener {
	final AWhitelist2 whitelist;
	
	WhitelistScrollListener(AWhitelist2 w) { whitelist = w; }
	
	@Override
	public boolean shouldIntercept(MotionEvent ev, boolean moving,
			float diffX, float diffY) {
		return whitelist.mScrollHelper.shouldIntercept(ev, moving, diffX, diffY, whitelist.mSlop);
	}

	@Override
	public void onDown(MotionEvent e) {
	}

	@Override
	public void onMove(MotionEvent e, float diffX, float diffY) {
		// Negative diffY scrolls up and positive scrolls down; a move with zero diffY changes
		// nothing.
		if(diffY <0){
			//up
			whitelist.mScrollHelper.scrollUp(100);
		} else if(diffY >0){
			//down
			whitelist.mScrollHelper.scrollDown(100);
		}
	}

	@Override
	public void onUp(MotionEvent e) {
	}

}
