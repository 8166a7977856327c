/*
 * Advances a rotating sweep by two degrees per run: it adds 2 to scanOffset on the view reached
 * through the scan thread's owner, replaces rotateMatrix with a fresh rotation of that many
 * degrees about centerX/centerY, and invalidates the view. A new Matrix each time keeps the angle
 * absolute, e.g. after 45 runs it is exactly 90 degrees.
 */
package com.cyraren.applocker.view;

import android.graphics.Matrix;

class RadaRotator implements Runnable {
    final RadaView.ScanThread owner;
    
    RadaRotator(RadaView.ScanThread scan) {
    	this.owner = scan;
    }
    
	@Override
	public void run() {
		owner.owner.scanOffset += 2;
		owner.owner.rotateMatrix = new Matrix();
		owner.owner.rotateMatrix.postRotate(owner.owner.scanOffset, 
				owner.owner.centerX,
				owner.owner.centerY);
		owner.owner.invalidate();
	}
}
