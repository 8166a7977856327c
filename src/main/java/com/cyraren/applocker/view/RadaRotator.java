package com.cyraren.applocker.view;

import android.graphics.Matrix;

class RadaRotator implements Runnable {
    final RadaView.ScanThread owner;
    
    RadaRotator(RadaView.ScanThread scan) {
    	this.owner = scan;
    }
    
	@Override
	public void run() {
		// Advances the sweep by 2 degrees on each run and rotates about the centre; scanOffset
		// keeps growing and never wraps.
		owner.radaView.scanOffset += 2;
		owner.radaView.rotateMatrix = new Matrix();
		owner.radaView.rotateMatrix.postRotate(owner.radaView.scanOffset, 
				owner.radaView.centerX,
				owner.radaView.centerY);
		owner.owner.invalidate();
	}
}
