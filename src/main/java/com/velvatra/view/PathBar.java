/*
 * Keeps a stack of folder nodes, with the start at index 0 and the current folder at the end, and
 * rebuilds one clickable TextView per node whenever it changes. Every move goes through push or
 * truncate and then notifyChanged: navigate, setCurrentPath, goBackTo, goUp, a crumb tap and Enter
 * in the text field. notifyChanged syncs the text field and tells the listener; setNode alone
 * skips the notification. A path already on the stack is never added twice, because moving to it
 * cuts the stack back to that entry. savedIndexes separately remembers list positions keyed by
 * folder path.
 */
package com.velvatra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvatra.files.FileHolder;
import com.velvatra.occupancy.FileNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Breadcrumb bar of the folders from the starting folder to the current one. Tapping a crumb goes
 * back to that folder. The listener hears every change of folder with the folder's node: a node of
 * the storage-analysis tree in storage-analysis mode, otherwise a fresh node for the folder. In
 * manual-input mode the bar shows an editable path instead, and Enter goes to the typed folder.
 */
public class PathBar extends LinearLayout {

    public enum Mode {
        STANDARD_INPUT, MANUAL_INPUT
    }

    public interface OnDirectoryChangedListener {
        void directoryChanged(View v, FileNode<String> node);
    }

    /**
     * Start folder at index 0, current folder last; each path appears at most once because push
     * cuts back to an existing match.
     */
    private final ArrayList<FileNode<String>> crumbs = new ArrayList<FileNode<String>>();
    /** List position to restore per folder path. */
    private final HashMap<String, Integer> savedIndexes = new HashMap<String, Integer>();
    private HorizontalScrollView scrollView;
    private LinearLayout crumbLayout;
    private EditText pathInput;
    private OnDirectoryChangedListener listener;
    /**
     * Decides, in navigate, between the holder's analysis node and a new node for the file.
     */
    private boolean storageAnalysis = false;
    /**
     * Only enableManualInput changes it; in MANUAL_INPUT the text field replaces the crumbs and
     * notifyChanged keeps its text on the current path.
     */
    private Mode mode = Mode.STANDARD_INPUT;

    public PathBar(Context context) {
        super(context);
        init(context);
    }

    public PathBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        crumbLayout = new LinearLayout(context);
        crumbLayout.setOrientation(HORIZONTAL);
        scrollView.addView(crumbLayout);
        // The crumb scroller and the text field each take weight 1 of the width, and only one of
        // them is visible at a time.
        addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        pathInput = new EditText(context);
        pathInput.setSingleLine(true);
        pathInput.setImeOptions(EditorInfo.IME_ACTION_GO);
        pathInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A typed path that is not an existing folder is ignored; returning true consumes
                // the action either way.
                File dir = new File(v.getText().toString());
                if (dir.isDirectory()) {
                    setCurrentPath(dir);
                }
                return true;
            }
        });
        pathInput.setVisibility(GONE);
        addView(pathInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setOnDirectoryChangedListener(OnDirectoryChangedListener listener) {
        this.listener = listener;
    }

    /**
     * In storage-analysis mode the folders are the nodes of the scanned tree.
     */
    public void setStorageAnalysis(boolean storageAnalysis) {
        this.storageAnalysis = storageAnalysis;
    }

    public Mode getMode() {
        return mode;
    }

    public void enableManualInput() {
        mode = Mode.MANUAL_INPUT;
        scrollView.setVisibility(GONE);
        pathInput.setVisibility(VISIBLE);
        // Prefills the field with the current folder's absolute path, or empty text before any
        // folder is set.
        pathInput.setText(getCurrentDir() == null ? "" : getCurrentDir().getAbsolutePath());
    }

    /**
     * Starts the bar at the given folder, which becomes the folder back stops at.
     */
    public void setInitialDirectory(String path) {
        // Drops every crumb and rebuilds the bar without telling the listener; unlike reset, the
        // saved positions are kept.
        crumbs.clear();
        crumbs.add(new FileNode<String>(new File(path)));
        updateCrumbs();
    }

    public void restoreDirectory(String path) {
        setInitialDirectory(path);
    }

    public void reset() {
        crumbs.clear();
        savedIndexes.clear();
        updateCrumbs();
    }

    public File getCurrentDir() {
        // Null while the stack is empty, for example after reset and before the next move.
        return crumbs.isEmpty() ? null : new File(crumbs.get(crumbs.size() - 1).path);
    }

    /**
     * Goes into a folder: the holder's analysis node in storage-analysis mode, else the file.
     */
    public void navigate(File file, FileHolder holder) {
        // Uses the analysis node only when storage analysis is on and the holder has one;
        // otherwise it pushes a plain node for the file.
        if (storageAnalysis && holder != null && holder.getUsage() != null) {
            push(holder.getUsage());
        } else {
            push(new FileNode<String>(file));
        }
        notifyChanged();
    }

    /**
     * Goes to the folder; the first folder after reset() becomes the starting folder.
     */
    public void setCurrentPath(File dir) {
        push(new FileNode<String>(dir));
        notifyChanged();
    }

    /**
     * Shows the node as the current folder without telling the listener.
     */
    public void setNode(FileNode<String> node) {
        // Like the other moves, this still cuts back to an existing entry with the same path.
        push(node);
    }

    /**
     * Returns false at the starting folder.
     */
    public boolean goUp() {
        // With one crumb or none there is nothing to go back to, and the listener is not called.
        if (crumbs.size() <= 1) {
            return false;
        }
        crumbs.remove(crumbs.size() - 1);
        updateCrumbs();
        notifyChanged();
        return true;
    }

    /**
     * Goes back to a folder shown in the bar; returns false if it is not there.
     */
    public boolean goBackTo(FileNode<String> node) {
        int index = indexOfCrumb(node.path);
        if (index < 0) {
            return false;
        }
        // Cuts back to the matching crumb and swaps in the given node, so a crumb can be replaced
        // by another node for the same path.
        truncate(index);
        crumbs.set(index, node);
        notifyChanged();
        return true;
    }

    /**
     * Remembers the list position of the folder the current one was opened from.
     */
    public void selectIndex(int index) {
        // Keyed by the second-to-last crumb: with /s then /s/DCIM on the bar, selectIndex(7)
        // stores 7 for /s, and a later indexOf for /s returns 7.
        if (crumbs.size() >= 2) {
            savedIndexes.put(crumbs.get(crumbs.size() - 2).path, index);
        }
    }

    /**
     * The list position remembered for the folder, 0 if none.
     */
    public int indexOf(File dir) {
        if (dir == null) {
            return 0;
        }
        Integer index = savedIndexes.get(dir.getAbsolutePath());
        return index == null ? 0 : index;
    }

    /**
     * An existing path truncates to it and replaces that entry; a new path is appended whatever
     * its relation. For example, [/a, /a/b, /a/b/c] given /a/b becomes [/a, /a/b], and given /x
     * becomes [/a, /a/b, /a/b/c, /x].
     */
    private void push(FileNode<String> node) {
        int index = indexOfCrumb(node.path);
        if (index >= 0) {
            truncate(index);
            crumbs.set(index, node);
        } else {
            crumbs.add(node);
        }
        updateCrumbs();
    }

    private int indexOfCrumb(String path) {
        for (int i = 0; i < crumbs.size(); i++) {
            // Exact string comparison of the stored paths; the first match wins, and push keeps
            // the paths unique.
            if (crumbs.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void truncate(int index) {
        // Keeps entries 0 through index: index 1 on a three-crumb bar leaves two.
        while (crumbs.size() > index + 1) {
            crumbs.remove(crumbs.size() - 1);
        }
        updateCrumbs();
    }

    private void notifyChanged() {
        // The text field is refreshed first, so it already shows the new folder when the listener
        // runs.
        if (mode == Mode.MANUAL_INPUT && getCurrentDir() != null) {
            pathInput.setText(getCurrentDir().getAbsolutePath());
        }
        // The listener is not called while the stack is empty.
        if (listener != null && !crumbs.isEmpty()) {
            listener.directoryChanged(this, crumbs.get(crumbs.size() - 1));
        }
    }

    private void updateCrumbs() {
        crumbLayout.removeAllViews();
        // 8 dp of padding in pixels, which is 16 px at density 2.0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < crumbs.size(); i++) {
            final int index = i;
            File dir = new File(crumbs.get(i).path);
            TextView crumb = new TextView(getContext());
            // The first crumb shows the full path and later ones only their name; every crumb but
            // the last ends with the > separator.
            String name = i == 0 ? dir.getAbsolutePath() : dir.getName();
            crumb.setText(i == crumbs.size() - 1 ? name : name + " >");
            crumb.setPadding(padding, padding, 0, padding);
            crumb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the last crumb, the current folder, does nothing; tapping an earlier
                    // one cuts back to it and notifies.
                    if (index < crumbs.size() - 1) {
                        truncate(index);
                        notifyChanged();
                    }
                }
            });
            crumbLayout.addView(crumb);
        }
        // Posted so the scroll happens after the new crumbs are laid out, which keeps the current
        // folder in view at the right end.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(FOCUS_RIGHT);
            }
        });
    }
}
