/*
 * Draws a thin ring and, until release, a sweep gradient circle seen through sweepMatrix, centred
 * in the view. startScan starts a ScanThread that posts a RadaRotateTask to the view every 10 ms
 * for as long as scanning stays true. stopScan lets that loop end, and release also hides the
 * sweep and redraws.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import debug.android.log.Logger;
import lanbetra.toolbox.full.baseresources.R;

public class RadaView extends FrameLayout {
	private Paint ringPaint;
	private Paint sweepPaint;
	private int radius=0;
	private ScanThread scanThread;
	private boolean stopped=false;
	
	public RadaView(Context context) {
		this(context, null);
	}

	public RadaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is half of the configured view-size dimension.
		radius=(int)(getResources().getDimension(R.dimen.wifi_detect_view_size)/2);
		initPaints();
	}
	
	public boolean scanning=false;
	int centerX;
	int centerY;
	int sweepAngle = 0;

	Matrix sweepMatrix;
	  
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(centerX, centerY, radius, ringPaint);
		// Once release sets stopped, only the ring is drawn.
		if (!stopped) {
		    // The gradient runs from fully transparent to translucent white around the centre. Its
		    // rotation comes from whatever sweepMatrix holds at draw time.
		    SweepGradient sg = new SweepGradient(centerX, centerY, 0x00000000, 0x50FFFFFF);
		    sweepPaint.setShader(sg);
		    canvas.concat(sweepMatrix);
			canvas.drawCircle(centerX, centerY, radius, sweepPaint);
		}
		super.onDraw(canvas);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The view's own centre: the layout sizes the view, not the radius.
		centerX = w / 2;
		centerY = h / 2;
	}

	public void setmRadius(int mRadius) {
		radius = mRadius;
		// Both measured width and height are set to the radius value.
		setMeasuredDimension(radius, radius);
	}

	private void initPaints() {
		ringPaint = new Paint();
		ringPaint.setStrokeWidth(2);
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(0x1AFFFFFF);
		

		sweepPaint = new Paint();
		sweepPaint.setColor(0x50FFFFFF);
		sweepPaint.setAntiAlias(true);


	}
	
	public void startScan() {
		// The scanning guard keeps a second thread from starting while one is running.
		if(!scanning){
			Logger.log("RadaView", "startScann");
			scanning=true;
			scanThread=new ScanThread(this);
			scanThread.start();
		}
	}
	
	public void stopScan() {
		// The thread notices this only after its current 10 ms sleep, so one more rotation task
		// may still be posted.
		scanning=false;
		Logger.log("RadaView", "stopScann");
	}
	
	public void release() {
		stopScan();
		stopped=true;
		invalidate();
	}

	// posts a rotation step to the view every 10 ms while scanning
	protected class ScanThread extends Thread {
		RadaView view;
		public ScanThread(RadaView v) {
			view=v;
		}
		
		@Override
		public void run() {
			// Reads the outer view's scanning flag on every loop pass.
			while(scanning){
				view.post(new RadaRotateTask(this)); 
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Logger.log("RadaView", "ScanThread end");
		}
	}

}
