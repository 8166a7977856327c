/*
 * Shows a timed spinner screen and, if Throttle grants its key, runs a ProcessKiller pass in the
 * background during the spin. onCreate chooses between two paths: with the key granted it starts
 * CleanTask and the 5 s long animation, otherwise it plays only the 2 s short animation; both end
 * with a 1.5 s stage and pass control to listener classes holding this activity. CleanTask clears
 * and then updates the pendingCount and lastTime fields on MyApplication with its result count and
 * summed amount. onPause cancels all animations and posts finishRunnable after 1.5 s, and finish
 * takes that callback back off.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.android.BaseApplication;

import com.cyraren.applocker.R;
import com.cyraren.applocker.function.command.BoostCommand;
import com.cyraren.applocker.function.command.CommandListener;
import com.cyraren.applocker.function.command.ProcessKiller;
import com.cyraren.applocker.function.unblockwindow.LongValueHolder;
import com.cyraren.applocker.function.util.ModernAsyncTask;
import com.cyraren.applocker.global.MyApplication;
import com.cyraren.applocker.util.AppLog;
import com.cyraren.applocker.util.Throttle;

import lanbetra.luckad.ad.FullScreenAdManager;

import java.util.List;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

public class CleanActivity extends Activity {
	ImageView spinnerIcon;
	ImageView iconView;
	RelativeLayout spinnerLayout;
	RelativeLayout scaleLayout;
	/**
	 * Outer sequence of rotateAnimator followed by scaleAnimator; its listener covers the full
	 * run. The three sets are recreated by each play method and cancelled together in onPause.
	 */
	AnimatorSet animatorSet = null;
	AnimatorSet scaleAnimator = null;
	AnimatorSet rotateAnimator = null;
	/**
	 * Task started by startCleanTask; null unless the long path ran, and consulted by
	 * isTaskRunning to prevent a second run beside a live one.
	 */
	private CleanTask cleanTask;

	/**
	 * Background worker that runs a ProcessKiller and, being its CommandListener, adds up each
	 * result it receives.
	 */
	public class CleanTask extends ModernAsyncTask<Void, Void, Void> implements
			CommandListener {
		private Context context;
		/**
		 * Running sum of LongValueHolder amounts, e.g. results of 120 and 80 leave 200.
		 */
		private long boostSize;
		/**
		 * Count of results included in boostSize; null results and results with null data are
		 * skipped.
		 */
		private int boostCount;
		/**
		 * Assigned only in doInBackground, so it is null when the task is finished before reaching
		 * it.
		 */
		ProcessKiller scanCommand;

		public CleanTask(Context context) {
			super();
			this.context = context;
		}

		/**
		 * Flags the ProcessKiller as cancelled; if scanCommand is still null the exception is
		 * caught and discarded.
		 */
		@Override
		protected void onFinished() {
			super.onFinished();
			AppLog.info("", "CleanTool::onCancelled ");
			try {
				this.scanCommand.setCancelled(true);
			} catch (Exception e) {
			}

		}

		/**
		 * Clears the task totals and the application-wide fields before background work, so a new
		 * run starts both from zero.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.boostCount = 0;
			this.boostSize = 0;

			((MyApplication) BaseApplication.getInstance()).pendingCount = 0;
			((MyApplication) BaseApplication.getInstance()).lastTime = 0;

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				scanCommand = new ProcessKiller(context);
				// Registering the listener ahead of collect and killProcesses means every result
				// they report arrives in onResult.
				scanCommand.setListener(this);
				scanCommand.setMode(3);
				scanCommand.collect();
				scanCommand.killProcesses(new List[0]);

			} catch (Exception e) {
				// Errors are only printed; null is returned either way and the tallies so far
				// stand.
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * The start, end and progress callbacks do nothing; totals change only in onResult.
		 */
		@Override
		public void onStart(Context context, BoostCommand commandObj,
				long availSize, long totalSize) {
		}

		@Override
		public void onResult(BoostCommand.BoostCommandResult item) {
			// A missing item or missing data is skipped and not counted.
			if (item == null || item.getData() == null) {
				return;
			}
			// Cast assumes a LongValueHolder; another data type throws ClassCastException.
			LongValueHolder holder = (LongValueHolder) item.getData();

			// Totals are copied to MyApplication after every result: for amounts 120 and 80,
			// pendingCount ends at 2 and lastTime at 200.
			boostSize += holder.getAmount();
			boostCount++;

			((MyApplication) BaseApplication.getInstance()).pendingCount = boostCount;
			((MyApplication) BaseApplication.getInstance()).lastTime = boostSize;
		}

		@Override
		public void onEnd(Context context, BoostCommand commandObj,
				long availSize, long totalSize) {

		}

		@Override
		public void onProgress(BoostCommand.BoostCommandResult item) {

		}

		@Override
		protected void onPostExecute(Void arg0) {
			// Just logs the totals; closing the screen depends on the animations, not on this
			// task.
			super.onPostExecute(arg0);
			Log.i("", "CleanTool::onExecuted mBoostCount = " + boostCount);
			Log.i("", "CleanTool::onExecuted mBoostSize = " + boostSize);
		}
	}

	/**
	 * Returns true only for a non-null, uncancelled task whose status is RUNNING; pending or
	 * finished tasks count as not running and get replaced.
	 */
	private boolean isTaskRunning() {

		if (this.cleanTask == null)
			return false;

		if (this.cleanTask.isCancelled())
			return false;

		if (this.cleanTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
			return true;
		}

		return false;
	}

	/**
	 * Long path for a granted key: 16 turns (5760 degrees) over 5000 ms, roughly 3.2 turns per
	 * second, followed by the 1500 ms stage, 6.5 s overall.
	 */
	public void playLongAnimation() {
		try {
			Log.i("", "unblock::show animator!!!!!");
			// Views are fetched by their function_boost ids on every call, so the content view
			// must already be set.
			spinnerIcon = (ImageView) findViewById(R.id.function_boost_icon_triangle);
			iconView = (ImageView) findViewById(R.id.function_boost_icon);
			spinnerLayout = (RelativeLayout) findViewById(R.id.function_boost_spinner_layout);
			scaleLayout = (RelativeLayout) findViewById(R.id.function_boost_scale_layout);
			PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("rotation",new float[] { 0, 360 * 16 });
			PropertyValuesHolder skewXNodule = PropertyValuesHolder.ofFloat("rotation", new float[] { 0, -15,
					0, 15, 0 });
			// Both scale values run 1 to 1, so the 1.5 s stage leaves the size unchanged and
			// serves as a delay before the outer listener.
			PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("ScaleX", new float[] { 1f, 1f });
			PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("ScaleY", new float[] { 1f, 1f });
			// Rotate the spinner icon for 5s
			ObjectAnimator rotateAnimator = ObjectAnimator
					.ofPropertyValuesHolder(spinnerIcon, p1);
			this.rotateAnimator = new AnimatorSet();
			this.rotateAnimator.play(rotateAnimator);
			this.rotateAnimator.setDuration(5000);
			// Attached only to the rotation stage; the outer set carries its own listener.
			this.rotateAnimator.addListener(new CleanShowProgressListener(
					this));
			// Scale the layout for 1.5s
			ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(scaleLayout, p2, p3);
			this.scaleAnimator = new AnimatorSet();
			this.scaleAnimator.play(scaleAnimator);
			this.scaleAnimator.setDuration(1500);
			// Play the two animators one after the other
			this.animatorSet = new AnimatorSet();
			this.animatorSet
					.addListener(new CleanDoneResultListener(
							this));
			this.animatorSet.playSequentially(this.rotateAnimator, this.scaleAnimator);
			// Linear interpolation keeps the spinner turning at a steady rate with no easing.
			this.animatorSet.setInterpolator(new LinearInterpolator());
			this.animatorSet.start();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Short path for a refused key: 5760 degrees in 2000 ms, 8 turns per second, then the 1500 ms
	 * stage, 3.5 s overall, and no task is run.
	 */
	public void playShortAnimation() {
		try {
			Log.i("", "unblock::show animator!!!!!");
			spinnerIcon = (ImageView) findViewById(R.id.function_boost_icon_triangle);
			iconView = (ImageView) findViewById(R.id.function_boost_icon);
			spinnerLayout = (RelativeLayout) findViewById(R.id.function_boost_spinner_layout);
			scaleLayout = (RelativeLayout) findViewById(R.id.function_boost_scale_layout);
			PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("rotation",new float[] { 0, 360 * 16 });
			PropertyValuesHolder skewXNodule = PropertyValuesHolder.ofFloat("rotation", new float[] { 0, -15,
					0, 15, 0 });
			PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("ScaleX", new float[] { 1f, 1f });
			PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("ScaleY", new float[] { 1f, 1f });
			// Rotate the spinner icon for 2s
			ObjectAnimator rotateAnimator = ObjectAnimator
					.ofPropertyValuesHolder(spinnerIcon, p1);
			this.rotateAnimator = new AnimatorSet();
			this.rotateAnimator.play(rotateAnimator);
			this.rotateAnimator.setDuration(2000);
			// Uses the hide and finish listeners instead of the long path's show and done
			// listeners.
			this.rotateAnimator.addListener(new CleanHideProgressListener(
					this));
			// Scale the layout for 1.5s
			ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(scaleLayout, p2, p3);
			this.scaleAnimator = new AnimatorSet();
			this.scaleAnimator.play(scaleAnimator);
			this.scaleAnimator.setDuration(1500);
			// Play the two animators one after the other
			this.animatorSet = new AnimatorSet();
			this.animatorSet
					.addListener(new CleanFinishResultListener(
							this));
			this.animatorSet.playSequentially(this.rotateAnimator, this.scaleAnimator);
			this.animatorSet.setInterpolator(new LinearInterpolator());
			this.animatorSet.start();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls dismissFullAd only after tryShowFullAd returns true; errors from the ad manager are
	 * printed and otherwise ignored.
	 */
	public void showAd() {
		try {
			if (FullScreenAdManager.getInstance().tryShowFullAd(this)) {
				FullScreenAdManager.getInstance().dismissFullAd(this);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public Handler handler;

	/**
	 * Scheduled in onPause and cancelled in finish.
	 */
	public Runnable finishRunnable = new CleanFinishRunnable(this);

	/**
	 * super.finish runs first; then any pending finishRunnable is removed so it won't fire once
	 * the activity has already finished.
	 */
	@Override
	public void finish() {
		super.finish();
		try {
			if (handler != null) {
				handler.removeCallbacks(finishRunnable);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Throttle, called with 5 and CHK_TOOL_CLEAN_KEY, decides whether this visit runs the task; if
	 * starting it throws, the error is printed and the long animation plays anyway.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_clean_layout);



		if (Throttle.tryAcquire(5,
				"CHK_TOOL_CLEAN_KEY")) {

			try {
				startCleanTask(this.getApplicationContext());
			} catch (Throwable e) {
				e.printStackTrace();
			}
			playLongAnimation();
		} else {

			playShortAnimation();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (this.animatorSet != null) {
				this.animatorSet.removeAllListeners();
				this.animatorSet.cancel();
			}
			if (this.rotateAnimator != null) {
				this.rotateAnimator.removeAllListeners();
				this.rotateAnimator.cancel();
			}
			if (this.scaleAnimator != null) {
				this.scaleAnimator.removeAllListeners();
				this.scaleAnimator.cancel();
			}
		} catch (Throwable e1) {
			e1.printStackTrace();
		} finally {
			try {
				// In finally so the delayed finishRunnable is posted even when cancelling failed;
				// each pause creates a fresh Handler.
				handler = new Handler();
				handler.postDelayed(finishRunnable, 1500);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns early while an earlier task is running; otherwise creates a new task, stores it and
	 * executes it with no parameters.
	 */
	private void startCleanTask(Context context) {

		if (isTaskRunning()) {
			return;
		}
		Log.e("", "CleanTool: boostTask");
		cleanTask = new CleanTask(context);
		cleanTask.execute(new Void[0]);

	}

	/**
	 * Back is swallowed so it can't close the screen; other keys return false and super is not
	 * called.
	 */
	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		if (i == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
