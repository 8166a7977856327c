/*
 * Shows the device's videos in a list and lets the user open, multi-select and sort them. Creating
 * the view and each resume call refresh, which runs LoadFilesTask. That task clears mVideoItems,
 * registers a callback with FileCategoryIndex and scans under this fragment's mTaskId. It then
 * sorts the list by mCurrentSort and binds it through a fresh FileAdapter. Selection lives in each
 * FileHolder's checked flag: the click listeners, the select-all button and back handling change
 * it, then call updateSelectButtonState so the toolbar, the operation bar and the posted
 * FileVideoCountEvent match the count. onDestroy stops the scan and releases the thumbnail loader.
 */
package com.velvatra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventLogger;
import base.android.view.CommonEmptyView;
import base.util.DensityUtil;
import base.util.ui.fragment.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.event.FileVideoCountEvent;
import com.velvatra.files.FileHolder;
import com.velvatra.util.FileCategoryIndex;
import com.velvatra.util.FileUtils;
import com.velvatra.view.FileOperationLayout;
import com.velvatra.view.NpaLinearLayoutManager;
import com.iconics.view.IconicsTextView;

import de.greenrobot.event.EventBus;
import com.cyraren.applocker.function.util.ModernAsyncTask;
import base.skin.event.DataChangedEvent;
import com.manager.loader.IconLoader;

import java.util.ArrayList;
import java.util.UUID;

public class FileVideoFragment extends FileOperationFragment implements Refreshable {

    /**
     * Preference key for the chosen sort order (0 or 1); it is read in onViewCreated and written
     * by SortDialog.
     */
    private static final String KEY_SORT_NAME = "key_file_videos_sort";

    private LinearLayout mLoadingLayout;
    private RecyclerView mRecyclerView;
    private CommonEmptyView mEmptyLayout;

    private FileOperationLayout mFileOperationLayout;

    /**
     * A new adapter replaces this one after every completed load, so it is null until the first
     * LoadFilesTask finishes; pressBack, onEventMainThread and LoadFilesTask check for that.
     */
    FileAdapter mCustomAdapter;
    private IconicsTextView mSelectModeView;
    private IconicsTextView mMenuView;
    private SelectAllClickListener mSelectModeListener;
    /**
     * Sort order passed to FileCategoryIndex.sortFiles; it is loaded from preferences when the
     * view is created and changed only through SortDialog.
     */
    private int mCurrentSort;

    /**
     * Shared by the loading task and the adapter: cleared in onPreExecute, sorted in onPostExecute
     * and handed by reference to FileAdapter, so SortDialog can sort it in place and only needs to
     * notify the adapter.
     */
    ArrayList<FileHolder> mVideoItems;
    private LoadFilesTask mGetImagesTask;
    private ThumbnailLoader mThumbnailLoader;

    /**
     * Random id created with each view; it is passed to scanVideos and to setStopped so the index
     * can stop this fragment's scan on destroy.
     */
    private String mTaskId;

    /**
     * Caches the child views of one video row so binding does not look them up again.
     */
    private class FileViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public TextView sizeView;
        public TextView nameView;
        public TextView dateView;

        public ImageView thumbnailView;
        public View contentContainer;
        public CheckBox checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            contentContainer = itemView.findViewById(R.id.content_container);
            thumbnailView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.filename);
            sizeView = itemView.findViewById(R.id.filesize);
            dateView = itemView.findViewById(R.id.filedate);
            checkBox = itemView.findViewById(R.id.checkbox);
        }

    }

    /**
     * Holds the blank footer view; nothing is bound to it.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapts the video list plus one trailing footer row; the select-mode flag decides whether
     * rows show checkboxes and toggle selection, or open the file.
     */
    class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectableItems {
        final FileVideoFragment fragment = FileVideoFragment.this;

        private boolean selectMode = false;
        ArrayList<FileHolder> items;

        private int selectedPosition = -1;

        public FileAdapter(ArrayList<FileHolder> items) {
            this.items = items;
        }

        public int getDataCount() {
            return items.size();
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        @Override
        public int getItemCount() {
            // One extra position for the footer: with 3 videos the count is 4, and position 3 is
            // the footer.
            return (items.size() + 1);
        }

        /**
         * The last position is the footer (type 1), all others are items (type 0).
         */
        @Override
        public int getItemViewType(int position) {
            if (position + 1 == getItemCount()) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders skip binding entirely, so only video rows reach items.get, with a
            // position below items.size().
            if (holder instanceof FileViewHolder) {
                FileHolder file = items.get(position);
                FileViewHolder fileViewHolder = (FileViewHolder) holder;

                // The tag is set before loadThumbnail runs, so the loader sees the path of the
                // file this view is now bound to.
                fileViewHolder.thumbnailView.setTag(file.getFile().getAbsolutePath());

                mThumbnailLoader.loadThumbnail(file, fileViewHolder.thumbnailView);

                // Padding is captured before the background swap below, because setting a new
                // background drawable can change a view's padding; the values are put back at the
                // end of binding.
                int savedBottom = fileViewHolder.contentContainer.getPaddingBottom();
                int savedTop = fileViewHolder.contentContainer.getPaddingTop();
                int savedRight = fileViewHolder.contentContainer.getPaddingRight();
                int savedLeft = fileViewHolder.contentContainer.getPaddingLeft();

                fileViewHolder.nameView.setText(file.getName());
                fileViewHolder.sizeView.setText(file.getModifiedText(getContext()));
                fileViewHolder.dateView.setText(file.getSizeText(getContext(), false));

                // The checkbox shows only in select mode; outside it the row keeps the plain
                // selector background and a click opens the file.
                fileViewHolder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                if (isSelectMode()) {
                    fileViewHolder.checkBox.setChecked(file.checked);
                    // Checked rows get the focus colour as their background, so a selection is
                    // visible across the whole row.
                    DensityUtil.setBackground(fileViewHolder.contentContainer, file.checked ? IconLoader
                            .getInstance().getDrawable(R.color.primary_color_focus) : IconLoader.getInstance()
                            .getDrawable(R.drawable.bg_list_bottom_selector));
                    fileViewHolder.itemView.setOnClickListener(new FileVideoSelectClickListener(this, file));
                } else {
                    DensityUtil.setBackground(fileViewHolder.contentContainer, IconLoader.getInstance()
                            .getDrawable(R.drawable.bg_list_bottom_selector));
                    // A new listener is made on each bind to capture the current file and
                    // position, because recycled holders are rebound to other rows.
                    fileViewHolder.itemView.setOnClickListener(new FileClickListener(file, position));
                    fileViewHolder.itemView.setOnLongClickListener(new FileVideoLongClickListener(this, position));
                }

                // Reapplied on every bind, so a skin change announced by DataChangedEvent takes
                // effect once the adapter is notified.
                applyItemTheme(fileViewHolder);

                if (selectedPosition == -1) {
                    fileViewHolder.contentContainer.setPadding(savedLeft, savedTop, savedRight, savedBottom);
                } else {
                    fileViewHolder.contentContainer.setPadding(selectedPosition, 0, selectedPosition, 0);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType 0 inflates a video row, and 1 builds a bare view 56dp tall as the footer;
            // null is returned for any other type, which getItemViewType never produces.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_video_item_layout, parent,
                        false);
                return new FileViewHolder(view);
            } else if (viewType == 1) {
                View view = new View(getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(getContext(), 56)));
                return new FooterViewHolder(view);
            }
            return null;
        }

        /**
         * Notifies the whole list, because every row's checkbox visibility and click listener
         * depend on this flag.
         */
        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
            notifyDataSetChanged();
        }

        /**
         * Changes only the flags; callers must notify the adapter or call setSelectMode to redraw,
         * as SelectAllClickListener does.
         */
        public void setAllChecked(boolean allChecked) {
            for (FileHolder item : items) {
                item.checked = allChecked;
            }
        }

        @Override
        public ArrayList<FileHolder> getSelectedItems() {
            // Builds a new list on each call by scanning all items in list order; an empty result
            // means nothing is checked.
            ArrayList<FileHolder> selectedItems = new ArrayList<>();
            for (FileHolder item : items) {
                if (item.checked) {
                    selectedItems.add(item);
                }
            }
            return selectedItems;
        }

        private void applyItemTheme(FileViewHolder holder) {
            holder.nameView.setTextColor(IconLoader.getInstance().getColor(R.color.text_color_primary));
            holder.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.checkbox));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup subContainer, Bundle savedInstanceState) {
        // Inflated without a parent, so no container's layout params are applied to the root.
        return inflater.inflate(R.layout.file_videos_layout, null);
    }

    @Override
    public void onDestroy() {
        // Teardown order: unsubscribe from events, detach the callback from the index, mark this
        // fragment's scan id as stopped, cancel the task, then release the thumbnail loader.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FileCategoryIndex.getInstance().setVideoListener(null);
        FileCategoryIndex.getInstance().setStopped(true, mTaskId);
        if (mGetImagesTask != null) {
            mGetImagesTask.cancel(true);
        }
        if (mThumbnailLoader != null) {
            mThumbnailLoader.release();
        }

    }

    /**
     * on file data chagned event
     */
    public void onEventMainThread(DataChangedEvent event) {
        // Rebinds every row, which reapplies item colours and drawables; any exception from
        // notifying is swallowed.
        try {
            if (mCustomAdapter != null) {
                mCustomAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume; refresh drops the call while a load is still running.
        refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because onViewCreated can run again when the view is recreated, and EventBus
        // rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayout backView = (LinearLayout) view.findViewById(R.id.iv_back);
        backView.setOnClickListener(new VideoBackClickListener(this));
        mThumbnailLoader = new ThumbnailLoader(getActivity());

        mVideoItems = new ArrayList<>();
        mCurrentSort = FileCategoryIndex.getSortOrder(getContext(), KEY_SORT_NAME);
        mTaskId = UUID.randomUUID().toString();

        mSelectModeView = (IconicsTextView) view.findViewById(R.id.file_vdieos_select_view);
        // The select button and operation bar start hidden; updateSelectButtonState shows them
        // once something is checked.
        mSelectModeView.setVisibility(View.GONE);
        mSelectModeListener = new SelectAllClickListener();
        mSelectModeView.setOnClickListener(mSelectModeListener);

        mMenuView = (IconicsTextView) view.findViewById(R.id.file_video_menu_view);
        mMenuView.setOnClickListener(new VideoSortClickListener(this));

        mFileOperationLayout = (FileOperationLayout) view.findViewById(R.id.file_video_opt_layout);
        mFileOperationLayout.setMode(1);
        mFileOperationLayout.setVisibility(View.GONE);

        mLoadingLayout = (LinearLayout) view.findViewById(R.id.file_videos_loading_layout);
        mEmptyLayout = (CommonEmptyView) view.findViewById(R.id.file_videos_empty_view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.file_videos_recycler_view);
        // No adapter is set here; LoadFilesTask sets one when its load completes.
        mRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new FileVideoScrollListener(this));
    }

    /**
     * While loading, only the loading layout shows. Afterwards the list shows, with the empty view
     * in place of the sort menu when mVideoItems is empty, so this must run after the list is
     * filled, as onPostExecute does.
     */
    private void setLoading(boolean flag) {
        mLoadingLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(flag ? View.GONE : View.VISIBLE);

        if (flag) {
            mEmptyLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(mVideoItems.isEmpty() ? View.VISIBLE : View.GONE);
            mMenuView.setVisibility(mVideoItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Click on a video row: in select mode it toggles that file, otherwise it opens it.
     */
    private class FileClickListener implements View.OnClickListener {

        FileHolder fileHolder;
        int position;

        public FileClickListener(FileHolder fileHolder, int position) {
            this.fileHolder = fileHolder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Select mode is checked at click time rather than bind time, since the mode can
            // change after the row was bound.
            if (mCustomAdapter.isSelectMode()) {
                fileHolder.checked = !fileHolder.checked;

                // Recount after toggling: with 1 file selected, unchecking it gives 0, so the bars
                // hide and select mode ends.
                int newCount = mCustomAdapter.getSelectedItems().size();
                updateSelectButtonState(newCount);
                if (newCount == 0) {
                    mCustomAdapter.setSelectMode(false);
                }
                mCustomAdapter.notifyDataSetChanged();
            } else {
                // Errors while opening are swallowed, so the tap then has no effect.
                mSelectModeView.setVisibility(View.GONE);
                try {
                    FileUtils.openFile(fileHolder.getFile(), getContext());
                } catch (Exception e) {
                    // do nothing when file can not be opened
                }
            }
        }
    }

    /** update the display mode of select button */
    final void updateSelectButtonState(int newCount) {
        // Three states by count: 0 hides the select button and operation bar and brings back the
        // sort menu; the full count shows the select-none icon; anything in between shows the
        // select-all icon. With 5 videos, 5 checked shows select-none and 3 checked shows
        // select-all; with an empty list a count of 0 takes the first branch.
        EventBus.getDefault().post(new FileVideoCountEvent(newCount));
        if (newCount == 0) {// no item selected, hide buttons
            mSelectModeView.setVisibility(View.GONE);
            mFileOperationLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.VISIBLE);
        } else if (newCount == mCustomAdapter.getDataCount()) { // num == total count
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_NONE}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
            EventLogger.logEvent(getContext(),"v8_fm_videos_allcheck");
        } else {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_ALL}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
        }
    }

    private class SelectAllClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Toggle: when every item is checked, clear them all and leave select mode; otherwise
            // check them all and redraw. The final count, such as 0 after clearing, then sets the
            // buttons.
            if (mCustomAdapter.getSelectedItems().size() == mCustomAdapter.getDataCount()) {
                // already all selected, cancel selection
                mCustomAdapter.setAllChecked(false);
                mCustomAdapter.setSelectMode(false);
            } else {
                // not all selected, then select all items
                mCustomAdapter.setAllChecked(true);
                mCustomAdapter.notifyDataSetChanged();
            }

            updateSelectButtonState(mCustomAdapter.getSelectedItems().size());
        }
    }

    /**
     * Returns true when it consumed a back press by leaving select mode, so the host should not go
     * back; it returns false otherwise, including before the first load.
     */
    public boolean pressBack() {
        if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
            updateSelectButtonState(0);
            // setSelectMode redraws before the flags are cleared, but rows drawn outside select
            // mode hide the checkbox, so the stale flags do not show.
            mCustomAdapter.setSelectMode(false);
            mCustomAdapter.setAllChecked(false);
            return true;
        }
        return false;
    }

    /**
     * One load of the video list, started by refresh and kept in mGetImagesTask.
     */
    class LoadFilesTask extends ModernAsyncTask<Void, Void, Void> {
        final FileVideoFragment fragment = FileVideoFragment.this;

        private LoadFilesTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the shared list and leaves any select mode before the scan, so old selections
            // do not survive a reload.
            mVideoItems.clear();
            if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
                mCustomAdapter.setSelectMode(false);
                updateSelectButtonState(0);
            }
            setLoading(true);
            // The callback is registered before doInBackground starts the scan.
            FileCategoryIndex.getInstance().setVideoListener(new VideoPathCallback(this));
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The task id ties this scan to the fragment, so setStopped in onDestroy can target
            // it.
            FileCategoryIndex.getInstance().scanVideos(getContext(), mTaskId);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Sorting happens once the scan returns; setLoading then chooses between the list and
            // the empty view from the filled list.
            FileCategoryIndex.sortFiles(mVideoItems, mCurrentSort);
            setLoading(false);

            // A fresh adapter for each load, which also resets select mode; it is handed to the
            // operation bar along with the analytics prefix.
            mCustomAdapter = new FileAdapter(mVideoItems);
            mRecyclerView.setAdapter(mCustomAdapter);

            mFileOperationLayout.setDataAdapter(getFragment(), mCustomAdapter, "v8_fm_videos");
        }
    }

    @Override
    public void refresh() {
        // Only one load runs at a time: a call while the task is RUNNING is dropped, and a
        // finished task is replaced by a new one.
        if (mGetImagesTask != null && mGetImagesTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
            return;
        }
        mGetImagesTask = new LoadFilesTask();
        mGetImagesTask.execute();
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    /**
     * The dialog is built in the constructor, with the current sort preselected. Index 0 is the
     * A–Z entry and 1 is the time entry, the order sortFiles reads.
     */
    class SortDialog implements MaterialDialog.ListCallbackSingleChoice {

        /**
         * The dialog shows as soon as this object is constructed, so creating a SortDialog is
         * enough to open it.
         */
        public SortDialog() {
            final String types[] = new String[]{getString(R.string.zm_file__name_az), getString(R.string
                    .zm_file__name_time)};
            final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(getString(R.string.zm_file_sort_dialog_title));
            builder.items(types);
            builder.itemsCallbackSingleChoice(mCurrentSort, this);
            builder.show();
        }

        @Override
        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            // Each choice sorts the shared list in place, saves the order under KEY_SORT_NAME and
            // redraws; any other index changes nothing.
            if (which == 0) {
                mCurrentSort = 0;
                FileCategoryIndex.sortFiles(mVideoItems, mCurrentSort);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, mCurrentSort);
                mCustomAdapter.notifyDataSetChanged();
            } else if (which == 1) {
                mCurrentSort = 1;
                FileCategoryIndex.sortFiles(mVideoItems, mCurrentSort);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, mCurrentSort);
                mCustomAdapter.notifyDataSetChanged();
            }
            return true;
        }
    }

}
