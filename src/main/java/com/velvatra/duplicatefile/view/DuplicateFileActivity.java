/*
 * Shows groups of duplicate files and lets the user pick copies and delete them. Each onResume
 * queues the DuplicateFinder on a single-thread executor, and the finder is given the activity's
 * handler. refreshData rebuilds the adapter from the finder's cache and keeps only keys that still
 * have at least two existing files. Selection changes come from row clicks, from the title-bar
 * quick-action menu and from one automatic pass on the first refresh, and each ends in
 * buttonStyleSelect. The bottom button leads through a confirm dialog to DeleteFilesTask, which
 * deletes off the UI thread, posts HANDLE_REMOVE for each file and then calls refreshData.
 */
package com.velvatra.duplicatefile.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import base.android.view.CommonEmptyView;
import base.util.CustomToast;
import base.util.DensityUtil;
import base.util.FileUtil;
import base.util.PermissionUtils;
import base.util.PrefStore;
import base.util.format.FileSizeFormatter;
import base.util.format.StoragePathUtils;
import base.util.ui.listview.BaseGroupAdapter;
import base.util.ui.listview.ChildItem;
import base.util.ui.listview.ExpandableGroup;
import base.util.ui.listview.IntPair;
import base.util.ui.titlebar.BaseTitlebarFragmentActivity;
import base.util.ui.titlebar.TitlebarActionMenuListener;

import app.analytics.EventLogger;

import com.afollestad.materialdialogs.MaterialDialog;
import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;
import com.velvatra.duplicate.DuplicateFinder;
import com.velvatra.duplicate.FileGroup;
import com.velvatra.duplicate.FileItem;
import com.velvatra.index.FileIndexManager;
import com.iconics.view.IconicsTextView;
import com.manager.loader.IconLoader;

import com.cyraren.applocker.function.util.ModernAsyncTask;
import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.clean.ProgressViews;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DuplicateFileActivity
        extends BaseTitlebarFragmentActivity
        implements View.OnClickListener,
        ExpandableListView.OnChildClickListener,
        AbsListView.OnScrollListener,
        TitlebarActionMenuListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    /**
     * Mode codes for checkByOldestOrLatest and checkNewestOrOldest. They differ from the
     * quick-action ids 0 to 2, which onTitlebarActionMenuClick maps onto them.
     */
    public static final int MENU_ID_CHECK_NEWEST = 255;
    public static final int MENU_ID_CHECK_ODDEST = 256;
    public static final int MENU_ID_UNCHECKED = 254;

    /**
     * Message what codes for the activity's handler. In this class only HANDLE_REMOVE is sent, by
     * DeleteFilesTask.deleteChild.
     */
    public final static int HANDLE_REMOVE = 1;
    public final static int HANDLE_REFRESH = 2;
    public final static int HANDLE_START_LOADING = 3;

    public static final String TAG = "DuplicateFileActivity";
    private LinearLayout statusBarLl;

    private DuplicateFinder mDuplicateFileScanner;
    private ExecutorService mExecutorService;
    private FloatingGroupExpandableListView mListView;

    protected DuplicateFileAdapter adapter;

    /**
     * Set once the user confirms the select-all dialog and never cleared here. Later clicks that
     * would complete a group skip the dialog for the rest of the activity's life.
     */
    public boolean mChildSelectAllFiles = false;

    /**
     * True until the first refreshData that finds a finder, which then applies the automatic
     * ODDEST selection once.
     */
    private boolean mFirstLoad = true;

    private Button mBottomButton;

    private CommonEmptyView mEmptyLayout;

    private LinearLayout mLoadingLayout;

    @Override
    public void onTitlebarActionClick(View anchor) {
        super.onTitlebarActionClick(anchor);
        // The handler's constructor builds the quick-action menu and shows it at the title-bar
        // view.
        new ActionMenuHandler(anchor);
    }

    /**
     * Deletes files in the background while a non-cancelable progress dialog shows each file name.
     * It counts successful deletions and their bytes for the final toast.
     */
    class DeleteFilesTask extends ModernAsyncTask<IntPair, String, Void> {
        final DuplicateFileActivity activity = DuplicateFileActivity.this;
        private int deletedCount = 0;
        private MaterialDialog dialog;
        private long deletedSize = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                final MaterialDialog.Builder builder =
                        new MaterialDialog.Builder(DuplicateFileActivity.this);
                builder.title(getString(R.string.deleting));
                builder.content(getString(R.string.scanning_file));
                // The bar is determinate and starts with a maximum of zero; doInBackground sets
                // the real maximum once it knows how many files are involved.
                builder.progress(false, 0, true);
                builder.cancelable(false);
                dialog = builder.build();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(IntPair... intParas) {
            try {
                // No arguments means every selected child. The maximum becomes countDuplicates,
                // and the adapter walks each child with a ChildCheckListener that is given this
                // task.
                if (intParas == null || intParas.length <= 0) {
                    if (null != dialog) {
                        dialog.setMaxProgress(adapter.countDuplicates());
                    }
                    adapter.forEachChild(new ChildCheckListener(this));
                } else {
                    if (null != dialog) {
                        dialog.setMaxProgress(intParas.length);
                    }
                    deleteChild(intParas[0].first, intParas[0].second);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Deletes one child by position and reports it whether or not the delete worked. The file
         * name is published as progress, and a HANDLE_REMOVE message carries the group in arg1 and
         * the child in arg2.
         */
        void deleteChild(int groupPosition, int childPosition) {
            FileItem selected = (FileItem) adapter.getChild(groupPosition, childPosition);
            File selectedfile = new File(selected.path);
            // The length is read before deleting because the deleted file would report 0
            // afterwards.
            long len = selectedfile.length();
            // Only a successful delete removes the path from the file index and adds to the counts
            // shown in the final toast.
            if (FileUtil.delete(selectedfile, getContext().getApplicationContext())) {
                FileIndexManager.getInstance(getContext()).remove(selected.path, false);
                deletedCount++;
                deletedSize += len;
            }
            publishProgress(selected.fileName);
            Message msg =
                    DuplicateFileActivity.this.handler.obtainMessage(HANDLE_REMOVE);
            msg.arg1 = groupPosition;
            msg.arg2 = childPosition;
            DuplicateFileActivity.this.handler.sendMessage(msg);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                dialog.dismiss();

                // Zero deletions show the no-file message. Otherwise the count and the summed
                // size, formatted by the platform, fill the finish message.
                String text = deletedCount <= 0 ?
                        getContext().getString(R.string.no_file_deleted) :
                        String.format(getContext().getString(R.string.delete_finish),
                                "" + deletedCount,
                                Formatter.formatFileSize(getContext(), deletedSize));
                CustomToast.makeToast(getContext(), text, Toast.LENGTH_LONG).show();
                // Rebuilding from the finder's cache drops files that no longer exist, so deleted
                // copies, and groups left with one file, disappear.
                refreshData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            try {
                // Names over 16 characters are cut to their first 15 plus an ellipsis. For
                // example, a 20-character name becomes 15 characters and "...", 18 in all.
                if (values[0].length() > 16) {
                    values[0] = values[0].substring(0, 15).concat("...");
                }
                dialog.setContent(values[0]);
                // Each published name advances the bar by one, so the bar counts attempted files,
                // not only deleted ones.
                dialog.incrementProgress(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passed to the DuplicateFinder in onResume and used by DeleteFilesTask to post removal
     * messages; it is built around this activity.
     */
    private Handler handler = new DuplicateFileHandler(this);

    /**
     * Returns true when StoragePathUtils.getStoragePath(context, true) gives no path or the device
     * is below Lollipop. Otherwise the first stored storage entry must have a full path inside
     * that path and be writable. On a mismatch or an exception, the stored SD card URI is set to
     * an empty string and the result is false.
     */
    private boolean checkExSdCardPathWritable(Context context) {
        String path = StoragePathUtils.getStoragePath(context, true);
        if (path == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return true;
        // With no stored storage entries there is nothing to compare, so the answer is false and
        // the stored URI is left as it is.
        if (PrefStore.getStorageList(context.getApplicationContext()).length == 0) return false;
        String onembraceDirPath;
        onembraceDirPath =
                FileUtil.getFullPath(PrefStore.getStorageList(context)[0], context.getApplicationContext());
        if (path.contains(onembraceDirPath))
            try {
                File dst = new File(onembraceDirPath);
                return FileUtil.isWritable(dst, context);
            } catch (Exception e) {
                PrefStore.setSdCardUri(context, "");
            }
        else
            PrefStore.setSdCardUri(context, "");
        return false;
    }

    /**
     * For each group, the first child whose time equals the chosen extreme stays unchecked and
     * every other child is checked. NEWEST takes the smallest value in childTimes and ODDEST the
     * largest. Example for NEWEST with times 100, 200 and 100: the minimum is 100, so the first
     * child stays unchecked and the other two are checked.
     */
    private void checkNewestOrOldest(int mode) {
        List<ExpandableGroup> expandableGroupList = adapter.getGroups();
        long modifiedTime;
        int checkOrder;
        int childCount;
        for (ExpandableGroup expandableGroup : expandableGroupList) {
            FileGroup fileGroup = (FileGroup) expandableGroup;
            childCount = fileGroup.getChildCount();
            if (mode == MENU_ID_CHECK_NEWEST)
                modifiedTime = Collections.min(fileGroup.childTimes);
            else
                modifiedTime = Collections.max(fileGroup.childTimes);
            List<ChildItem> children = fileGroup.children;
            checkOrder = -1;

            for (int i = 0; i < childCount; i++) {
                FileItem fileItem = (FileItem) children.get(i);
                if (fileItem.getLastModified() != modifiedTime) {
                    fileItem.selected = true;
                } else {
                    checkOrder++;
                    if (checkOrder > 0)
                        fileItem.selected = true;
                    else fileItem.selected = false;
                }
            }
            // The position comes from indexOf on the group list. Collapsing then expanding
            // rebuilds the group's rows with the new flags and leaves every group expanded.
            int pos = expandableGroupList.indexOf(expandableGroup);
            mListView.collapseGroup(pos);
            mListView.expandGroup(pos);
        }
    }

    /**
     * Toggles one child, then updates the list rows, the bottom button and the title straight
     * away.
     */
    private void childOnclick(FileItem fileItem) {
        fileItem.selected = !fileItem.selected;
        adapter.notifyDataSetChanged();
        buttonStyleSelect();
    }

    /**
     * While the adapter has groups and countDuplicates is above zero, back clears every selection
     * instead of leaving. A later back with nothing counted finishes the activity.
     */
    private void doBack() {
        if (!adapter.isEmpty() && adapter.countDuplicates() > 0)
            checkByOldestOrLatest(MENU_ID_UNCHECKED);
        else
            finish();
    }

    final void refreshData() {

        // Clearing first means each refresh builds its groups from scratch instead of adding to
        // the previous ones.
        if (null != adapter)
            adapter.clear();
        if (null != mDuplicateFileScanner) {
            Map<String, List<String>> map = mDuplicateFileScanner.getCache();
            List<String> paths;
            // Each cache key becomes at most one group, and paths whose files no longer exist are
            // skipped.
            for (String extension : map.keySet()) {
                paths = map.get(extension);
                List<FileItem> childs = new ArrayList<>();
                for (String path : paths) {
                    File file = new File(path);
                    if (file.exists()) {
                        FileItem f = new FileItem(extension, file);
                        childs.add(f);
                    }
                }
                // A key with fewer than two existing files gets no group. For example, three paths
                // of which two were already deleted leave one file, and the key is dropped.
                if (childs.size() >= 2) {
                    FileGroup group = new FileGroup(extension);
                    for (FileItem item : childs) {
                        adapter.addChildToGroup(group, item);
                    }
                }
            }

            // The loading view is hidden only after the adapter is filled, because setLoading
            // reads the group and child counts to choose the empty view and the status bar.
            setLoading(false);
            /** 第一次进来自动选择,只要数据修改过就取消 **/
            if (mFirstLoad) {
                checkByOldestOrLatest(MENU_ID_CHECK_ODDEST);
                mFirstLoad = false;
            } else
                buttonStyleSelect();
        }
    }

    /**
     * The title action shows only when the list has files to check. The divider is hidden whenever
     * the empty view is showing.
     */
    final void setLoading(boolean visible) {
        mLoadingLayout.setVisibility((visible) ? View.VISIBLE : View.GONE);
        mListView.setVisibility((visible) ? View.GONE : View.VISIBLE);
        if (visible) {
            mEmptyLayout.setVisibility(View.GONE);
            mBottomButton.setVisibility(View.GONE);
            statusBarLl.setVisibility(View.GONE);
            setTitlebarActionVisible(false);
            findViewById(R.id.ui_divide_view).setVisibility(View.GONE);
        } else {

            mEmptyLayout.setVisibility((adapter.getGroups().isEmpty()) ? View.VISIBLE : View.GONE);
            if(mEmptyLayout.getVisibility() == View.VISIBLE)
            {
                findViewById(R.id.ui_divide_view).setVisibility(View.GONE);
            }
            else {
                findViewById(R.id.ui_divide_view).setVisibility(View.VISIBLE);
            }

            // The status bar shows the total child count of all groups and adapter.getTotalSize().
            // The bottom button and the title action appear only when that count is above zero.
            int tc = adapter.getTotalChildCount();
            if (tc > 0) {
                mBottomButton.setVisibility(View.VISIBLE);
                statusBarLl.setVisibility(View.VISIBLE);
                ProgressViews.setStatusLeftText(statusBarLl, getContext().getString(R.string.duplicates) + ": " + tc);
                ProgressViews.setStatusRightText(statusBarLl, getContext().getString(R.string.size) + ": " + Formatter.formatFileSize(getContext(), adapter.getTotalSize()));
                setTitlebarActionVisible(true);

            } else {
                mBottomButton.setVisibility(View.GONE);
                statusBarLl.setVisibility(View.GONE);
                setTitlebarActionVisible(false);
            }

        }
    }

    private void startUpdatingFileIcons() {
        adapter.resumeImageLoading();
    }

    private void stopUpdatingFileIcons() {
        adapter.pauseImageLoading();
    }

    /**
     * Syncs the bottom button and the title with the selection. With no groups the button is
     * hidden and the default title returns. Otherwise the button shows the clean label, plus the
     * selected size in parentheses when that size is non-zero, and it is enabled only when
     * countDuplicates is above zero.
     */
    public void buttonStyleSelect() {
        BaseGroupAdapter adapter = this.adapter;
        if (null == adapter || adapter.getGroups().isEmpty()) {
            mBottomButton.setVisibility(View.GONE);
            updateTitle(0);
        } else {
            mBottomButton.setVisibility(View.VISIBLE);
            String sizeText = "";
            int dc = this.adapter.countDuplicates();
            long ss = this.adapter.getSelectedSize();
            if (ss != 0)
                sizeText = " (" + FileSizeFormatter.formatSize(getContext(), ss) + ")";
            String text = getString(R.string.clean) + sizeText;
            if (dc == 0) {
                mBottomButton.setEnabled(false);
            } else {
                mBottomButton.setEnabled(true);
            }
            mBottomButton.setText(text);
            updateTitle(dc);
        }
    }

    /**
     * Applies a selection mode and then always refreshes the button and the title. An unknown mode
     * changes nothing except that refresh.
     */
    public void checkByOldestOrLatest(int mode) {
        switch (mode) {
            case MENU_ID_CHECK_NEWEST:
            case MENU_ID_CHECK_ODDEST:
                checkNewestOrOldest(mode);
                break;
            case MENU_ID_UNCHECKED:
                setEntireChecked(false);
                break;
            default:
                break;
        }
        buttonStyleSelect();
    }

    public void initBottomButton() {
        mBottomButton = (Button) findViewById(R.id.bottomButton);
        mBottomButton.setText(R.string.clean);
        mBottomButton.setOnClickListener(this);
        mBottomButton.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.drawable.retry_button_selector));
        mBottomButton.setTextColor(IconLoader.getInstance().getColor(R.color.white));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The handler below is marked for Lollipop and is called only from that level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            onActivityResultLollipop(requestCode, resultCode, data);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void onActivityResultLollipop(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 21 is handled. The chosen tree URI is stored
        // and its grants made persistent before writability is checked again.
        if (resultCode == Activity.RESULT_OK) {
            // Get Uri from Storage Access Framework.
            Uri treeUri = null;
            if (requestCode == 21) {
                treeUri = data.getData();
                // Persist URI - this is required for verification of writability.
                PrefStore.setSdCardUri(getContext(), treeUri.toString());

                // Persist access permissions.

                final int takeFlags = data.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // The flags are limited to the read and write grants that the result actually
                // carries.
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                // A toast reports failure when the storage check still fails after the grant;
                // nothing is retried here.
                boolean writable = checkExSdCardPathWritable(getContext());
                if (!writable) {
                    CustomToast.show(getContext(), getContext().getResources()
                            .getString(R.string.operation_unsuccesful), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Clicking a checked child always unchecks it. Clicking an unchecked child that would leave
     * every child of its group checked first opens a confirmation, unless the user has already
     * confirmed once. For example, in a group of three with two checked, clicking the third asks.
     * The method returns true so the list treats the click as handled.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        FileGroup group = (FileGroup) adapter.getGroup(groupPosition);
        FileItem childItem = (FileItem) group.getChild(childPosition);

        if (childItem.selected) childOnclick(childItem);
            //确认全选dialog
        else if (group.countChecked() == group.getChildCount() - 1 && !mChildSelectAllFiles)
            new ConfirmSelectAllDialog(childItem);
        else
            childOnclick(childItem);
        return true;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.bottomButton) {
            if (adapter.countDuplicates() > 0) {
                // When adapter.allSelected is set and checkExSdCardPathWritable fails, a storage
                // permission request is shown instead of the clean dialog. The clean event is
                // logged either way.
                if (adapter.allSelected && !checkExSdCardPathWritable(getContext()))
                    PermissionUtils.requestPermission(this, new EmptyDialogCallback(this), new
                            CancelListener(this));
                else {
                    // The dialog is skipped while the activity is finishing, because it needs a
                    // live window.
                    if (!isFinishing())
                        new ConfirmCleanDialog();
                }
                EventLogger.logEvent(getContext(), "v8_duplicate_files_clean");
            } else
                CustomToast.makeToast(getContext(), getContext().getString(R.string.no_selected_file), Toast.LENGTH_LONG)
                        .show();

        } else if (id == R.id.btn_left) {
            doBack();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(R.string.duplicate_files_title);
        this.setContentView(R.layout.uninstall_app_layout);
        IconicsTextView textView = (IconicsTextView) findViewById(R.id.btn_left);
        textView.setOnClickListener(this);
        statusBarLl = (LinearLayout) findViewById(R.id.rl_status_address);
        mLoadingLayout = (LinearLayout) findViewById(R.id.loading);
        mEmptyLayout = (CommonEmptyView) findViewById(R.id.emptyview_layout);
        mListView = (FloatingGroupExpandableListView) findViewById(R.id.apps_listview);
        // A 56 dp blank, non-selectable footer adds empty space after the last row.
        View footer = new View(getContext());
        int height = DensityUtil.dp2px(getContext(), 56f);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        footer.setLayoutParams(params);
        mListView.addFooterView(footer, null, false);
        mListView.setOnChildClickListener(this);
        mListView.setOnScrollListener(this);
        mListView.setOnGroupExpandListener(this);
        mListView.setOnGroupCollapseListener(this);
        adapter = new DuplicateFileAdapter(this);
        // The adapter is wrapped for the floating-group list view, which takes the wrapper type.
        mListView.setAdapter(new WrapperExpandableListAdapter(adapter));
        initBottomButton();
        // One thread runs the scanner, so scans queued by repeated onResume calls run one after
        // another, never at the same time.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The finder is cancelled and its cache cleared before the executor shuts down; any
            // exception is only printed.
            if (null != mDuplicateFileScanner) {
                mDuplicateFileScanner.cancel();
                mDuplicateFileScanner.clearCache();
                mDuplicateFileScanner = null;
            }
            if (mExecutorService != null)
                mExecutorService.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGroupCollapse(int position) {
        // Mirrors the list's expansion state into the group model; onGroupExpand does the reverse.
        ExpandableGroup group = (ExpandableGroup) adapter.getGroup(position);
        group.setExpanded(false);
    }

    @Override
    public void onGroupExpand(int position) {
        ExpandableGroup group = (ExpandableGroup) adapter.getGroup(position);
        group.setExpanded(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through doBack and super is not called, so a press can clear selections
        // without closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The finder is created once and reused, but it is queued again on every resume, so
        // returning to the screen scans again.
        if (null == mDuplicateFileScanner)
            mDuplicateFileScanner = new DuplicateFinder(getContext(), handler);

        mExecutorService.execute(mDuplicateFileScanner);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Select mode and icon loading follow scrolling. While the list moves, select mode is on
        // and icons are paused; at rest, both are reversed.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            adapter.setSelectMode(false);
            startUpdatingFileIcons();
        } else {
            adapter.setSelectMode(true);
            stopUpdatingFileIcons();
        }
    }

    @Override
    public void onTitlebarActionMenuClick(int menuId) {
        // Menu clicks do nothing when there are no groups. Ids 0, 1 and 2 map to unchecking all,
        // the NEWEST pass and the ODDEST pass, and each is logged first.
        if (adapter.getGroups().size() <= 0)
            return;
        if (menuId == 0) {
            EventLogger.logEvent(getContext(), "v8_duplicate_files_uncheckall");
            checkByOldestOrLatest(MENU_ID_UNCHECKED);
        } else if (menuId == 1) {
            EventLogger.logEvent(getContext(), "v8_duplicate_files_check_newest");
            checkByOldestOrLatest(MENU_ID_CHECK_NEWEST);
        } else if (menuId == 2) {
            EventLogger.logEvent(getContext(), "v8_duplicate_files_check_oldest");
            checkByOldestOrLatest(MENU_ID_CHECK_ODDEST);
        }
    }

    /**
     * Sets every child of every group to the given flag, then collapses and expands each group so
     * all end up expanded.
     */
    public void setEntireChecked(boolean checked) {
        int groupCount = adapter.getGroupCount();
        int childCount;
        for (int i = 0; i < groupCount; i++) {
            FileGroup group = (FileGroup) adapter.getGroup(i);
            childCount = group.getChildCount();
            for (int j = 0; j < childCount; j++) {
                ((FileItem) adapter.getChild(i, j)).selected = checked;
            }
            mListView.collapseGroup(i);
            mListView.expandGroup(i);
        }
    }

    /**
     * A positive count is formatted into the count title; zero or less restores the default title.
     */
    public void updateTitle(int selectedCount) {
        if (selectedCount > 0)
            updateTitle(String.format(getString(R.string.file_duplicated_count), "" + selectedCount));
        else
            updateTitle(getString(R.string.duplicate_files_title));
    }

    @Override
    public String getTrackModule() {
        return "v8_Duplicate_files";
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    /**
     * Builds and shows the delete warning from its constructor and swallows any exception. OK
     * starts DeleteFilesTask with an empty argument array, which takes the every-selected-child
     * branch.
     */
    private class ConfirmCleanDialog extends MaterialDialog.ButtonCallback {
        private ConfirmCleanDialog() {
            try {
                String messageBody = DuplicateFileActivity.this.getContext().getResources()
                        .getString(R.string.delete_warning_text);
                final MaterialDialog.Builder builder = new MaterialDialog.Builder(DuplicateFileActivity.this);
                builder.content(messageBody);
                builder.title(R.string.delete_warning_title);
                builder.negativeText(R.string.cancel_lowercase);
                builder.positiveText(R.string.ok);
                builder.callback(this);
                builder.show();
            } catch (Exception e) {
            }
        }

        @Override
        public void onPositive(MaterialDialog dialog) {
            new DeleteFilesTask().execute(new IntPair[0]);
        }
    }

    /**
     * Asks before the click that would check every file of a group. OK records the answer in
     * mChildSelectAllFiles and then toggles the clicked child; cancel leaves it unchecked.
     */
    private class ConfirmSelectAllDialog extends MaterialDialog.ButtonCallback {
        private FileItem fileItem;

        @Override
        public void onPositive(MaterialDialog dialog) {
            mChildSelectAllFiles = true;
            childOnclick(fileItem);
        }

        private ConfirmSelectAllDialog(FileItem fileItem) {
            this.fileItem = fileItem;
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(DuplicateFileActivity.this);
            builder.content(R.string.duplicate_file_select_all_text);
            builder.title(R.string.duplicate_file_select_all_title);
            builder.negativeText(R.string.cancel_lowercase);
            builder.positiveText(R.string.ok);
            builder.callback(this);
            builder.show();
        }
    }

    /**
     * Builds the three-item quick-action menu and shows it at the anchor. A click forwards the
     * item's position, not its action id, to onTitlebarActionMenuClick; the items are added in the
     * order of their ids 0, 1 and 2.
     */
    private class ActionMenuHandler implements QuickAction.OnActionItemClickListener {
        public ActionMenuHandler(View anchor) {
            QuickAction qa = new QuickAction(DuplicateFileActivity.this, 1);
            qa.setOnActionItemClickListener(this);
            qa.addActionItem(new ActionItem(0, getString(R.string.select_all), null),true);
            qa.addActionItem(new ActionItem(1, getString(R.string.latest), null),true);

            qa.addActionItem(new ActionItem(2, getString(R.string.oldest), null),true);

            qa.show(anchor);
        }

        @Override
        public void onItemClick(QuickAction source, int pos, int actionId) {
            onTitlebarActionMenuClick(pos);
        }
    }
}
