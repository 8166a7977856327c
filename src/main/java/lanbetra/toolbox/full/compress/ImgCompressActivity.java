/*
 * onCreate wires up the list, its adapter and the compress button, registers a local receiver for
 * CompressService broadcasts, and starts an ImageScanTask on a new thread that reports back
 * through the main-thread handler. onScanned turns the bucket map into ImageGroups for the
 * adapter, and buttonStyleSelect reflects the selected size on the button. When the service
 * reports it has finished, the receiver shows the bytes saved and rescans, so the list reflects
 * the compressed files. The static locked flag is shared by every instance and is private, so
 * other code reaches it only through isLocked and setLocked.
 */
package lanbetra.toolbox.full.compress;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.compress.entity.CmpItem;
import lanbetra.toolbox.full.compress.entity.ImageGroup;
import lanbetra.toolbox.full.compress.entity.MediaItem;
import lanbetra.toolbox.full.compress.util.CompressService;
import lanbetra.toolbox.full.compress.util.ImageScanTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Image compression: lists JPEG and PNG images by album (ImageScanTask), and compresses the
 * selected ones in CompressService. The screen can be locked for a day (see isLocked); a watched
 * reward unlocks it.
 */
public class ImgCompressActivity extends Activity {

    /**
     * Set once a day by the splash, cleared by Splash and by a granted reward.
     */
    private static boolean locked = false;

    public static boolean isLocked() {
        return locked;
    }

    public static void setLocked(boolean isLocked) {
        locked = isLocked;
    }

    /**
     * Package-private so CompressClickListener can read the selection through the activity.
     */
    CompressListAdapter adapter;
    private ExpandableListView listView;
    private View loadingView;
    private TextView emptyView;
    private Button compressButton;
    private ImageScanTask scanTask;
    private CompressBroadcastReceiver receiver;
    /**
     * Created on the first progress broadcast of a run and set back to null on finish, so each run
     * builds a dialog sized to its own count.
     */
    private MaterialDialog progressDialog;

    /**
     * Message 1: the scan started. Message 2: the scan ended, obj is the bucket map.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Scan results can arrive after the activity has started closing; they are dropped so
            // the views are not touched.
            if (isFinishing()) {
                return;
            }
            if (msg.what == 1) {
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                // The map values are per-bucket item lists. The cast is unchecked and relies on
                // ImageScanTask sending that type.
                onScanned((Map<Long, List<MediaItem>>) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgcmp_activity);
        listView = (ExpandableListView) findViewById(R.id.cmp_list);
        loadingView = findViewById(R.id.cmp_loading);
        emptyView = (TextView) findViewById(R.id.cmp_empty);
        compressButton = (Button) findViewById(R.id.cmp_button);
        findViewById(R.id.cmp_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView.setGroupIndicator(null);
        // The adapter takes this activity and a StyleSelectRunnable built from it.
        adapter = new CompressListAdapter(this, new StyleSelectRunnable(this));
        listView.setAdapter(adapter);
        // The group's arrow follows its expanded flag.
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                ((ImageGroup) adapter.getGroup(groupPosition)).expanded = true;
                // Redrawing lets the group views pick up the changed expanded flag for their
                // arrow.
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                ((ImageGroup) adapter.getGroup(groupPosition)).expanded = false;
                adapter.notifyDataSetChanged();
            }
        });
        compressButton.setOnClickListener(new CompressClickListener(this));

        // Registered here and unregistered in onDestroy, so service broadcasts reach the screen
        // for as long as the activity exists, even while it is in the background.
        receiver = new CompressBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CompressService.ACTION_PROGRESS);
        filter.addAction(CompressService.ACTION_FINISHED);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Called once before any scan result, so the button has its label and enabled state from
        // the start.
        buttonStyleSelect();
        scan();
    }

    private void scan() {
        // Cancelling the previous task means only the latest scan reports, for example when a
        // rescan follows a finished compression.
        if (scanTask != null) {
            scanTask.cancel();
        }
        scanTask = new ImageScanTask(this, handler);
        // The scan runs on a plain thread, and its results return to the UI thread only through
        // the handler.
        new Thread(scanTask).start();
    }

    private void onScanned(Map<Long, List<MediaItem>> map) {
        ArrayList<ImageGroup> groups = new ArrayList<ImageGroup>();
        if (map != null) {
            for (List<MediaItem> items : map.values()) {
                // Empty buckets are skipped so that no empty group appears. Each group takes its
                // name from its first item's getName.
                if (items.isEmpty()) {
                    continue;
                }
                ImageGroup group = new ImageGroup();
                group.name = items.get(0).getName();
                for (MediaItem item : items) {
                    group.addItem(item);
                }
                groups.add(group);
            }
        }
        adapter.setGroups(groups);
        loadingView.setVisibility(View.GONE);
        // A null map leaves groups empty, so the empty view shows.
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        // The groups have just been replaced, so the button is refreshed against the new selection
        // total.
        buttonStyleSelect();
    }

    /**
     * The button shows the selected size and is enabled only while something is selected.
     */
    void buttonStyleSelect() {
        long size = adapter.getTotalSize();
        String text = getString(R.string.compress_btn);
        // A total of 0 leaves the plain label, and the next line disables the button. Any positive
        // total appends the formatted size in parentheses.
        if (size > 0) {
            text = text + " (" + Formatter.formatFileSize(this, size) + ")";
        }
        compressButton.setText(text);
        compressButton.setEnabled(size > 0);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a running scan from reporting after the activity is destroyed.
        if (scanTask != null) {
            scanTask.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Dismissed so the dialog window does not outlive its activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Follows CompressService: a progress dialog while it runs (its button asks to stop), a toast
     * and a fresh scan when it is done.
     */
    class CompressBroadcastReceiver extends BroadcastReceiver {
        final ImgCompressActivity activity;

        CompressBroadcastReceiver(ImgCompressActivity imgCompressActivity) {
            activity = imgCompressActivity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (CompressService.ACTION_PROGRESS.equals(intent.getAction())) {
                // The service sends a 1-based index (i + 1), so the bar reaches its maximum on the
                // last image: the third of 3 gives 3 out of 3.
                int index = intent.getIntExtra(CompressService.EXTRA_INDEX, 0);
                int count = intent.getIntExtra(CompressService.EXTRA_COUNT, 0);
                CmpItem item = intent.getParcelableExtra(CompressService.EXTRA_ITEM);
                if (progressDialog == null) {
                    // The maximum is fixed from the count in the first broadcast of the run.
                    progressDialog = new MaterialDialog.Builder(activity)
                            .title(R.string.compressing)
                            .content(R.string.compressing)
                            .progress(false, count)
                            .cancelable(false)
                            .autoDismiss(false)
                            .negativeText(R.string.compress_img_stop)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    askStop();
                                }
                            })
                            .show();
                }
                progressDialog.setProgress(index);
                if (item != null) {
                    progressDialog.setContent(item.path);
                }
            } else if (CompressService.ACTION_FINISHED.equals(intent.getAction())) {
                // Cleared so the next run creates a new dialog instead of reusing this dismissed
                // one.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // The total bytes saved over the whole run, with 0 if the extra is missing.
                long saved = intent.getLongExtra(CompressService.EXTRA_SAVED, 0);
                Toast.makeText(activity, getString(R.string.compress_finished_tip, Formatter.formatFileSize(activity, saved)), Toast.LENGTH_SHORT).show();
                // Rescanning picks up the sizes and files as they stand after compression.
                scan();
            }
        }

        /**
         * Confirms a stop request. StopServiceCallback receives this receiver for its handling.
         */
        void askStop() {
            new MaterialDialog.Builder(activity)
                    .content(R.string.compress_img_stop)
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .callback(new StopServiceCallback(this))
                    .show();
        }
    }
}
