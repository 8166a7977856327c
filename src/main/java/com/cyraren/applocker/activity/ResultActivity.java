/*
 * Shows the outcome message after a clean or boost run. The message is chosen from the tool_type
 * and tool_status extras and from pendingCount and lastTime on the application object. While
 * resumed, the screen watches the home key through HomeKeyWatcher and closes on a home press; back
 * closes it too. Most steps are wrapped to log and swallow any Throwable, so failures there are
 * logged instead of thrown.
 */
package com.cyraren.applocker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.applocker.HomeKeyWatcher;
import com.cyraren.applocker.HomeKeyWatcher.HomeKeyListener;
import com.cyraren.applocker.R;
import base.util.format.FileSizeFormatter;
import com.cyraren.applocker.global.MyApplication;
import com.cyraren.applocker.util.SystemUtils;
import com.squareup.picasso.Picasso;

public class ResultActivity extends Activity implements HomeKeyListener {
	private HomeKeyWatcher statusTracker;
	/**
	 * A missing extra makes these null; showResult then ends in its catch, leaving the message
	 * unset.
	 */
	String toolType = "";
	String toolStatus = "";

	public void showResult() {
		try {
			ImageView button = (ImageView) findViewById(R.id.btn_result_close);
			button.setOnClickListener(new ResultCloseListener(this));
			TextView txtOptimizeMessage = (TextView) findViewById(R.id.txt_optimize_message);
			// Both values are read fresh from the application object; lastTime is passed to
			// FileSizeFormatter, so it is treated as a size.
			int pendingCount = ((MyApplication) base.android.BaseApplication.getInstance()).pendingCount;
			long lastTime = ((MyApplication) base.android.BaseApplication.getInstance()).lastTime;
			// Only status doing with pendingCount above 0 shows a size; every other clean case
			// shows the nothing message.
			if (toolType.equals("clean")) {
				if (toolStatus.equals("doing")) {
					if (pendingCount > 0) {
						String temp = pendingCount + "";
						temp = getString(R.string.activity_clean_cache_msg,
								FileSizeFormatter.formatSize(
										getApplicationContext(), lastTime));
						txtOptimizeMessage.setText(temp);
					} else {
						String temp = getString(R.string.activity_clean_cache_msg_nothing);
						txtOptimizeMessage.setText(temp);
					}
				} else {
					String temp = getString(R.string.activity_clean_cache_msg_nothing);
					txtOptimizeMessage.setText(temp);
				}
			} else if (toolType.equals("boost")) {
				ImageView imgOptimize = (ImageView) findViewById(R.id.img_optimize);
				Picasso.with(getApplicationContext()).load(R.drawable.result_boost_ok)
						.into(imgOptimize);
				if (toolStatus.equals("doing")) {
					if (pendingCount > 0) {
						String temp = pendingCount + "";
						if (SystemUtils.isAndroidOreoOrLater()) {
							temp = "" + (int) (Math.random() * 20 + 1);
						}
						String label = FileSizeFormatter.formatSize(
								getApplicationContext(), lastTime);
						// On Oreo or later the message takes only a count; earlier versions get
						// both the count and the formatted size.
						if (SystemUtils.isAndroidOreoOrLater()) {
							temp = getString(
									R.string.activity_boost_memory_msg_oreo,
									temp);
						} else {
							temp = getString(R.string.activity_boost_memory_msg,
									temp, label);
						}
						txtOptimizeMessage.setText(temp);
					} else {
						String temp = getString(R.string.activity_boost_memory_msg_nothing);
						txtOptimizeMessage.setText(temp);
					}
				} else {
					String temp = getString(R.string.activity_boost_memory_msg_nothing);
					txtOptimizeMessage.setText(temp);
				}
			} else {
				// Unknown tool types leave the message empty.
				txtOptimizeMessage.setText("");
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	public void setupViews() {

	}

	/**
	 * Overridden to log rather than throw, since both onHomePressed and the back key call it.
	 */
	public void finish() {
		try {
			super.finish();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			Intent intent = getIntent();

			if (intent != null) {
				toolType = intent.getStringExtra("tool_type");
				toolStatus = intent.getStringExtra("tool_status");

			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_result_layout);
		showResult();
		setupViews();
	}

	@Override
	public void onHomePressed() {

		try {
			finish();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHomeLongPressed() {

	}

	/**
	 * Back is consumed after finishing; other keys return false without reaching the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return false;
	}

	public void onPause() {
		super.onPause();
		try {
			// The listener is removed before the watch stops so no home event reaches a paused
			// screen; onResume creates a new watcher each time.
			statusTracker.setListener(null);
			statusTracker.stopWatch();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	public void onResume() {
		super.onResume();
		try {
			statusTracker = new HomeKeyWatcher(getApplicationContext());
			statusTracker.setListener(this);
			statusTracker.startWatch();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

}
