/*
 * Base for the storage analysis list. onViewCreated fixes currentPath and the adapter, and
 * onActivityCreated starts a ScanTask. The task builds a FileNode tree of sizes off the main
 * thread and posts it back. There the tree becomes both rootNode and displayedNode, and its
 * children fill the adapter. Only one ScanTask is kept, because rescan cancels the previous one
 * before starting another. Subclasses supply click, back and folder change handling through the
 * empty hooks.
 */
package com.velvatra.occupancy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import base.util.ui.fragment.BaseListFragment;

import com.velvatra.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Storage analysis list: scans the folder given as "fileUri" into a tree of sizes on a
 * background thread, then lists the shown node's children, biggest first. Opening a child
 * folder only changes the shown node; the tree is scanned again by rescan().
 */
public abstract class BaseAnalysisFragment extends BaseListFragment {
    protected OccupancyAdapter adapter;
    /**
     * Root of the last scanned tree; displayedNode points into it and starts equal to it.
     */
    protected FileNode<String> rootNode;
    protected FileNode<String> displayedNode;
    protected ScanTask scanTask;
    /** Sort choice read from the preferences by the subclass. */
    protected int selectedIndex = 0;
    /** First visible list position, kept when a folder is opened. */
    protected int savedIndex = 0;
    /** The folder shown before the current one. */
    protected File previousDir;
    private String currentPath;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A path already set is kept, so recreating the view does not jump back to the argument.
        // With no argument the scan starts at "/".
        if (currentPath == null) {
            Bundle args = getArguments();
            currentPath = args == null ? null : args.getString("fileUri");
            if (currentPath == null) {
                currentPath = "/";
            }
        }
        adapter = new OccupancyAdapter(getActivity());
        setListAdapter(adapter);
    }

    /**
     * Scans once the subclass's onViewCreated has bound its views, which rescan() updates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rescan();
    }

    @Override
    public void onDestroy() {
        resolveDirectory();
        super.onDestroy();
    }

    /**
     * Drops the scanned tree and stops a running scan.
     */
    public void resolveDirectory() {
    }

    /**
     * Back inside the list; false lets the activity close.
     */
    public boolean handleBackPress() {
        return false;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentDir(File dir) {
        // Records the folder being left before switching; previousDir is null when no path was set
        // yet.
        previousDir = currentPath == null ? null : new File(currentPath);
        currentPath = dir.getAbsolutePath();
    }

    protected void showLoading(boolean loading) {
        View view = getView();
        if (view == null) {
            return;
        }
        View loadingView = view.findViewById(R.id.loading);
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Scans the current folder again and shows it from the top of the new tree.
     */
    public void rescan() {
        // Cancel keeps the old task from posting, and release clears its root, so a task that has
        // not reached run yet returns at once.
        if (scanTask != null) {
            scanTask.cancel();
            scanTask.release();
        }
        showLoading(true);
        // Relies on currentPath having been set by onViewCreated.
        scanTask = new ScanTask(new File(currentPath));
        scanTask.start();
    }

    /**
     * The node's children, biggest first.
     */
    protected ArrayList<FileNode<String>> buildNodeList(FileNode<String> node) {
        // Sorts a copy and leaves node.children in its own order. Sizes 10, 300 and 50 come out as
        // 300, 50, 10.
        ArrayList<FileNode<String>> list = new ArrayList<FileNode<String>>(node.children);
        Collections.sort(list, new Comparator<FileNode<String>>() {
            @Override
            public int compare(FileNode<String> a, FileNode<String> b) {
                return Long.compare(b.size, a.size);
            }
        });
        return list;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Forwards to onItemClick, the hook that subclasses override.
        onItemClick(l, v, position, id);
    }

    public void onItemClick(ListView l, View v, int position, long id) {
    }

    /**
     * Called after a folder was opened in place.
     */
    protected void onDirectoryChanged(File directory) {
    }

    public void onCreateOptionsMenu(Menu menu) {
    }

    /**
     * Builds the size tree of a folder; the result is shown on the main thread unless cancelled.
     */
    class ScanTask extends Thread {
        /**
         * Bound to the main looper, so the posted result touches the adapter on the UI thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private File root;
        private volatile boolean cancelled = false;

        ScanTask(File root) {
            super("Storage Analysis");
            this.root = root;
        }

        void cancel() {
            cancelled = true;
        }

        void release() {
            root = null;
        }

        @Override
        public void run() {
            // Reads root once into a local, since release may set the field to null from the main
            // thread.
            File dir = root;
            if (dir == null) {
                return;
            }
            final FileNode<String> tree = new FileNode<String>(dir);
            fill(tree, dir);
            if (cancelled) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, because cancel may come after the post,
                    // and the fragment may be detached or its adapter gone.
                    if (cancelled || adapter == null || getActivity() == null) {
                        return;
                    }
                    rootNode = tree;
                    displayedNode = tree;
                    adapter.clearCache();
                    adapter.setNodes(buildNodeList(displayedNode));
                    adapter.notifyDataSetChanged();
                    showLoading(false);
                }
            });
        }

        /**
         * Depth-first: each folder's children are filled before the folder sums its size with
         * recalculateSize.
         */
        private void fill(FileNode<String> node, File dir) {
            File[] files = dir.listFiles();
            // An unreadable folder stays a node with no children, and its size is not
            // recalculated.
            if (files == null) {
                return;
            }
            for (File file : files) {
                // On cancel the walk stops without recalculating sizes, and run then discards the
                // tree.
                if (cancelled) {
                    return;
                }
                FileNode<String> child = node.addChild(file);
                if (file.isDirectory()) {
                    fill(child, file);
                }
            }
            node.recalculateSize();
        }
    }
}
