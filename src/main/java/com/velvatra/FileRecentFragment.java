/*
 * Shows recent files in a RecyclerView with a loading view, an empty view and a trailing spacer
 * row, and lets the user sort, open and multi-select entries. Each refresh runs LoadRecentTask,
 * which clears mRecentItems and mImagePathList and shows the loading view before its work. It then
 * sorts the items by mCurrentSort on the UI thread, rebuilds the image path list, and installs a
 * fresh FileAdapter that it also hands to the operation bar. Selection lives in each FileHolder's
 * checked flag: clicks toggle it, and updateSelectButtonState switches the toolbar between the
 * menu and the select and operation controls by how many items are checked. onViewCreated must run
 * before refresh, because it creates the lists and finds the views the task touches.
 */
package com.velvatra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventLogger;

import base.util.DensityUtil;
import base.util.ui.fragment.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.files.FileHolder;
import com.velvatra.util.FileCategoryIndex;
import com.velvatra.util.FileUtils;
import com.velvatra.util.MimeTypeRegistry;
import com.velvatra.view.FileOperationLayout;
import com.iconics.view.IconicsTextView;

import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class FileRecentFragment extends BaseFragment implements Refreshable {

    /**
     * Preference key for FileCategoryIndex to store and read the sort order; the sort dialog
     * offers 0 for name and 1 for time.
     */
    private static final String KEY_SORT_NAME = "key_file_recent_sort";

    private LinearLayout mLoadingLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLayout;
    ThumbnailLoader mThumbnailLoader;
    private LoadRecentTask mGetRecentTask;
    private ArrayList<FileHolder> mRecentItems;
    /**
     * A new instance replaces this after every completed refresh, so listeners read the adapter
     * through this field instead of keeping their own reference.
     */
    FileAdapter mCustomAdapter;
    /**
     * Random id created in onViewCreated and passed to FileCategoryIndex.setStopped when the
     * fragment is destroyed.
     */
    private String mTaskId;
    private IconicsTextView mSelectModeView;
    private IconicsTextView mMenuView;
    private SelectAllListener mSelectModeListener;
    private FileOperationLayout mFileOperationLayout;
    private int mCurrentSort;
    private MimeTypeRegistry mMimeTypes;
    /**
     * Absolute paths of existing image files, in the same order as mRecentItems after the last
     * sort; rebuilt by sortData.
     */
    private ArrayList<String> mImagePathList;
    /**
     * Entry counts from File.list(), cached per file on first bind; a file that cannot be listed
     * is stored as 0.
     */
    private HashMap<File, Integer> mFileListsSize;

    /**
     * Returns -1 when the path is not in the image list; the argument must be an absolute path,
     * since sortData stores only those.
     */
    private int findImageFilePosition(String fileUri) {
        return mImagePathList.indexOf(fileUri);
    }

    /**
     * Matches the extension only in all-lower or all-upper case, so "a.JPG" counts as an image
     * while "a.Jpg" does not.
     */
    private boolean isImageFile(String fileName) {
        if (fileName.endsWith(".jpg") || fileName.endsWith(".JPG")
                || fileName.endsWith(".jpeg") || fileName.endsWith(".JPEG")
                || fileName.endsWith(".png") || fileName.endsWith(".PNG")
                || fileName.endsWith(".gif") || fileName.endsWith(".GIF")
                || fileName.endsWith(".bmp")|| fileName.endsWith(".BMP")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * While loading, the empty view is hidden so it never shows alongside the spinner; afterwards
     * it appears only when mRecentItems has no entries. The menu is hidden for the whole load.
     */
    private void setLoading(boolean isLoading) {
        mLoadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        mMenuView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(mRecentItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sorts mRecentItems in place, then rebuilds the image list so its order matches display
     * order. Files missing from disk stay in mRecentItems but are left out of the image list; for
     * example, items [a.png, b.txt, c.JPG] give paths for a and c only.
     */
    private void sortData(int sortOrder) {
        FileCategoryIndex.sortFiles(mRecentItems, sortOrder);
        mImagePathList.clear();
        int size = mRecentItems.size();
        for (int i = 0; i < size; i++) {
            File file = mRecentItems.get(i).getFile();
            if (file.exists() && isImageFile(file.getName())) {
                mImagePathList.add(file.getAbsolutePath());
            }
        }
    }
    /**
     * Adapter over the list it is given, which is mRecentItems itself. Positions 0 to n-1 are
     * files and position n is a footer spacer, so data positions and item positions match except
     * for that last slot.
     */
    class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectableItems {
        final FileRecentFragment fragment = FileRecentFragment.this;


        ArrayList<FileHolder> items;
        private boolean selectMode = false;
        /**
         * At -1 a row keeps its current padding; any other value is used as left and right padding
         * with zero top and bottom.
         */
        private int selectedPosition = -1;

        public FileAdapter(ArrayList<FileHolder> items) {
            this.items = items;
        }

        public int getDataCount() {
            return items.size();
        }

        public boolean isSelectMode() {
            return this.selectMode;
        }

        // One extra item for the footer spacer
        @Override
        public int getItemCount() {
            return items.size() + 1;
        }

        /**
         * The last position is the footer (type 1) and every other position is a file row (type
         * 0); with 3 items the count is 4 and position 3 is the footer.
         */
        @Override
        public int getItemViewType(int position) {
            return position + 1 == getItemCount() ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders have nothing to bind.
            if (holder instanceof ItemViewHolder) {
                FileHolder fileHolder = items.get(position);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.iconView.setTag(fileHolder.getFile().getAbsolutePath());

                if (fileHolder.getFile().isDirectory()) {
                    itemViewHolder.iconView.setImageDrawable(fileHolder.getIcon());
                } else {
                    mThumbnailLoader.loadThumbnail(fileHolder, itemViewHolder.iconView);
                }
                // Current padding is read before binding so the -1 branch can write it back
                // unchanged.
                int bottom = itemViewHolder.contentLayout.getPaddingBottom();
                int top = itemViewHolder.contentLayout.getPaddingTop();
                int right = itemViewHolder.contentLayout.getPaddingRight();
                int left = itemViewHolder.contentLayout.getPaddingLeft();

                itemViewHolder.nameView.setText(fileHolder.getName());
                String sizeText = "";
                File file = fileHolder.getFile();
                // The first bind of a file lists it once and caches the count; later binds reuse
                // the cache. A plain file gets the holder's size text, while a directory with 12
                // entries shows "12 " followed by the item-count string.
                if (!mFileListsSize.containsKey(file)) {
                    String[] tmp = file.list();
                    if (tmp != null) {
                        mFileListsSize.put(file, tmp.length);
                        sizeText = file.isDirectory() ? tmp.length + " " + getContext().getString(R.string.promotion_featured_items) : fileHolder.getSizeText(getContext(), false);
                    } else {
                        mFileListsSize.put(file, 0);
                        sizeText = file.isDirectory() ? "0 " + getContext().getString(R.string.promotion_featured_items) : fileHolder.getSizeText(getContext(), false);
                    }
                } else {
                    sizeText = file.isDirectory() ? mFileListsSize.get(file) + " " + getContext().getString(R.string.promotion_featured_items) : fileHolder.getSizeText(getContext(), false);
                }
                itemViewHolder.dateView.setText(fileHolder.getModifiedText(getContext()));
                itemViewHolder.sizeView.setText(sizeText);
                if (selectMode) {
                    itemViewHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.checkBox.setVisibility(View.GONE);
                }
                // In select mode a click toggles the check through RecentItemClickListener, and
                // the background reflects the checked state. Otherwise a click opens the entry and
                // a long press goes to RecentItemLongClickListener with this position.
                if (isSelectMode()) {
                    itemViewHolder.checkBox.setChecked(fileHolder.checked);
                    itemViewHolder.contentLayout.setBackgroundResource(fileHolder.checked ? R.drawable.mark_item_layout_selected : R.drawable.mark_item_layout);
                    itemViewHolder.itemView.setOnClickListener(new RecentItemClickListener(FileAdapter.this, fileHolder));
                } else {
                    itemViewHolder.contentLayout.setBackgroundResource(R.drawable.mark_item_layout);
                    itemViewHolder.itemView.setOnClickListener(new ItemClickListener(fileHolder, position));
                    itemViewHolder.itemView.setOnLongClickListener(new RecentItemLongClickListener(FileAdapter.this, position));
                }
                if (selectedPosition == -1) {
                    itemViewHolder.contentLayout.setPadding(left, top, right, bottom);
                } else {
                    itemViewHolder.contentLayout.setPadding(selectedPosition, 0, selectedPosition, 0);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 inflates a file row and type 1 builds a blank 56dp-high view for the footer;
            // any other type yields null, and getItemViewType only produces 0 or 1.
            if (viewType == 0) {
                View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false);
                ItemViewHolder item = new ItemViewHolder(contentView);
                return item;
            } else if (viewType == 1) {
                View footerView = new View(getContext());
                footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 56.0F)));
                return new FooterViewHolder(footerView);
            } else {
                return null;
            }
        }

        /**
         * Rebinds every row so checkboxes and click listeners switch along with the mode.
         */
        public void setSelectMode(boolean isSelectMode) {
            selectMode = isSelectMode;
            notifyDataSetChanged();
        }

        /**
         * Only sets the flags; callers must follow with notifyDataSetChanged or setSelectMode so
         * the rows redraw.
         */
        public void setAllChecked(boolean isChecked) {
            for (FileHolder item : items) {
                item.checked = isChecked;
            }
        }

        @Override
        public ArrayList<FileHolder> getSelectedItems() {
            ArrayList<FileHolder> res = new ArrayList<>();
            for (FileHolder item : items) {
                if (item.checked) {
                    res.add(item);
                }
            }
            return res;
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View contentLayout;
        public ImageView iconView;
        public TextView nameView;
        public TextView dateView;
        public TextView sizeView;
        public CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            contentLayout = itemView.findViewById(R.id.item_layout);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            dateView = (TextView) itemView.findViewById(R.id.date);
            sizeView = (TextView) itemView.findViewById(R.id.size);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    /**
     * The constructor builds and shows the dialog at once, so creating this listener opens it,
     * with the current sort preselected.
     */
    class SortDialogListener implements MaterialDialog.ListCallbackSingleChoice {
        public SortDialogListener() {
            String[] items = {getString(R.string.select_mode_sort_name), getString(R.string.select_mode_sort_time)};
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(getString(R.string.select_mode_sort));
            builder.items(items);
            builder.itemsCallbackSingleChoice(mCurrentSort, this);
            builder.show();
        }

        @Override
        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            if (which == 0) {
                mCurrentSort = 0;
                sortData(mCurrentSort);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 0);
                mCustomAdapter.notifyDataSetChanged();
            } else if (which == 1) {
                mCurrentSort = 1;
                sortData(mCurrentSort);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 1);
                mCustomAdapter.notifyDataSetChanged();
            }
            return true;
        }
    }

    private class LoadRecentTask extends ModernAsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background step. Leaving select mode and calling
            // updateSelectButtonState(0) hides the selection controls tied to the adapter about to
            // be replaced.
            mRecentItems.clear();
            mImagePathList.clear();
            if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
                mCustomAdapter.setSelectMode(false);
                updateSelectButtonState(0);
            }
            setLoading(true);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sorting runs before setLoading(false), which checks mRecentItems to decide whether
            // to show the empty view. The new adapter is then handed to the operation layout under
            // the "v8_fm_recent" tag.
            sortData(mCurrentSort);
            setLoading(false);
            mCustomAdapter = new FileAdapter(mRecentItems);
            mRecyclerView.setAdapter(mCustomAdapter);
            mFileOperationLayout.setDataAdapter(getFragment(), mCustomAdapter, "v8_fm_recent");
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * A count of 0 hides the select button and operation bar and shows the menu. Equal to the data
     * count, it shows the select-none icon and logs an event each time. Any count in between shows
     * the select-all icon. Nonzero counts need mCustomAdapter to be set.
     */
    final void updateSelectButtonState(int selectedCount) {
        if (selectedCount == 0) {
            mSelectModeView.setVisibility(View.GONE);
            mFileOperationLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.VISIBLE);
        } else if (selectedCount == mCustomAdapter.getDataCount()) {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_NONE}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
            EventLogger.logEvent(getContext(), "v8_fm_recent_allcheck");
        } else {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_ALL}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
        }
    }


    /**
     * If every item is checked, this unchecks all and leaves select mode; otherwise it checks all
     * and rebinds. With 5 items and 2 checked, all become checked, the count is 5, and the button
     * shows select-none.
     */
    private class SelectAllListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (mCustomAdapter.getSelectedItems().size() == mCustomAdapter.getDataCount()) {
                mCustomAdapter.setAllChecked(false);
                mCustomAdapter.setSelectMode(false);
            } else {
                mCustomAdapter.setAllChecked(true);
                mCustomAdapter.notifyDataSetChanged();
            }
            updateSelectButtonState(mCustomAdapter.getSelectedItems().size());
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        FileHolder holder;
        int position;

        public ItemClickListener(FileHolder fileHolder, int position) {
            holder = fileHolder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // In select mode a click toggles this item; when it was the last checked one, the
            // count drops to 0 and select mode ends.
            if (mCustomAdapter.isSelectMode()) {
                holder.checked = !holder.checked;
                int selectedCount = mCustomAdapter.getSelectedItems().size();
                updateSelectButtonState(selectedCount);
                if (selectedCount == 0) {
                    mCustomAdapter.setSelectMode(false);
                }
                mCustomAdapter.notifyDataSetChanged();
            } else {
                // A directory opens FileManagerActivity with its path and name as extras, and a
                // file goes to FileUtils.openFile. Any exception from either is swallowed, so a
                // failed open leaves the screen as it is.
                mSelectModeView.setVisibility(View.GONE);
                try {
                    if (holder.getFile().isDirectory()) {
                        Intent viewFile = new Intent(getContext(), FileManagerActivity.class);
                        viewFile.putExtra("fileUri", holder.getFile().getAbsolutePath());
                        viewFile.putExtra("locateKeyword", holder.getName());
                        viewFile.putExtra("changeTitle", holder.getName());
                        startActivity(viewFile);
                    } else {
                        FileUtils.openFile(holder.getFile(), getContext());
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        View rootView = inflater.inflate(R.layout.activity_file_recent, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks index work under this fragment's task id as stopped, cancels a running load, and
        // releases the thumbnail loader.
        FileCategoryIndex.getInstance().setStopped(true, mTaskId);
        if (mGetRecentTask != null) {
            mGetRecentTask.cancel(true);
        }
        if (mThumbnailLoader != null) {
            mThumbnailLoader.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads every time the fragment resumes.
        refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout toolbar = (LinearLayout) view.findViewById(R.id.toolbar);
        toolbar.setOnClickListener(new RecentBackClickListener(this));

        mRecentItems = new ArrayList<>();
        mImagePathList = new ArrayList<>();
        mFileListsSize = new HashMap<>();
        // The saved sort order is restored here, since onResume, which starts the first load,
        // comes after onViewCreated.
        mCurrentSort = FileCategoryIndex.getSortOrder(getContext(), KEY_SORT_NAME);
        mTaskId = UUID.randomUUID().toString();
        mThumbnailLoader = new ThumbnailLoader(getActivity());
        mMimeTypes = MimeTypeRegistry.getInstance(getContext());

        mSelectModeView = (IconicsTextView) view.findViewById(R.id.select_mode);
        mSelectModeView.setVisibility(View.GONE);
        mSelectModeListener = new SelectAllListener();
        mSelectModeView.setOnClickListener(mSelectModeListener);
        mMenuView = (IconicsTextView) view.findViewById(R.id.open_menu);
        mMenuView.setOnClickListener(new RecentOpenClickListener(this));

        mFileOperationLayout = (FileOperationLayout) view.findViewById(R.id.operation_layout);
        mFileOperationLayout.setMode(1);
        mFileOperationLayout.setVisibility(View.GONE);

        mLoadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new ThumbnailScrollListener(this));

    }

    /**
     * Consumes the back press only in select mode, clearing the selection controls and all checks;
     * returning false lets the host handle back.
     */
    public boolean pressBack() {
        if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
            updateSelectButtonState(0);
            mCustomAdapter.setSelectMode(false);
            mCustomAdapter.setAllChecked(false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void refresh() {
        // A refresh while a load is RUNNING is dropped; otherwise a new task replaces the old
        // reference.
        if (mGetRecentTask == null || mGetRecentTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
            mGetRecentTask = new LoadRecentTask();
            mGetRecentTask.execute();
        }
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }
}
