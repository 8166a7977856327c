/*
 * Shows a storage-analysis tree as a browsable file list, with a PathBar for navigation and a
 * header giving the current folder's size and the volume's free and total space. Moving between
 * folders goes through buildNodeList, which also keeps the path bar and the header in step. A long
 * press turns on a selection mode, and updateSelectionUi then switches the view between the
 * storage header and a delete bar. Deletion goes through DeleteConfirmDialog and the Runnable
 * DeleteTask, which trims the in-memory tree and then posts message 201 to its handler. The base
 * class supplies the adapter, rootNode, displayedNode and scanTask state that these methods share.
 */
package com.velvatra.occupancy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.analytics.Analytics;

import base.util.FileUtil;
import android.widget.Toast;

import base.util.CustomToast;
import base.util.format.FileSizeFormatter;
import base.util.format.StorageStats;

import com.velvatra.dialogs.RefreshEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.files.FileHolder;
import com.velvatra.type.SelectionEvent;
import base.util.DensityUtil;
import com.velvatra.util.DeviceUtil;
import com.velvatra.util.FileUtils;
import com.velvatra.util.ListScrollTracker;
import com.velvatra.util.Prefs;
import com.velvatra.view.PathBar;
import com.iconics.view.IconicsTextView;
import com.cyraren.applocker.R;
import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.MarkerInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleAnalysisListFragment extends BaseAnalysisFragment implements MarkerInterface {

    private PathBar pathBar;
    private IconicsTextView selectAllIcon;
    private SelectAllListener selectAllListener;
    private LinearLayout bottomButtonsLayout;
    private Button deleteButton;
    private ItemLongClickListener itemLongClickListener;
    private TextView currentInfoView;
    private TextView availInfoView;
    private TextView totalInfoView;
    private LinearLayout bottomLayout;
    private Prefs prefs;
    /**
     * Keeps the inflated root so showBottomButtons and updateStorageInfo can look up
     * storage_action_ll, which is not held in a field.
     */
    private View rootView2;
    /**
     * Created anew in each onViewCreated; being single-threaded, it runs submitted tasks one at a
     * time, in the order they were submitted.
     */
    ExecutorService executor;
    /**
     * Assigned last in onViewCreated and cleared in onDestroy.
     */
    Handler handler2 ;
    private ListScrollTracker listDecoration;
    /**
     * Converted to pixels for ListScrollTracker.attach; at a density of 2.0 this gives 120 px.
     */
    private final int dividerDp = 60;

    /**
     * Shows the bottom_ll bar and hides the storage header; updateStorageInfo switches this back
     * once the displayed path turns out to exist.
     */
    final void showBottomButtons() {
            rootView2.findViewById(R.id.storage_action_ll).setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            bottomButtonsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
        // If the view was never created, handler2 is null and the resulting exception is swallowed
        // here.
        try {
            // Drops any pending 201 message so a delete that finishes late does not reach the
            // destroyed fragment.
            handler2.removeMessages(201);
            handler2 = null;
        } catch (Exception e) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whether the path bar is in manual input, so onViewCreated can call
        // enableManualInput again after recreation.
        outState.putBoolean("pathbar_mode", pathBar.getMode() == PathBar.Mode.MANUAL_INPUT);
    }

    @Override
    public void rescan() {
        // Selection is cleared and the selection UI reset before the base rescan runs, so no stale
        // checks or delete button remain; the adapter cache is cleared after the rescan.
        try {
            if (isAdded()) {
                adapter.setSelectionMode(false);
                adapter.setAllSelected(false);
                updateSelectionUi(adapter.getSelectedFiles());
                super.rescan();
                adapter.clearCache();
            }
        } catch (Exception e) {

        }
    }

    /**
     * EventBus calls this on the main thread for each RefreshEvent, and it redraws the rows
     * without changing the node list.
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        try {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }
    @Override
    public void resolveDirectory() {
        try {
            if (this.displayedNode != null) {
                this.displayedNode = null;
            }
            if (this.rootNode != null) {
                this.rootNode = null;
            }
            if (this.scanTask != null) {
                this.scanTask.cancel();
                this.scanTask.release();
                this.scanTask = null;
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    @Override
    public boolean handleBackPress() {
        if (adapter != null && adapter.isSelectionMode()) {
            adapter.setSelectionMode(false);
            adapter.setAllSelected(false);
            updateSelectionUi(adapter.getSelectedFiles());
            return true;
        } else if (displayedNode != null && displayedNode.parent != null) {
            return pathBar.goBackTo(displayedNode.parent);
        }
        return pathBar.goUp();
    }

    private void initPrefs(Context context) {
        prefs = new Prefs(context);
        // Loads selectedIndex from "file_search_type", defaulting to 0.
        selectedIndex = prefs.getInt("file_search_type", 0);
    }

    private void openEntry(FileHolder fileHolder) {
        // Paths that no longer exist are ignored, and an existing path that is neither a directory
        // nor a regular file opens nothing.
        if (!fileHolder.getFile().exists()) return;

        if (fileHolder.getFile().isDirectory()) {
            openDirectory(fileHolder);
        } else if (fileHolder.getFile().isFile()) {
            openFile(fileHolder);
        }
    }

    private void openFile(FileHolder fileHolder) {
        FileUtils.openFileHolder(fileHolder, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied.
        rootView2 = inflater.inflate(R.layout.storage_filelist_browse, null);
        return rootView2;
    }

    public void navigateTo(FileHolder fileHolder) {
        // Before onViewCreated sets pathBar, the entry is opened directly; afterwards the path bar
        // navigates and its directory listener refreshes the list.
        if (pathBar == null) {
            openEntry(fileHolder);
        } else {
            pathBar.navigate(fileHolder.getFile(), fileHolder);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        executor = Executors.newSingleThreadExecutor();
        this.pathBar = (PathBar) view.findViewById(R.id.pathbar);
        pathBar.setStorageAnalysis(true);
        // A fresh start sets the initial directory, while a recreation restores it from the same
        // current path.
        if (savedInstanceState == null) {
            pathBar.setInitialDirectory(getCurrentPath());
        } else {
            pathBar.restoreDirectory(getCurrentPath());
        }
        pathBar.setOnDirectoryChangedListener(new PathBar.OnDirectoryChangedListener() {
            @Override
            public void directoryChanged(View v, FileNode<String> node) {
                displayedNode = node;
                adapter.clearCache();
                adapter.setNodes(buildNodeList(displayedNode));
                adapter.notifyDataSetChanged();
                showLoading(false);
            }
        });
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("pathbar_mode")) {
                pathBar.enableManualInput();
            }
        }
        Bundle args = getArguments();
        if (args != null) {
            // Chooses which analytics event SelectAllListener sends.
            fromExtraDir = args.getBoolean("from_extra_dir", false);
        }
        initPrefs(getContext());
        selectAllIcon = (IconicsTextView) view.findViewById(R.id.tv_select);
        // Hidden until updateSelectionUi finds at least one checked item.
        selectAllIcon.setVisibility(View.GONE);
        selectAllListener = new SelectAllListener();
        selectAllIcon.setOnClickListener(selectAllListener);
        bottomButtonsLayout = (LinearLayout) view.findViewById(R.id.bottom_ll);
        deleteButton = (Button) view.findViewById(R.id.bottom_button_2);
        deleteButton.setEnabled(true);
        deleteButton.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.drawable.common_button_bg_selector));
        deleteButton.setTextColor(IconLoader.getInstance().getColor(R.color.common_button_text_selector));
        deleteButton.setText(R.string.storage_analysis_delete);
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        itemLongClickListener = new ItemLongClickListener();
        getListView().setOnItemLongClickListener(itemLongClickListener);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        currentInfoView = (TextView) view.findViewById(R.id.tv_current_info);
        availInfoView = (TextView) view.findViewById(R.id.tv_avail_info);
        totalInfoView = (TextView) view.findViewById(R.id.tv_total_info);
        listDecoration = new ListScrollTracker();
        listDecoration.attach(getListView(), DensityUtil.dp2px(getContext(), dividerDp));
        // The list starts with the button bar showing and the header hidden until buildNodeList
        // calls updateStorageInfo.
        showBottomButtons();
        handler2 = new AnalysisHandler(this);
    }

    boolean fromExtraDir = false;

    @Override
    public void onCreateOptionsMenu(Menu menu) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handleMenuItem always returns false, so no menu item is consumed here.
        return handleMenuItem(item.getItemId());
    }

    @TargetApi(21)
    public final void handleUriResult(int requestCode, int resultCode, Intent resultData) {
        // Only a successful result with request code 21 is handled; the flags are narrowed to the
        // read and write grant bits, the only modes takePersistableUriPermission accepts.
        if(resultCode == Activity.RESULT_OK && requestCode == 21)  {

            Uri treeUri = resultData.getData();
            CustomToast.show(getContext(), treeUri.toString(), Toast.LENGTH_SHORT);
            final int takeFlags = resultData.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getActivity().getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Request code 2 triggers a full rescan, and the URI handling below still runs for every
        // result.
        if(requestCode == 2) {
            rescan();
        }
        handleUriResult(requestCode, resultCode, resultData);
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    private void updateStorageInfo(FileNode<String> displayedNode) {
        File file = new File(displayedNode.path);
        // Whether the node's path exists on disk decides if the storage header or the button bar
        // is shown.
        if (file.exists()) {
            rootView2.findViewById(R.id.storage_action_ll).setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomButtonsLayout.setVisibility(View.GONE);
            currentInfoView.setText(Formatter.formatFileSize(getContext(), displayedNode.size));
            // Free and total space are queried for the path bar's current directory, not for the
            // node's path.
            String availStr = String.format(getResources().getString(R.string.storage_analysis_avail_size), Formatter.formatFileSize(getContext(), StorageStats.getAvailableSpace(getContext(), pathBar.getCurrentDir().getAbsolutePath())));
            availInfoView.setText(availStr);
            String totalStr = String.format(getResources().getString(R.string.storage_analysis_total_size), Formatter.formatFileSize(getContext(), StorageStats.getTotalSpace(getContext(), pathBar.getCurrentDir().getAbsolutePath())));
            totalInfoView.setText(totalStr);
            // In selection mode, updateSelectionUi hides the header again so the delete bar stays
            // visible.
            if (adapter != null && adapter.isSelectionMode()) {
                updateSelectionUi(adapter.getSelectedFiles());
            }
        }else {
            rootView2.findViewById(R.id.storage_action_ll).setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            bottomButtonsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ArrayList<FileNode<String>> buildNodeList(FileNode<String> node) {
        // Updating the path bar and header here, before the base builds the list, keeps them in
        // step for every caller, both the directory listener and openDirectory.
        pathBar.setNode(node);
        updateStorageInfo(node);
        return super.buildNodeList(node);
    }

    @Override
    public void onItemClick(ListView l, View v, int position, long id) {
        // Positions past the adapter's count are ignored.
        if (position >= adapter.getCount()) return;
        FileHolder fileHolder = (FileHolder) adapter.getItem(position);
        if (adapter.isSelectionMode()) {
            // Toggles the item; unchecking the last selected item ends selection mode.
            fileHolder.checked = !fileHolder.checked;
            ArrayList<FileHolder> selectedFiles = adapter.getSelectedFiles();
            updateSelectionUi(selectedFiles);
            if (selectedFiles.size() == 0) {
                adapter.setSelectionMode(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            // The first visible row is saved and handed to the path bar, so scrolling can be
            // restored on return.
            savedIndex = getListView().getFirstVisiblePosition();
            navigateTo(fileHolder);
            pathBar.selectIndex(savedIndex);
        }
    }

    @Override
    protected void onDirectoryChanged(File directory) {
        // Scrolls to the row that PathBar.indexOf reports for previousDir.
        getListView().setSelection(pathBar.indexOf(previousDir));
    }

    protected void openDirectory(FileHolder fileHolder) {
        // Opening the folder already shown does nothing.
        if (fileHolder.getFile().getAbsolutePath().equals(getCurrentPath())) return;

        setCurrentDir(fileHolder.getFile());
        // With no tree yet, a full rescan builds one; with a tree, the stored subtree is shown
        // only if its children are known, and otherwise only the current directory changes.
        if (rootNode == null) {
            rescan();
        } else if (fileHolder.getUsage() != null && fileHolder.getUsage().children != null) {
            showLoading(true);
            showBottomButtons();
            displayedNode = fileHolder.getUsage();
            adapter.clearCache();
            adapter.setNodes(buildNodeList(displayedNode));
            getListView().setAdapter(adapter);
            adapter.notifyDataSetChanged();

            if (previousDir != null) {
                onDirectoryChanged(previousDir);
            }
            showLoading(false);
        }
    }

    private boolean handleMenuItem(int id) {
        return false;
    }

    /**
     * Sums getFolderSize over the selection and posts a SelectionEvent with the count, then picks
     * one of three layouts: none selected, all selected, or some selected.
     */
    void updateSelectionUi(ArrayList<FileHolder> selectedFiles) {
        int selectedLen = selectedFiles.size();
        long selectedSize = 0;
        for (FileHolder holder : selectedFiles) {
            selectedSize += holder.getFolderSize();
        }
        EventBus.getDefault().post(new SelectionEvent(selectedLen));
        // With a total of 0, the label is plain; for holders of 100 and 250 bytes, it gets the
        // formatted 350-byte size in parentheses.
        String deleteLabel = getString(R.string.storage_analysis_delete) + (selectedSize == 0 ? "" : " (" + FileSizeFormatter.formatSize(getContext(), selectedSize) + ")");
        if (selectedLen == 0) {
            selectAllIcon.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            bottomButtonsLayout.setVisibility(View.GONE);
        } else if (selectedLen == adapter.getCount()) {
            selectAllIcon.setVisibility(View.VISIBLE);
            selectAllIcon.setText("{FMT_ICON_SELECT_NONE}");
            deleteButton.setText(deleteLabel);
            deleteButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            bottomButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            selectAllIcon.setVisibility(View.VISIBLE);
            selectAllIcon.setText("{FMT_ICON_SELECT_ALL}");
            deleteButton.setText(deleteLabel);
            deleteButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            bottomButtonsLayout.setVisibility(View.VISIBLE);
        }
    }

    private class SelectAllListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // If every row is already checked, the click clears all and leaves selection mode;
            // otherwise it checks all and records an internal or external analytics event.
            if (adapter.getSelectedFiles().size() == adapter.getCount()) {
                adapter.setAllSelected(false);
                adapter.setSelectionMode(false);
            } else {
                adapter.setAllSelected(true);
                adapter.notifyDataSetChanged();
                if (fromExtraDir) {
                    Analytics.sendEvent(getContext(), "v8_fm_analysisexternal_allcheck");
                } else {
                    Analytics.sendEvent(getContext(), "v8_fm_analysisinternal_allcheck");
                }
            }
            updateSelectionUi(adapter.getSelectedFiles());
        }
    }

    public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Out-of-range positions return false, so the long press is not consumed.
            if (adapter != null && position >= adapter.getCount()) return false;
            if (adapter != null && adapter.getItem(position) != null) {
                FileHolder holder = (FileHolder) adapter.getItem(position);
                // Checks the pressed row and enters selection mode in one step, so no separate tap
                // is needed to select it.
                holder.checked = true;
                adapter.setSelectionMode(true);
                updateSelectionUi(adapter.getSelectedFiles());
                return true;
            }
            return false;
        }
    }

    /**
     * For each node, deletes its path on disk, unlinks it from its parent's children, and
     * subtracts its size from every ancestor; one 201 message is sent after all nodes are
     * processed.
     */
    class DeleteTask implements Runnable {
        ArrayList<FileNode<String>> nodes;
        Handler handler;
        /**
         * Stays 1 while deletes succeed; in the plain file path, each result multiplies in as 1 or
         * 0, so one failure keeps it at 0.
         */
        private int deletedAll = 1;

        public DeleteTask(ArrayList<FileNode<String>> want2Delete, Handler handler) {
            this.nodes = want2Delete;
            this.handler = handler;
        }

        private void deleteRecursive(File fileOrDirectory) {
            try {
                // On rooted devices where a DocumentFile resolves for the path, FileUtil.delete
                // removes the whole path and the walk below is skipped.
                if (DeviceUtil.isRooted()) {
                    if ((FileUtil.getDocumentFile(fileOrDirectory, false, false, getContext()) != null)
                            || FileUtil.getDocumentFile(fileOrDirectory, true, false, getContext()) != null) {
                        deletedAll = (FileUtil.delete(fileOrDirectory, getContext()) ? 1 : 0);
                        return;
                    }
                }
                // listFiles returns null for a plain file or an unreadable directory, and then
                // only the path itself is deleted.
                File[] files = fileOrDirectory.listFiles();
                if (files != null) {
                    for (File child : files) {
                        if (child.isDirectory()) {
                            deleteRecursive(child);
                        } else {
                            deletedAll *= (child.delete() ? 1 : 0);
                        }
                    }
                }
                // The directory is deleted after its children, since File.delete fails on a
                // non-empty directory.
                deletedAll *= (fileOrDirectory.delete() ? 1 : 0);
            } catch (Exception | OutOfMemoryError e) {
                deletedAll = 0;
            }
        }

        @Override
        public void run() {
            for (FileNode<String> node : nodes) {
                // Parent and size are read first because the loop below reassigns node.
                FileNode<String> parent = node.parent;
                long size = node.size;
                try {
                    deleteRecursive(new File(node.path));
                    if (parent != null) {
                        parent.children.remove(node);
                    }
                    // For example, deleting a 40 MB node under a 100 MB folder in a 500 MB root
                    // leaves those at 60 MB and 460 MB.
                    while (node.parent != null) {
                        node = node.parent;
                        node.size -= size;
                    }
                } catch (Exception e) {

                }
            }
            // Sent even when some deletes failed; deletedAll is not included in the message.
            handler.obtainMessage(201).sendToTarget();
        }
    }

    /**
     * Collects each selected holder's usage node and builds a cancelable OK/Cancel dialog whose
     * callback receives both this dialog and the fragment.
     */
    class DeleteConfirmDialog {
        private MaterialDialog dialog;
        ArrayList<FileNode<String>> nodes = new ArrayList<>();

        public DeleteConfirmDialog(ArrayList<FileHolder> selected) {
            // Any failure while building leaves dialog null, so show does nothing.
            try {
                for (FileHolder holder : selected) {
                    FileNode<String> node = holder.getUsage();
                    nodes.add(node);
                }
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                // The selected count is passed to the really_delete string as text.
                builder.content(getString(R.string.really_delete, "" + selected.size()));
                builder.positiveText(android.R.string.ok);
                builder.negativeText(android.R.string.cancel);
                builder.callback(new DeleteConfirmCallback(this, SimpleAnalysisListFragment.this));
                dialog = builder.build();
                dialog.setCancelable(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
