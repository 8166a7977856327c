/*
 * Shows one category of documents found on the device in a list, and lets the user sort them or
 * select several for file operations. Each resume runs LoadDocumentsTask, which scans under this
 * fragment's task id, fills mDocumentItems from the category list matching mDocumentType, sorts it
 * and then attaches a new FileListAdapter. The adapter and the task share the same mDocumentItems
 * list, and each item's checked flag holds its selection state. Selection clicks go through
 * updateSelectButtonState, which posts the count on EventBus and switches the select-all button,
 * the operation bar and the sort menu between their modes.
 */
package com.velvatra;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.velvatra.R;

import app.analytics.EventLogger;
import base.android.view.CommonEmptyView;
import base.util.DensityUtil;
import base.util.ui.fragment.BaseFragment;
import base.skin.event.DataChangedEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.event.SelectionCountEvent;
import com.velvatra.files.FileHolder;
import com.velvatra.iconicdroid.FileIconFactory;
import com.velvatra.util.FileCategoryIndex;
import com.velvatra.util.FileUtils;
import com.velvatra.view.FileOperationLayout;
import com.velvatra.view.NpaLinearLayoutManager;
import com.iconics.view.IconicsTextView;
import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;
import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class FileDocumentTypeFragment extends FileOperationFragment implements Refreshable {

    /**
     * Preference key for the sort order. It is read once when the view is created and written
     * whenever the sort dialog picks an order.
     */
    private static final String KEY_SORT_NAME = "key_file_documents_sort";

    /**
     * The latest load task. refresh() checks it so that two loads never fill mDocumentItems at the
     * same time, and onDestroy cancels it.
     */
    private LoadDocumentsTask mGetImagesTask;

    FileListAdapter mCustomAdapter;

    private RecyclerView mRecyclerView;

    ThumbnailLoader mThumbnailLoader;

    /**
     * The single backing list. The adapter keeps this same reference, so sorting it in place and
     * calling notifyDataSetChanged updates the screen without building a new adapter.
     */
    private ArrayList<FileHolder> mDocumentItems;

    private IconicsTextView mSelectModeView;

    private IconicsTextView mMenuView;

    /**
     * Taken from the "key_document_type" argument. Values 0 to 4 choose a category list in
     * doInBackground, and any other value leaves the list empty.
     */
    private int mDocumentType;

    private SelectAllListener mSelectModeListener;

    private FileOperationLayout mFileOperationLayout;

    private LinearLayout mLoadingLayout;

    private CommonEmptyView mEmptyLayout;

    /**
     * The sort index, in the same order as the dialog's items: 0 sorts by name and 1 sorts by
     * time.
     */
    private int mCurrentSort;

    /**
     * A random id made once per view creation. It is passed to scanDocuments and later to
     * setStopped, so both calls refer to the same scan.
     */
    private String mTaskId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_list, null);
    }

    /**
     * Must run after onViewCreated has set the views. While loading, only the loading layout is
     * visible. Afterwards the empty view shows if and only if there are no items, and the sort
     * menu shows in the opposite case.
     */
    private void setLoading(boolean loading) {
        mLoadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (loading) {
            mEmptyLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(mDocumentItems.isEmpty() ? View.VISIBLE : View.GONE);
            mMenuView.setVisibility(mDocumentItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FileCategoryIndex.getInstance().setStopped(true, mTaskId);
        if (mGetImagesTask != null) {
            mGetImagesTask.cancel(true);
        }
        if (mThumbnailLoader != null) {
            mThumbnailLoader.release();
        }
    }

    /**
     * Rebinding every row runs applyStyle and the background lookups again. Fresh colours and
     * drawables from IconLoader are therefore applied after the data changes. Any exception thrown
     * is ignored.
     */
    public void onEventMainThread(DataChangedEvent e) {
        try {
            if (mCustomAdapter != null) {
                mCustomAdapter.notifyDataSetChanged();
            }
        } catch (Exception e1) {
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first one, which comes after onViewCreated has
        // set up all the fields.
        super.onResume();
        refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the arguments bundle to be set. A missing key reads as 0, which selects the
        // first category.
        mDocumentType = getArguments().getInt("key_document_type");
        mCurrentSort = FileCategoryIndex.getSortOrder(getContext(), KEY_SORT_NAME);
        mTaskId = UUID.randomUUID().toString();
        ((LinearLayout) view.findViewById(R.id.set_back)).setOnClickListener(new FileDocumentBackClickListener(this));
        mThumbnailLoader = new ThumbnailLoader(getActivity());
        mDocumentItems = new ArrayList<>();
        mSelectModeView = (IconicsTextView) view.findViewById(R.id.check_all);
        mSelectModeView.setVisibility(View.GONE);
        mSelectModeListener = new SelectAllListener();
        mSelectModeView.setOnClickListener(mSelectModeListener);
        mMenuView = (IconicsTextView) view.findViewById(R.id.menu);
        mMenuView.setOnClickListener(new FileDocumentSortClickListener(this));
        mFileOperationLayout = (FileOperationLayout) view.findViewById(R.id.file_operation_layout);
        mFileOperationLayout.setMode(1);
        mFileOperationLayout.setVisibility(View.GONE);
        mLoadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        mEmptyLayout = (CommonEmptyView) view.findViewById(R.id.empty_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new FileDocumentScrollListener(this));
    }

    /**
     * Returns true when the back press was used to leave select mode, and false to let the caller
     * handle it. updateSelectButtonState(0) hides the selection controls first, and then the mode
     * and all check flags are cleared.
     */
    public boolean pressBack() {
        if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
            updateSelectButtonState(0);
            mCustomAdapter.setSelectMode(false);
            mCustomAdapter.setAllChecked(false);
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        // Only a RUNNING task blocks a new load. A finished task, or no task at all, is replaced
        // by a fresh one.
        if (mGetImagesTask != null) {
            if (mGetImagesTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
                return;
            }
        }
        mGetImagesTask = new LoadDocumentsTask();
        mGetImagesTask.execute(new Void[0]);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker
     * thread, so the list is cleared, filled and shown in that order.
     */
    private class LoadDocumentsTask extends ModernAsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing the list here also ends any selection from the previous load, because a new
            // adapter will be built anyway and the old check flags are dropped.
            mDocumentItems.clear();
            if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
                mCustomAdapter.setSelectMode(false);
                updateSelectButtonState(0);
            }
            setLoading(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<File> results = new ArrayList<File>();
            // The scan runs first, with this fragment's task id, and the category list is read
            // only after it returns. The document type then picks both the list and the single
            // icon shared by every row.
            FileCategoryIndex.getInstance().scanDocuments(getContext(), mTaskId);
            Drawable icon = null;
            if (mDocumentType == 0) {
                results = FileCategoryIndex.getInstance().getDocuments();
                icon = FileIconFactory.getFileIcon(getContext(), "8");
            } else if (mDocumentType == 1) {
                results = FileCategoryIndex.getInstance().getSpreadsheets();
                icon = FileIconFactory.getFileIcon(getContext(), "12");
            }else if (mDocumentType == 2) {
                results = FileCategoryIndex.getInstance().getPresentations();
                icon = FileIconFactory.getFileIcon(getContext(), "10");
            }else if (mDocumentType == 3) {
                results = FileCategoryIndex.getInstance().getTextFiles();
                icon = FileIconFactory.getFileIcon(getContext(), "7");
            }else if (mDocumentType == 4) {
                results = FileCategoryIndex.getInstance().getPdfs();
                icon = FileIconFactory.getFileIcon(getContext(), "1");
            }
            // Every file in the chosen category becomes one FileHolder carrying the same category
            // icon.
            for (File file : results) {
                FileHolder holder = new FileHolder(file, icon, getContext());
                mDocumentItems.add(holder);
            }
            // Apply the current sort order
            FileCategoryIndex.sortFiles(mDocumentItems, mCurrentSort);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setLoading(false);
            // Each load builds a new adapter, so select mode and selectPadding start from their
            // defaults. The operation layout is given the same adapter so it can read the selected
            // items.
            mCustomAdapter = new FileListAdapter(mDocumentItems);
            mRecyclerView.setAdapter(mCustomAdapter);
            mFileOperationLayout.setDataAdapter(getFragment(), mCustomAdapter, "v8_fm_documents");
        }
    }

    /**
     * Binds FileHolder rows plus one trailing footer, and reports the checked rows for file
     * operations through SelectableItems.
     */
    class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectableItems {
        final FileDocumentTypeFragment fragment = FileDocumentTypeFragment.this;

        ArrayList<FileHolder> items;

        private boolean selectMode = false;

        /**
         * A value of -1 keeps the container's inflated padding. Any other value replaces the left
         * and right padding and sets the top and bottom padding to 0.
         */
        private int selectPadding = -1;

        public FileListAdapter(ArrayList<FileHolder> items) {
            this.items = items;
        }

        // One extra item at the end serves as a bottom spacer
        @Override
        public int getItemCount() {
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 3 items the count is 4, so positions 0 to 2 are rows of type 0 and
            // position 3 is the footer of type 1.
            if (position + 1 == getItemCount()) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
            // The footer holder has nothing to bind, so only FileViewHolder rows are filled.
            if (holder1 instanceof FileViewHolder) {
                FileHolder item = items.get(i);
                FileViewHolder holder = (FileViewHolder) holder1;
                holder.iconView.setImageDrawable(item.getIcon());
                // The padding is read before the background is replaced and written back after it,
                // so the row keeps its layout padding whatever the new background does.
                int defaultPaddingBottom = holder.container.getPaddingBottom();
                int defaultPaddingTop = holder.container.getPaddingTop();
                int defaultPaddingRight = holder.container.getPaddingRight();
                int defaultPaddingLeft = holder.container.getPaddingLeft();

                holder.nameText.setText(item.getName());
                holder.dateText.setText(item.getModifiedText(getContext()));
                holder.sizeText.setText(item.getSizeText(getContext(), false));

                holder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                // In select mode the checkbox and the highlighted background both reflect
                // item.checked, and clicks go to the selection listener. Otherwise clicks go to
                // FileClickListener and long clicks get their own listener.
                if (isSelectMode()) {
                    holder.checkBox.setChecked(item.checked);
                    DensityUtil.setBackground(holder.container, item.checked ? IconLoader.getInstance().getDrawable(R.color.common_item_selected_color) : IconLoader.getInstance().getDrawable(R.drawable.common_item_selector));
                    holder.itemView.setOnClickListener(new FileDocumentItemClickListener(this, item));
                } else {
                    DensityUtil.setBackground(holder.container, IconLoader.getInstance().getDrawable(R.drawable.common_item_selector));
                    // The position is captured at bind time and is refreshed on each rebind,
                    // because every change here calls notifyDataSetChanged.
                    holder.itemView.setOnClickListener(new FileClickListener(item, i));
                    holder.itemView.setOnLongClickListener(new FileDocumentItemLongClickListener(this, i));
                }

                applyStyle(holder);

                if (selectPadding == -1) {
                    holder.container.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
                } else {
                    holder.container.setPadding(selectPadding, 0, selectPadding, 0);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == 0) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_list, viewGroup, false);
                FileViewHolder holder = new FileViewHolder(view);
                return holder;
            } else if (i == 1) {
                // The footer is a blank 56dp view that adds empty space after the last file row.
                View view = new View(getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(getContext(), 56f)));
                return new FooterViewHolder(view);
            }
            // getItemViewType only returns 0 or 1, so this branch is not reached from the
            // adapter's own types.
            return null;
        }

        /**
         * Redraws every row, because the checkbox visibility and the click listeners of all rows
         * depend on this flag.
         */
        public void setSelectMode(boolean b) {
            selectMode = b;
            notifyDataSetChanged();
        }

        public int getDocumentCount() {
            return items.size();
        }

        /**
         * Changes only the flags and does not notify. Callers either call notifyDataSetChanged or
         * setSelectMode afterwards to redraw.
         */
        public void setAllChecked(boolean checked) {
            for (FileHolder recentImagesHolder : items) {
                recentImagesHolder.checked = checked;
            }
        }

        /**
         * Builds a new list in display order on each call. It is empty when nothing is checked.
         */
        @Override
        public ArrayList<FileHolder> getSelectedItems() {
            ArrayList<FileHolder> selectedItems = new ArrayList<>();
            for (FileHolder item : items) {
                if (item.checked) {
                    selectedItems.add(item);
                }
            }
            return selectedItems;
        }

        private void applyStyle(FileViewHolder holder) {
            holder.nameText.setTextColor(IconLoader.getInstance().getColor(R.color.tool_title));
            holder.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.base_checkbox_selector));
        }

        public boolean isSelectMode() {
            return selectMode;
        }
    }

    private class FileViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public View container;
        public ImageView iconView;
        public TextView nameText;
        public TextView dateText;
        public TextView sizeText;
        public CheckBox checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            container = itemView.findViewById(R.id.container);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            dateText = (TextView) itemView.findViewById(R.id.date);
            sizeText = (TextView) itemView.findViewById(R.id.file_size_text);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class FileClickListener implements View.OnClickListener {

        FileHolder file;
        int position;

        public FileClickListener(FileHolder fileHolder, int position) {
            file = fileHolder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The count is taken after the toggle. For example, unchecking the only checked file
            // gives 0, which hides the controls and leaves select mode.
            if (mCustomAdapter.isSelectMode()) {
                file.checked = !file.checked;
                int selectedCount = mCustomAdapter.getSelectedItems().size();
                updateSelectButtonState(selectedCount);
                if (selectedCount == 0) {
                    mCustomAdapter.setSelectMode(false);
                }
                mCustomAdapter.notifyDataSetChanged();
            } else {
                mSelectModeView.setVisibility(View.GONE);
                try {
                    // Any exception from opening the file is swallowed, so a failed open leaves
                    // the screen unchanged.
                    FileUtils.openFile(file.getFile(), getContext());
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    /**
     * Needs mCustomAdapter to be non-null for any nonzero count. With 5 documents, a count of 5
     * shows the select-none icon and logs the all-check event. A count of 3 shows the select-all
     * icon, and a count of 0 hides both the button and the operation bar. An empty list with 0
     * selected takes the first branch.
     */
    final void updateSelectButtonState(int selectedCount) {
        EventBus.getDefault().post(new SelectionCountEvent(selectedCount));
        if (selectedCount == 0) {
            mSelectModeView.setVisibility(View.GONE);
            mFileOperationLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.VISIBLE);
        } else if (selectedCount == mCustomAdapter.getDocumentCount()) {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_NONE}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
            EventLogger.logEvent(getContext(), "v8_fm_documents_allcheck");
        } else {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_ALL}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
        }
    }

    private class SelectAllListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Works as a toggle: if everything is checked, it unchecks all and leaves select mode;
            // otherwise it checks all. The count is then re-read, so the button state matches the
            // new flags.
            if (mCustomAdapter.getSelectedItems().size() == mCustomAdapter.getDocumentCount()) {
                mCustomAdapter.setAllChecked(false);
                mCustomAdapter.setSelectMode(false);
            } else {
                mCustomAdapter.setAllChecked(true);
                mCustomAdapter.notifyDataSetChanged();
            }
            updateSelectButtonState(mCustomAdapter.getSelectedItems().size());
        }
    }

    /**
     * Creating an instance builds and shows the dialog right away, with the current order
     * preselected, and the same object receives the user's choice.
     */
    class SortDialogListener implements MaterialDialog.ListCallbackSingleChoice {

        public SortDialogListener() {
            String[] items = new String[]{getString(R.string.file_sort_by_name),
                    getString(R.string.file_sort_by_time)};
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(getString(R.string.file_sort_dialog_title));
            builder.items(items);
            builder.itemsCallbackSingleChoice(mCurrentSort, this);
            builder.show();
        }

        @Override
        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            // Sorts the shared list in place, saves the order under KEY_SORT_NAME and redraws it.
            // Indexes other than 0 and 1 change nothing, and returning true accepts the choice.
            if (which == 0) {
                mCurrentSort = 0;
                FileCategoryIndex.sortFiles(mDocumentItems, 0);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 0);
                mCustomAdapter.notifyDataSetChanged();
            } else if (which == 1) {
                mCurrentSort = 1;
                FileCategoryIndex.sortFiles(mDocumentItems, 1);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 1);
                mCustomAdapter.notifyDataSetChanged();
            }
            return true;
        }
    }
}
