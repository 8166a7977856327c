/*
 * Builds a row of five equal-width text buttons in code and enables them according to the size of
 * the bound selection. Clicks do nothing until setDataAdapter has supplied the fragment and
 * selection. A click reads the selection, and for copy and move also loads it into the CopyHelper
 * clipboard. It then fills a Bundle and shows the matching dialog on the fragment's manager, with
 * that fragment as target. Nothing in the bar re-reads the selection until refreshState runs.
 */
package com.velvatra.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.analytics.EventLogger;

import com.velvatra.R;
import com.velvatra.SelectableItems;
import com.velvatra.dialogs.CompressDialog;
import com.velvatra.dialogs.CutAndCopyDialog;
import com.velvatra.dialogs.DeleteFilesDialog;
import com.velvatra.dialogs.RenameDialogFragment;
import com.velvatra.files.FileHolder;
import com.velvatra.util.CopyHelper;

import java.util.ArrayList;

/**
 * Bottom action bar of the file lists: copy, move, delete, rename and compress the items the
 * bound adapter reports as selected. Each action opens its dialog with the selection under
 * "com.extra.DIALOG_FILE" and the list fragment as target, which the dialog refreshes when done.
 */
public class FileOperationLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Argument key for the selection: a list for most actions, a single item for rename.
     */
    private static final String DIALOG_FILE = "com.extra.DIALOG_FILE";

    private TextView copyButton;
    private TextView moveButton;
    private TextView deleteButton;
    private TextView renameButton;
    private TextView compressButton;

    private Fragment fragment;
    private SelectableItems items;
    private String trackName;
    /** 0 for search results, 1 for the category lists; both offer the same actions. */
    private int mode;

    public FileOperationLayout(Context context) {
        super(context);
        init(context);
    }

    public FileOperationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Buttons are added in this order, which is their left-to-right order in the bar.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        copyButton = addButton(context, R.string.file_operation_copy);
        moveButton = addButton(context, R.string.file_operation_move);
        deleteButton = addButton(context, R.string.file_operation_delete);
        renameButton = addButton(context, R.string.menu_rename);
        compressButton = addButton(context, R.string.file_operation_compress);
    }

    private TextView addButton(Context context, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        // 12 dp of vertical padding converted to pixels: at density 2.0 this is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(0, padding, 0, padding);
        button.setOnClickListener(this);
        // Zero width with weight 1 gives the five buttons equal shares of the bar's width.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Binds the bar to the list fragment (dialog target, which must be Refreshable) and its
     * selection; trackName prefixes the analytics events of the actions.
     */
    public void setDataAdapter(Fragment fragment, SelectableItems items, String trackName) {
        this.fragment = fragment;
        this.items = items;
        this.trackName = trackName;
        refreshState();
    }

    /**
     * Rename needs exactly one selected item; the other actions need at least one.
     */
    public void refreshState() {
        // With no bound selection the count is 0 and every button is disabled; one selected item
        // enables all five, and two or more enable all but rename.
        int count = items == null ? 0 : items.getSelectedItems().size();
        setButtonEnabled(copyButton, count > 0);
        setButtonEnabled(moveButton, count > 0);
        setButtonEnabled(deleteButton, count > 0);
        setButtonEnabled(renameButton, count == 1);
        setButtonEnabled(compressButton, count > 0);
    }

    private void setButtonEnabled(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        // Disabled buttons are dimmed to 40% opacity as well as not taking clicks.
        button.setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public void onClick(View v) {
        // Taps before setDataAdapter, or while the fragment has no fragment manager, are ignored.
        if (fragment == null || items == null || fragment.getFragmentManager() == null) {
            return;
        }
        ArrayList<FileHolder> selected = items.getSelectedItems();
        // An empty selection opens nothing, whatever the enabled state of the buttons.
        if (selected.isEmpty()) {
            return;
        }
        Bundle args = new Bundle();
        DialogFragment dialog;
        String action;
        if (v == copyButton || v == moveButton) {
            // The clipboard is filled before the dialog opens, so a later CopyHelper.pasteTo works
            // on exactly these files with the chosen operation.
            CopyHelper helper = CopyHelper.getInstance(getContext());
            if (v == copyButton) {
                helper.copy(selected);
                action = "_copy";
            } else {
                helper.cut(selected);
                action = "_move";
            }
            args.putParcelableArrayList(DIALOG_FILE, selected);
            dialog = new CutAndCopyDialog();
        } else if (v == deleteButton) {
            args.putParcelableArrayList(DIALOG_FILE, selected);
            dialog = new DeleteFilesDialog();
            action = "_delete";
        } else if (v == renameButton) {
            // Rename gets only the first selected item, as a single parcelable.
            args.putParcelable(DIALOG_FILE, selected.get(0));
            dialog = new RenameDialogFragment();
            action = "_rename";
        } else if (v == compressButton) {
            args.putParcelableArrayList(DIALOG_FILE, selected);
            dialog = new CompressDialog();
            action = "_compress";
        } else {
            // A view that is none of the five buttons does nothing.
            return;
        }
        if (trackName != null) {
            // The event name joins the prefix and the action suffix: trackName search with copy
            // logs search_copy; without a prefix nothing is logged.
            EventLogger.logEvent(getContext(), trackName + action);
        }
        dialog.setArguments(args);
        // Request code 0 with the list fragment as target; the tag is the dialog's simple class
        // name, such as CutAndCopyDialog.
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getFragmentManager(), dialog.getClass().getSimpleName());
    }
}
