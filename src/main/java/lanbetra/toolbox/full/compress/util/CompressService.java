/*
 * onStartCommand takes the list from the first start intent and runs compressAll on one worker
 * thread. compressAll calls ImageCompressor.compressImage on each item, adds up the bytes saved,
 * sends a local broadcast per image and one at the end, then stops the service. onDestroy sets the
 * stopped flag that the loop checks before each image.
 */
package lanbetra.toolbox.full.compress.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lanbetra.toolbox.full.compress.entity.CmpItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Compresses the images passed under "cmp_file_list" one after another on a worker thread.
 * After each image it sends ACTION_PROGRESS (the item, with newPath set when compression worked,
 * and the counts); at the end ACTION_FINISHED. stopService ends the run after the current image.
 */
public class CompressService extends Service {
	public static final String ACTION_PROGRESS = "lanbetra.toolbox.full.compress.PROGRESS";
	public static final String ACTION_FINISHED = "lanbetra.toolbox.full.compress.FINISHED";
	public static final String EXTRA_ITEM = "cmp_item";
	public static final String EXTRA_INDEX = "cmp_index";
	public static final String EXTRA_COUNT = "cmp_count";
	public static final String EXTRA_SAVED = "cmp_saved";

	/**
	 * Volatile because onDestroy writes it on the main thread while the worker thread reads it.
	 */
	private volatile boolean stopped = false;
	private Thread worker;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// worker is set once and never cleared, so one instance runs one batch and later start
		// intents are ignored. A null intent is also ignored.
		if (intent == null || worker != null) {
			return START_NOT_STICKY;
		}
		final ArrayList<CmpItem> items = intent.getParcelableArrayListExtra("cmp_file_list");
		if (items == null || items.isEmpty()) {
			// An empty or missing list stops the service without any broadcast, so no finished
			// message is sent.
			stopSelf();
			return START_NOT_STICKY;
		}
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				compressAll(items);
			}
		});
		worker.start();
		return START_NOT_STICKY;
	}

	private void compressAll(ArrayList<CmpItem> items) {
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
		long saved = 0;
		// The flag is checked only between images, so a stop lets the current image finish first.
		for (int i = 0; i < items.size() && !stopped; i++) {
			CmpItem item = items.get(i);
			File src = new File(item.path);
			// The size is read before compressing so the saving can be computed. For example,
			// 2,000,000 bytes before and 800,000 after adds 1,200,000.
			long before = src.length();
			File dest = ImageCompressor.compressImage(getApplicationContext(), src);
			// A null result leaves newPath as it was and adds nothing, but a progress broadcast is
			// still sent for the image.
			if (dest != null) {
				item.newPath = dest.getPath();
				saved += before - dest.length();
			}
			Intent progress = new Intent(ACTION_PROGRESS);
			progress.putExtra(EXTRA_ITEM, item);
			progress.putExtra(EXTRA_INDEX, i + 1);
			progress.putExtra(EXTRA_COUNT, items.size());
			progress.putExtra(EXTRA_SAVED, saved);
			manager.sendBroadcast(progress);
		}
		Intent finished = new Intent(ACTION_FINISHED);
		finished.putExtra(EXTRA_SAVED, saved);
		// Sent after a stop as well, carrying the bytes saved so far.
		manager.sendBroadcast(finished);
		stopSelf();
	}

	@Override
	public void onDestroy() {
		stopped = true;
		super.onDestroy();
	}
}
