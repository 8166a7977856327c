/*
 * Scans for junk on a background task and lists each command's total as one checked row, then
 * cleans the checked rows and animates them away. Each scan report reaches the main thread as a
 * numbered handler message, and the message's arg1 picks a command by its place in commands, so
 * that list's order ties the scan, the groups and commandFor together. The adapter is shared: the
 * scan adds groups and rows, CleanTask reads it from its thread, and message 2 removes rows on the
 * main thread. updateTask and cleanTask being null or not decide what the clean button and the
 * back key do.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import base.android.view.JunkShadowText;
import base.util.ui.listview.BaseGroupAdapter;
import base.util.ui.listview.ChildItem;
import base.util.ui.listview.ExpandableGroup;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.command.AdCommand;
import lanbetra.toolbox.full.command.ApkCommand;
import lanbetra.toolbox.full.command.AppCommand;
import lanbetra.toolbox.full.command.BoostCommand;
import lanbetra.toolbox.full.command.CacheCommand;
import lanbetra.toolbox.full.command.Command;
import lanbetra.toolbox.full.command.CommandListener;
import lanbetra.toolbox.full.command.JunkCommand;
import lanbetra.toolbox.full.command.ResidualCommand;

import util.ui.ColorAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Junk clean. The scan (CleanAllTask) runs every command and lists what each one finds, one group
 * per command; the clean (CleanTask) hands each checked item to the command of its group
 * (ChildClickListener), slides the cleaned rows out and opens the result screen.
 */
public class AClean extends Activity {
    /**
     * Held while rows are taken out of the clean animation list.
     */
    public static final Object sLock = new Object();
    /**
     * True once the whole system cache was cleaned; the splash clears it at start-up.
     */
    private static boolean sCacheCleaned = false;

    /**
     * CleanTask sets this to true before it runs a cache command; while it is true, a scan leaves
     * the whole system cache out of the list.
     */
    public static void setCacheCleaned(boolean cleaned) {
        sCacheCleaned = cleaned;
    }

    public static boolean isCacheCleaned() {
        return sCacheCleaned;
    }

    /**
     * Scan order; the positions are those ChildClickListener uses: 0 whole system cache, 1 apk,
     * 2 app, 3 boost, 4 junk, 5 ad, 7 a single cache entry.
     */
    final List<Command> commands = new ArrayList<Command>();
    /**
     * This is the ResidualCommand at position 6. commandFor maps the residual key to it, and
     * CleanTask compares against it to lower mProcessSize.
     */
    Command mProcessCommand;
    CleanListAdapter adapter;
    CleanAnimAdapter mCleanAnimAdapter;
    CleanAllTask updateTask;
    CleanTask cleanTask;
    AnimatorSet mAnimatorSet;
    View toolbar_ll;
    /**
     * Set in onDestroy; once it is true, CleanTask skips all the rows it has not reached yet.
     */
    boolean mIsExit = false;
    /**
     * Set in onDestroy; after that the handler drops every message and CleanTask won't start the
     * slide-out.
     */
    boolean mIsRelease = false;
    boolean isCleanResultShowed = false;
    /**
     * Bytes found by the scan, and the part of them that the residual command found.
     */
    long mSize = 0;
    long mProcessSize = 0;

    private View header;
    private JunkShadowText sizeText;
    private TextView statusText;
    private ExpandableListView listView;
    private ListView animList;
    private Button cleanButton;
    private ColorAnimator colorAnimator;

    /**
     * 1: a scanned item (obj) for the group of command arg1; 2: remove child arg2 of group arg1;
     * 3: the scan is over; 4: status text (obj); 5: header colour arg1.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The background tasks can still post after onDestroy, and dropping those messages
            // keeps the destroyed views untouched.
            if (mIsRelease) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // arg1 is the reporting command's position in commands, so it decides which
                    // group the entry joins.
                    addItem(commands.get(msg.arg1), (ChildEntry) msg.obj);
                    break;
                case 2:
                    // CleanTask sends rows in descending positions, so each removal leaves the
                    // positions of the rows still to come unchanged.
                    adapter.removeChildAndPruneGroup(msg.arg1, msg.arg2);
                    adapter.notifyDataSetChanged();
                    refreshCleanButton();
                    break;
                case 3:
                    onScanFinished();
                    break;
                case 4:
                    statusText.setText((String) msg.obj);
                    break;
                case 5:
                    // OR-ing in the alpha byte makes the colour opaque; for example, 0x336699
                    // becomes 0xFF336699.
                    header.setBackgroundColor(0xFF000000 | msg.arg1);
                    break;
            }
        }
    };

    /**
     * Returns the activity itself, for helpers that need a Context bound to this screen.
     */
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aclean_activity);
        header = findViewById(R.id.clean_header);
        toolbar_ll = findViewById(R.id.toolbar_ll);
        sizeText = (JunkShadowText) findViewById(R.id.clean_size_tv);
        statusText = (TextView) findViewById(R.id.clean_status_tv);
        listView = (ExpandableListView) findViewById(R.id.clean_list);
        animList = (ListView) findViewById(R.id.clean_anim_list);
        cleanButton = (Button) findViewById(R.id.clean_button);
        findViewById(R.id.clean_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCleanClicked();
            }
        });

        // There are three colours, highest state first, for the three states that setColor picks.
        colorAnimator = new ColorAnimator(getResources().getColor(R.color.clean_state_high), getResources().getColor(R.color.clean_state_middle), getResources().getColor(R.color.clean_state_low));
        colorAnimator.setOnColorChangeListener(new ProgressHandlerListener(this));
        sizeText.setJunkSizeCallback(new ColorUpdateListener(this));
        sizeText.setJunkCustomColor(getResources().getColor(R.color.base_text_white));
        sizeText.setPaintColor(getResources().getColor(R.color.base_text_white), getResources().getColor(R.color.base_text_white));
        sizeText.setMaxTextSize(getResources().getDimensionPixelSize(R.dimen.clean_size_text));

        Context context = getApplicationContext();
        // The order is fixed, because message 1's arg1 and commandFor both address commands by
        // their position in this list.
        commands.add(new CacheCommand(context));
        commands.add(new ApkCommand(context));
        commands.add(new AppCommand(context));
        commands.add(new BoostCommand(context));
        commands.add(new JunkCommand(context));
        commands.add(new AdCommand(context));
        commands.add(new ResidualCommand(context));
        commands.add(new CacheCommand(context));
        mProcessCommand = commands.get(6);

        adapter = new CleanListAdapter(this);
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        // The button stays disabled until a scanned row is checked; refreshCleanButton turns it
        // on.
        cleanButton.setEnabled(false);

        // The scan starts as soon as the screen is built, and onScanFinished nulls updateTask when
        // it ends.
        updateTask = new CleanAllTask(this);
        updateTask.execute();
    }

    /**
     * The header colour follows the amount of junk: below 50 MB, below 200 MB, above.
     */
    void setColor(long size) {
        // Example: 100 MB is 104,857,600 bytes. That is not below 52,428,800 but is below
        // 209,715,200, so the state is 2.
        int state = size < 50L * 1024 * 1024 ? 1 : (size < 200L * 1024 * 1024 ? 2 : 3);
        colorAnimator.animateTo(state);
    }

    /**
     * Picks a title by the command's class. The first test that matches wins, and a command
     * matching none of them gets the ad title.
     */
    private String groupTitle(Command command) {
        if (command instanceof ResidualCommand) {
            return getString(R.string.clean_group_residual);
        } else if (command instanceof CacheCommand) {
            return getString(R.string.clean_group_cache);
        } else if (command instanceof ApkCommand) {
            return getString(R.string.clean_group_apk);
        } else if (command instanceof AppCommand) {
            return getString(R.string.clean_group_app);
        } else if (command instanceof BoostCommand) {
            return getString(R.string.clean_group_memory);
        } else if (command instanceof JunkCommand) {
            return getString(R.string.clean_group_junk);
        }
        return getString(R.string.clean_group_ad);
    }

    /**
     * Uses the same class tests as groupTitle and returns the key by which the group is found in
     * adapter.getKeyIndex().
     */
    private String groupKey(Command command) {
        if (command instanceof ResidualCommand) {
            return ResidualCommand.KEY;
        } else if (command instanceof CacheCommand) {
            return CacheCommand.KEY;
        } else if (command instanceof ApkCommand) {
            return ApkCommand.KEY;
        } else if (command instanceof AppCommand) {
            return AppCommand.KEY;
        } else if (command instanceof BoostCommand) {
            return BoostCommand.KEY;
        } else if (command instanceof JunkCommand) {
            return JunkCommand.KEY;
        }
        return AdCommand.KEY;
    }

    /**
     * The command of a group key, in the positions ChildClickListener uses.
     */
    Command commandFor(String key) {
        // Reverses groupKey: the cache key goes to position 0, and any key not listed falls back
        // to the ad command at position 5.
        if (ResidualCommand.KEY.equals(key)) {
            return mProcessCommand;
        } else if (CacheCommand.KEY.equals(key)) {
            return commands.get(0);
        } else if (ApkCommand.KEY.equals(key)) {
            return commands.get(1);
        } else if (AppCommand.KEY.equals(key)) {
            return commands.get(2);
        } else if (BoostCommand.KEY.equals(key)) {
            return commands.get(3);
        } else if (JunkCommand.KEY.equals(key)) {
            return commands.get(4);
        }
        return commands.get(5);
    }

    /**
     * Finds the command's group by key and creates and appends it on the first item, so groups
     * appear in the order their commands first report.
     */
    private void addItem(Command command, ChildEntry entry) {
        String key = groupKey(command);
        Integer index = adapter.getKeyIndex().get(key);
        ChildGroup group;
        if (index == null) {
            group = new ChildGroup(key, groupTitle(command));
            adapter.addGroup(group);
        } else {
            group = (ChildGroup) adapter.getGroup(index);
        }
        adapter.addChildToGroup(group, entry);
        // mSize counts every scanned row, and the residual part is also kept separately in
        // mProcessSize.
        mSize += entry.size;
        if (command instanceof ResidualCommand) {
            mProcessSize += entry.size;
        }
        sizeText.setSizeSmoothly(mSize);
        adapter.notifyDataSetChanged();
        // The index is read again because the group may have just been added above.
        listView.expandGroup(adapter.getKeyIndex().get(key));
        refreshCleanButton();
    }

    /**
     * Runs on the main thread when message 3 arrives.
     */
    private void onScanFinished() {
        statusText.setText(getString(R.string.clean_scan_done));
        sizeText.setJunkSize(mSize);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            ChildGroup group = (ChildGroup) adapter.getGroup(i);
            // Rows are sorted by SizeDescComparator only now, after every command has reported.
            Collections.sort(group.children, new SizeDescComparator(adapter));
        }
        adapter.notifyDataSetChanged();
        // Records when this scan ended.
        CacheManager.getInstance(getApplicationContext()).setLastTime(System.currentTimeMillis());
        // With updateTask null, a clean press no longer asks to stop the scan, and back leaves at
        // once unless a clean is running.
        updateTask = null;
        refreshCleanButton();
        new ToolbarAnimTask(this).run();
    }

    void refreshCleanButton() {
        // checkedCount is reset here and then rebuilt by CheckedChildCounter, which walks every
        // row.
        adapter.checkedCount = 0;
        adapter.forEachChild(new CheckedChildCounter(adapter));
        // Enabled only when at least one row is checked and no clean has been started.
        cleanButton.setEnabled(adapter.checkedCount > 0 && cleanTask == null);
        long size = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            ExpandableGroup group = adapter.getGroup(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                ChildEntry child = (ChildEntry) group.getChild(j);
                if (child.isChecked()) {
                    size += child.size;
                }
            }
        }
        // Example: checked rows of 30 MB and 12 MB give the size label with 42 MB formatted into
        // it; with nothing checked the plain label shows.
        cleanButton.setText(size > 0 ? getString(R.string.clean_button_size, Formatter.formatFileSize(this, size)) : getString(R.string.clean_button));
    }

    private void onCleanClicked() {
        // While a scan is running, a clean press first asks through the dialog whether to stop it.
        if (updateTask != null) {
            showStopScanDialog();
            return;
        }
        startClean();
    }

    /**
     * Asked when clean is pressed while the scan still runs.
     */
    private void showStopScanDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.aclean_dialog, null);
        MaterialDialog dialog = new MaterialDialog.Builder(this).customView(view, false).build();
        DialogResultHandler resultHandler = new DialogResultHandler() {
            @Override
            public void onResult(boolean confirmed) {
                // On confirm the scan is cancelled and the clean runs on the rows found so far; on
                // cancel both are left as they are.
                if (confirmed) {
                    if (updateTask != null) {
                        updateTask.cancel(true);
                        updateTask = null;
                    }
                    startClean();
                }
            }
        };
        view.findViewById(R.id.clean_dialog_ok).setOnClickListener(new DialogConfirmClickListener(resultHandler, dialog));
        view.findViewById(R.id.clean_dialog_cancel).setOnClickListener(new DialogCancelClickListener(resultHandler, dialog));
        dialog.show();
    }

    private void startClean() {
        cleanButton.setEnabled(false);
        // The toolbar's second button stays off through the clean; ToolbarAnimTask's listener is
        // what turns it on again.
        ToolbarHelper.setButton2Enabled(toolbar_ll, false);
        mCleanAnimAdapter = new CleanAnimAdapter();
        // The checked rows are copied now, because CleanTask removes them from the main list as it
        // cleans.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            ExpandableGroup group = adapter.getGroup(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                ChildEntry child = (ChildEntry) group.getChild(j);
                if (child.isChecked()) {
                    mCleanAnimAdapter.items.add(child);
                }
            }
        }
        cleanTask = new CleanTask(this);
        cleanTask.execute();
    }

    /**
     * The checked rows are shown alone and slide out one by one; the result screen follows.
     */
    private void playCleanAnimation() {
        // The expandable list is swapped for the animation list, which holds only the copied rows.
        listView.setVisibility(View.GONE);
        animList.setVisibility(View.VISIBLE);
        CoolerDismissAdapter dismissAdapter = new CoolerDismissAdapter(mCleanAnimAdapter, new CleanAnimListener(this));
        dismissAdapter.setAbsListView(animList);
        animList.setAdapter(dismissAdapter);
        // Every row position is passed on, so every row slides out.
        final ArrayList<Integer> positions = new ArrayList<Integer>();
        for (int i = 0; i < mCleanAnimAdapter.getCount(); i++) {
            positions.add(i);
        }
        // Posted so it runs after the adapter change, once the list has had a pass to lay out its
        // rows.
        animList.post(new Runnable() {
            @Override
            public void run() {
                new AnimatorSetRunnable(AClean.this, dismissAdapter, positions).run();
                // If AnimatorSetRunnable left an AnimatorSet in mAnimatorSet, the finish listener
                // waits for that set to end. Otherwise a 400 ms fade of the list stands in and
                // CleanAnimationListener takes over.
                if (mAnimatorSet != null) {
                    mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            new CleanFinishListener(AClean.this).onDismiss(animList, new int[0]);
                        }
                    });
                } else {
                    Animation fade = new AlphaAnimation(1.0F, 0.0F);
                    fade.setDuration(400);
                    fade.setAnimationListener(new CleanAnimationListener(AClean.this));
                    animList.startAnimation(fade);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when no scan is running and no clean is running; otherwise it asks first,
        // and ExitDialogCallback handles the answer.
        if (updateTask == null && (cleanTask == null || cleanTask.getStatus() == AsyncTask.Status.FINISHED)) {
            super.onBackPressed();
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.clean_exit_title)
                .content(R.string.clean_exit_message)
                .positiveText(R.string.clean_exit)
                .negativeText(android.R.string.cancel)
                .callback(new ExitDialogCallback(this))
                .show();
    }

    @Override
    protected void onDestroy() {
        // Both flags are set before the tasks are cancelled, so anything the tasks post afterwards
        // is dropped and CleanTask skips its remaining rows.
        mIsRelease = true;
        mIsExit = true;
        if (updateTask != null) {
            updateTask.cancel(true);
        }
        if (cleanTask != null) {
            cleanTask.cancel(true);
        }
        // Pausing the animator stops it from driving any more header colour changes.
        colorAnimator.setPaused(true);
        super.onDestroy();
    }

    interface DialogResultHandler {
        void onResult(boolean confirmed);
    }

    /**
     * One item found by a command.
     */
    public static class ChildEntry extends CleanItem {
        public ChildEntry(String key) {
            super(key);
        }
    }

    /**
     * Holds every row of one command, keyed by the command's group key.
     */
    static class ChildGroup implements ExpandableGroup {
        final String key;
        final String title;
        final ArrayList<ChildItem> children = new ArrayList<ChildItem>();

        ChildGroup(String key, String title) {
            this.key = key;
            this.title = title;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public ChildItem getChild(int childPosition) {
            return children.get(childPosition);
        }

        @Override
        public int getChildCount() {
            return children.size();
        }

        @Override
        public ChildItem removeChild(int childPosition) {
            return children.remove(childPosition);
        }

        @Override
        public void addChild(ChildItem child) {
            children.add(child);
        }

        @Override
        public void setExpanded(boolean whetherExpand) {
        }

        long getSize() {
            long size = 0;
            for (ChildItem child : children) {
                size += child.getId();
            }
            return size;
        }
    }

    /**
     * Groups with their size; rows with label, size and a check box. A tap on an app's icon opens
     * that app.
     */
    class CleanListAdapter extends BaseGroupAdapter {
        final Context context;
        /**
         * refreshCleanButton fills this in, and reads it straight after counting.
         */
        int checkedCount = 0;

        CleanListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.aclean_group_item, parent, false);
            }
            ChildGroup group = (ChildGroup) getGroup(groupPosition);
            ((TextView) convertView.findViewById(R.id.clean_group_title)).setText(group.title + " (" + group.getChildCount() + ")");
            ((TextView) convertView.findViewById(R.id.clean_group_size)).setText(Formatter.formatFileSize(context, group.getSize()));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.aclean_child_item, parent, false);
            }
            final ChildEntry child = (ChildEntry) getChild(groupPosition, childPosition);
            TextView title = (TextView) convertView.findViewById(R.id.clean_child_title);
            TextView size = (TextView) convertView.findViewById(R.id.clean_child_size);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.clean_child_check);
            // Falls back to the row's key when the command gave no summary.
            title.setText(child.summary != null ? child.summary : child.getKey());
            size.setText(Formatter.formatFileSize(context, child.size));
            check.setChecked(child.isChecked());
            // The listener is set again on every bind, because a recycled view would otherwise
            // still toggle the row it showed before.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    child.setChecked(!child.isChecked());
                    refreshCleanButton();
                }
            });
            return convertView;
        }
    }

    /**
     * The rows shown while cleaning; CleanAnimListener takes them out as they slide away.
     */
    class CleanAnimAdapter extends BaseAdapter {
        final ArrayList<ChildEntry> items = new ArrayList<ChildEntry>();

        /**
         * Out-of-range positions are ignored, so a dismiss reported after the list has shrunk
         * changes nothing.
         */
        void remove(int position) {
            if (position < items.size()) {
                items.remove(position);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChildEntry getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(AClean.this).inflate(R.layout.aclean_child_item, parent, false);
            }
            // A recycled view may have been hidden, but every row shown here has to be visible.
            convertView.setVisibility(View.VISIBLE);
            ChildEntry child = getItem(position);
            ((TextView) convertView.findViewById(R.id.clean_child_title)).setText(child.summary != null ? child.summary : child.getKey());
            ((TextView) convertView.findViewById(R.id.clean_child_size)).setText(Formatter.formatFileSize(AClean.this, child.size));
            // The check box keeps its space but is hidden, because these rows can no longer be
            // changed.
            convertView.findViewById(R.id.clean_child_check).setVisibility(View.INVISIBLE);
            return convertView;
        }
    }

    /**
     * The scan: runs the commands one after another (CommandExecRunnable skips those switched off
     * in the settings) and sends each found item to the list.
     */
    class CleanAllTask extends AsyncTask<Void, Void, Void> implements CommandListener {
        final AClean clean;
        private int current = 0;

        CleanAllTask(AClean clean) {
            this.clean = clean;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs positions 0 to 6 in order, and checks for cancellation only between commands.
            for (int i = 0; i < 7 && !isCancelled(); i++) {
                // onCompleted reads current to tag the row with the position of the command now
                // running.
                current = i;
                Command command = clean.commands.get(i);
                // The listener is attached only while its own command runs, so each report carries
                // the right position.
                command.setListener(this);
                new CommandExecRunnable(this, command).run();
                command.setListener(null);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // AsyncTask skips onPostExecute after a cancel, so a stopped scan never sends message
            // 3.
            clean.handler.sendEmptyMessage(3);
        }

        @Override
        public void onStart(Command.CommandCallback callback) {
        }

        @Override
        public void onStop(Command.CommandCallback callback) {
        }

        @Override
        public void onProgress(Context context, Command command, long count, long bytes) {
            // Sent through the handler so the status text is set on the main thread, whichever
            // thread reports.
            clean.handler.sendMessage(clean.handler.obtainMessage(4, clean.getString(R.string.clean_scanning, clean.groupTitle(command))));
        }

        /**
         * A command reports only its total: one row stands for all it found. The whole system
         * cache is left out once it was cleaned since the app started.
         */
        @Override
        public void onCompleted(Context context, Command command, long count, long totalbytes) {
            // Nothing is listed for a cancelled scan or for an empty or negative total.
            if (isCancelled() || totalbytes <= 0 || (command instanceof CacheCommand && isCacheCleaned())) {
                return;
            }
            // Every whole-cache row shares one fixed key; all other rows use their group's key.
            ChildEntry entry = new ChildEntry(command instanceof CacheCommand ? "key_system_cache" : clean.groupKey(command));
            entry.summary = clean.getString(R.string.clean_items, count);
            entry.size = totalbytes;
            entry.setChecked(true);
            // arg1 carries the position of the command now running, and the handler maps it back
            // to the command and its group.
            clean.handler.sendMessage(clean.handler.obtainMessage(1, current, 0, entry));
        }
    }

    /**
     * The clean: each checked row's command cleans everything its scan found, and the row is taken
     * out of the list; then the rows slide out.
     */
    class CleanTask extends AsyncTask<Void, Void, Void> {
        final AClean clean;
        long cleanedSize = 0;

        CleanTask(AClean clean) {
            this.clean = clean;
        }

        boolean isStopped() {
            return isCancelled();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Groups and rows are walked from last to first, and message 2 handles removals in the
            // same order. Removing a later row, or pruning a later group, never shifts the rows
            // still to come. Example: with rows 0 and 2 checked, row 2 goes first and row 0 keeps
            // its place.
            for (int groupPosition = clean.adapter.getGroupCount() - 1; groupPosition >= 0; groupPosition--) {
                ExpandableGroup group = clean.adapter.getGroup(groupPosition);
                for (int childPosition = group.getChildCount() - 1; childPosition >= 0; childPosition--) {
                    ChildEntry child = (ChildEntry) group.getChild(childPosition);
                    // A stop or exit doesn't break out of the loop; the remaining rows are simply
                    // skipped.
                    if (isStopped() || clean.mIsExit || !child.isChecked()) {
                        continue;
                    }
                    // The command is chosen by the group's key, so every row of a group goes to
                    // the same command.
                    Command command = clean.commandFor(group.getKey());
                    if (command instanceof CacheCommand) {
                        // Marked before the clean, so any later scan in this process leaves the
                        // whole cache out.
                        AClean.setCacheCleaned(true);
                    }
                    command.execute(new List[0]);
                    Message removeMsg = clean.handler.obtainMessage(2);
                    removeMsg.arg1 = groupPosition;
                    removeMsg.arg2 = childPosition;
                    clean.handler.sendMessage(removeMsg);
                    // cleanedSize totals what was removed, and residual rows are also taken off
                    // mProcessSize.
                    cleanedSize += child.size;
                    if (command == clean.mProcessCommand) {
                        clean.mProcessSize -= child.size;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A destroyed screen skips the slide-out.
            if (!clean.mIsRelease) {
                clean.playCleanAnimation();
            }
        }
    }

    /**
     * Cleans a list of keys with one command in the background.
     */
    class CleanListTask {
        final AClean clean;

        CleanListTask(AClean clean) {
            this.clean = clean;
        }

        /**
         * Each call starts a thread of its own to run CleanCommandRunnable, and nothing here waits
         * for it.
         */
        void start(Command command, ArrayList items) {
            new Thread(new CleanCommandRunnable(this, command, items)).start();
        }
    }

    /**
     * Fades the toolbar in once the scan is over; its second button works again at the end.
     */
    class ToolbarAnimTask implements Runnable {
        final AClean clean;

        ToolbarAnimTask(AClean clean) {
            this.clean = clean;
        }

        @Override
        public void run() {
            // The second button stays off while the toolbar fades from 40% to full opacity over
            // 300 ms.
            ToolbarHelper.setButton2Enabled(clean.toolbar_ll, false);
            Animation animation = new AlphaAnimation(0.4F, 1.0F);
            animation.setDuration(300);
            animation.setAnimationListener(new ToolbarAnimationListener(this));
            clean.toolbar_ll.startAnimation(animation);
        }
    }
}
