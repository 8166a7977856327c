/*
 * Shows the results of a file-index search for a query under a root path, with sorting,
 * multi-select and file operations. SearchTask clears the shared mSearchItems list, fills and
 * sorts it in the background, then wraps that same list in a new SearchResultAdapter and hands the
 * adapter to the FileOperationLayout. refresh reruns the task on every resume unless one is still
 * running. Selection lives in each FileHolder's checked flag. The adapter's select mode and
 * updateSelectButtonState keep the header icons and operation bar in step with the click,
 * long-click, check and select-all listeners. Scrolling pauses thumbnail loading and going idle
 * resumes it.
 */
package com.velvatra.searchengine.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.velvatra.R;

import base.android.view.CommonEmptyView;
import base.util.DensityUtil;
import base.util.ui.fragment.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.FileManagerActivity;
import com.velvatra.FileOperationFragment;
import com.velvatra.Refreshable;
import com.velvatra.SelectableItems;
import com.velvatra.ThumbnailLoader;
import com.velvatra.index.FileIndexManager;
import com.velvatra.event.SearchProgressEvent;
import com.velvatra.files.FileHolder;
import com.velvatra.iconicdroid.FileIconFactory;
import com.velvatra.util.FileCategoryIndex;
import com.velvatra.util.FileUtils;
import com.velvatra.view.FileOperationLayout;
import com.velvatra.view.NpaLinearLayoutManager;
import com.iconics.view.IconicsTextView;
import com.manager.loader.IconLoader;

import de.greenrobot.event.EventBus;

import base.skin.event.DataChangedEvent;

import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileSearchFragment extends FileOperationFragment
        implements Refreshable {

    /**
     * Preference key under which the chosen sort order is stored and read back in onViewCreated.
     */
    private static final String KEY_SORT_NAME = "key_file_search_sort";

    private IconicsTextView mSelectModeView;
    private IconicsTextView mMenuView;
    private TextView mTitleView;
    private FileOperationLayout mFileOperationLayout;
    private LinearLayout mLoadingLayout;
    private CommonEmptyView mEmptyLayout;
    private RecyclerView mRecyclerView;

    private Activity mActivity;
    private SearchTask mGetSearchTask;
    /**
     * Replaced by a fresh adapter after every completed search, so it is null until the first
     * SearchTask finishes; the package-level listeners reach it through the fragment.
     */
    SearchResultAdapter mCustomAdapter;
    private String mQueryKey;
    private String mSearchRootPath;

    /**
     * Single list shared with the adapter; sorting it in place and notifying the adapter is enough
     * to reorder the rows.
     */
    private ArrayList<FileHolder> mSearchItems;

    private SelectModeListener mSelectModeListener;

    /**
     * Sort mode passed to FileCategoryIndex: 0 sorts by name, 1 by modified date, matching the two
     * rows of the sort dialog.
     */
    private int mCurrentSort;

    /**
     * Random id created per view, passed to FileCategoryIndex when the fragment is destroyed.
     */
    private String mTaskId;

    /**
     * Toggles between the loading spinner and the results list. It reads mSearchItems, so it only
     * works after onViewCreated has created that list.
     */
    private void setLoading(boolean isLoading) {
        mLoadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            mEmptyLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.GONE);
        } else {
            // Once loading ends, an empty result shows the empty view and hides the sort menu; any
            // result does the opposite.
            mEmptyLayout.setVisibility(
                    mSearchItems.isEmpty() ? View.VISIBLE : View.GONE);
            mMenuView.setVisibility(
                    mSearchItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    final void startUpdatingFileIcons() {
        mCustomAdapter.startIconLoading();
    }

    final void stopUpdatingFileIcons() {
        mCustomAdapter.stopIconLoading();
    }

    /**
     * Posts the checked count on the EventBus and updates the header. Zero checked shows the sort
     * menu and hides the operation bar. When every row is checked, the toggle offers "select
     * none"; otherwise it offers "select all". For example, with 5 results, 5 checked gives the
     * select-none icon and 2 checked gives the select-all icon.
     */
    final void updateSelectButtonState(int countChecked) {
        EventBus.getDefault().post(new SearchProgressEvent(countChecked));
        if (countChecked == 0) {
            mSelectModeView.setVisibility(View.GONE);
            mFileOperationLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.VISIBLE);
        } else if (countChecked == mCustomAdapter.getDataCount()) {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_NONE}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
        } else {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_ALL}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.getArguments() != null) {
            // When arguments are present they must carry "query", since it is trimmed at once; the
            // trimmed text is used for both searching and highlighting.
            mQueryKey = this.getArguments().getString("query").trim();
            mSearchRootPath = getArguments().getString("search_root_path");
        }
        return inflater.inflate(R.layout.fragment_filesearch, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        // Teardown notifies other listeners that the list may have changed, tells the category
        // index to stop work for this task id, and cancels any search still running.
        EventBus.getDefault().post(new ListRefreshEvent());
        FileCategoryIndex.getInstance().setStopped(true, mTaskId);
        if (mGetSearchTask != null) {
            mGetSearchTask.cancel(true);
        }
    }

    /**
     * Called by EventBus on the main thread while the fragment is registered; it rebinds every row
     * so the new colours and drawables are applied. Failures are swallowed so a late event cannot
     * crash the screen.
     */
    public void onEventMainThread(DataChangedEvent e) {
        try {
            if (mCustomAdapter != null) {
                mCustomAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a new search, so results stay current after returning from an opened
        // file or another activity.
        refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        LinearLayout header = view.findViewById(R.id.rr_header);
        header.setOnClickListener(new BackClickListener(this));
        mTitleView = header.findViewById(R.id.tv_header_custom_title);
        // The sort order is loaded before the first SearchTask runs, because the background step
        // sorts with mCurrentSort.
        mCurrentSort = FileCategoryIndex.getSortOrder(getContext(), KEY_SORT_NAME);
        // A new id is made each time the view is created.
        mTaskId = UUID.randomUUID().toString();
        // Must exist before onResume triggers refresh, because SearchTask clears and fills this
        // list.
        mSearchItems = new ArrayList<>();
        mSelectModeView = (IconicsTextView) view.findViewById(R.id.rltvSelect);
        mSelectModeView.setVisibility(View.GONE);
        mSelectModeListener = new SelectModeListener();
        mSelectModeView.setOnClickListener(mSelectModeListener);
        mMenuView = (IconicsTextView) view.findViewById(R.id.rltvMenu);
        mMenuView.setOnClickListener(new MenuClickListener(this));
        mFileOperationLayout = (FileOperationLayout)
                view.findViewById(R.id.file_operation_layout);
        mFileOperationLayout.setMode(0);
        mFileOperationLayout.setVisibility(View.GONE);
        mLoadingLayout = (LinearLayout) view.findViewById(R.id.rr_loading);
        mEmptyLayout = (CommonEmptyView) view.findViewById(R.id.rr_empty_item);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.listView);
        mRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new ScrollListener(this));
    }

    /**
     * Returns true when the back action was used to leave selection mode, which unchecks every row
     * and resets the header. Returns false when there was nothing to undo, so the caller can
     * finish the activity.
     */
    public boolean pressBack() {
        if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
            updateSelectButtonState(0);
            mCustomAdapter.setSelectMode(false);
            mCustomAdapter.setAllSelected(false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void refresh() {
        // A search still in progress is left alone rather than started twice; a finished,
        // cancelled or absent task is replaced by a new one.
        if (mGetSearchTask == null
                || mGetSearchTask.getStatus()
                != ModernAsyncTask.Status.RUNNING) {
            mGetSearchTask = new SearchTask();
            mGetSearchTask.execute();
        }
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    // SortDialog class
    class SortDialog implements MaterialDialog.ListCallbackSingleChoice {
        /**
         * Building the dialog also shows it, so constructing a SortDialog is all a caller has to
         * do. The current sort is preselected.
         */
        public SortDialog() {
            String[] sortString
                    = new String[]{getString(R.string.abc_order),
                    getString(R.string.modified_date)};
            MaterialDialog.Builder builder
                    = new MaterialDialog.Builder(getActivity());
            builder.title(getString(R.string.sort));
            builder.items(sortString);
            builder.itemsCallbackSingleChoice(mCurrentSort, this);
            builder.show();
        }

        @Override
        public boolean onSelection(MaterialDialog dialog,
                                   View view, int i, CharSequence charSequence) {
            // Row 0 is name order and row 1 is modified date. Each sorts the shared list in place,
            // saves the choice and rebinds the rows. Returning true lets the dialog accept the
            // choice.
            if (i == 0) {
                mCurrentSort = 0;
                FileCategoryIndex.sortFiles(mSearchItems, 0);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 0);
                mCustomAdapter.notifyDataSetChanged();
            } else if (i == 1) {
                mCurrentSort = 1;
                FileCategoryIndex.sortFiles(mSearchItems, 1);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 1);
                mCustomAdapter.notifyDataSetChanged();
            }
            return true;
        }
    }

    /**
     * Runs one search: it prepares the UI on the main thread, queries the index in the background,
     * then installs a new adapter on the main thread. resultCount keeps the raw number of hits for
     * the title.
     */
    private class SearchTask extends ModernAsyncTask<Void, Void, Void> {
        int resultCount = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first prevents results from the previous run being appended to. Leaving
            // select mode here keeps the header from showing stale checked counts.
            mSearchItems.clear();
            if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
                mCustomAdapter.setSelectMode(false);
                updateSelectButtonState(0);
            }
            setLoading(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Searches the file index for the query under the root path; both values come from the
            // fragment arguments.
            List<FileHolder> list = FileIndexManager.getInstance(getContext())
                    .search(mQueryKey, mSearchRootPath);
            resultCount = list.size();
            mSearchItems.addAll(list);
            // The results are sorted with the saved order before they are shown, so a new search
            // matches the dialog's current choice.
            FileCategoryIndex.sortFiles(mSearchItems, mCurrentSort);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setLoading(false);
            // The title shows the query followed by the hit count, for example "report(12)".
            mTitleView.setText(mQueryKey + "(" + resultCount + ")");
            // A fresh adapter replaces the old one. It starts outside select mode and points at
            // the same mSearchItems list.
            mCustomAdapter = new SearchResultAdapter(mSearchItems);
            mRecyclerView.setAdapter(mCustomAdapter);
            // Lets the operation bar act on this adapter's selected items; the string is passed
            // through unchanged.
            mFileOperationLayout.setDataAdapter(getFragment(), mCustomAdapter,
                    "v8_fm_search");
        }

    }

    // SearchResultAdapter class
    class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements SelectableItems {

        // outer fragment, reached by the listeners outside this class
        final FileSearchFragment fragment = FileSearchFragment.this;

        /**
         * True while the list is moving; thumbnail loading is skipped for rows bound during that
         * time.
         */
        private boolean scrolling = false;

        /**
         * -1 means no override, so each row keeps its own padding.
         */
        private int horizontalPadding = -1;
        /**
         * This is the list reference passed in, not a copy, so in-place sorting of mSearchItems
         * shows through here.
         */
        ArrayList<FileHolder> items;
        private boolean selectMode = false;
        public ThumbnailLoader iconLoader;

        public SearchResultAdapter(ArrayList<FileHolder> items) {
            this.items = items;
            this.iconLoader = new ThumbnailLoader(getContext());
        }

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
            notifyDataSetChanged();
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        public void startIconLoading() {
            if (iconLoader != null) {
                iconLoader.resumeLoading();
            }
        }

        public void stopIconLoading() {
            if (iconLoader != null) {
                iconLoader.pauseLoading();
            }
        }

        @Override
        public int getItemCount() {
            // One extra row beyond the data acts as a blank spacer at the end of the list. For
            // example, 3 results give a count of 4.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is the spacer (type 1) and every other position is a file row
            // (type 0). With 3 results, position 3 is the spacer.
            if (position + 1 == getItemCount()) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     final int position) {
            if (holder instanceof ItemViewHolder) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final FileHolder item = items.get(position);

                // Every row first gets a generic folder or file icon; a thumbnail may replace it
                // further down.
                if (item.getFile().isDirectory()) {
                    Drawable icon = FileIconFactory.getFileIcon(getContext(), "0");
                    itemViewHolder.iconView.setImageDrawable(icon);
                } else {
                    Drawable icon = FileIconFactory.getFileIcon(getContext(), "1");
                    itemViewHolder.iconView.setImageDrawable(icon);
                }

                itemViewHolder.nameView.setTextColor(IconLoader.getInstance().getColor(R.color.capslock_name_color));
                // Padding is captured before the background is swapped, since setting a background
                // drawable can replace a view's padding; it is restored below.
                int bottom = itemViewHolder.contentView.getPaddingBottom();
                int top = itemViewHolder.contentView.getPaddingTop();
                int right = itemViewHolder.contentView.getPaddingRight();
                int left = itemViewHolder.contentView.getPaddingLeft();

                SpannableStringBuilder builder = new SpannableStringBuilder(item.getName());
                if (!TextUtils.isEmpty(mQueryKey)) {
                    try {
                        // Case-insensitive match. For example, with the name "Report.pdf" and the
                        // query "port", the match starts at index 2 and the span covers 2 to 6. If
                        // the name does not contain the query, indexOf returns -1, setSpan throws,
                        // and the catch falls back to the plain name.
                        int postion = item.getName().toLowerCase().indexOf(mQueryKey.toLowerCase());
                        int intEnd = postion + mQueryKey.length();

                        builder.setSpan(new ForegroundColorSpan(IconLoader.getInstance().getColor(R.color.os_highlight_color)), postion, intEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        itemViewHolder.nameView.setText(builder);
                    } catch (Exception e) {
                        itemViewHolder.nameView.setText(item.getName());
                    }
                } else {
                    itemViewHolder.nameView.setText(item.getName());
                }

                itemViewHolder.pathView.setText(item.getFile().getPath());
                itemViewHolder.infoView.setText(
                        item.getModifiedText(mActivity));

                itemViewHolder.checkBox.setVisibility(selectMode
                        ? View.VISIBLE : View.GONE);

                // In select mode, a checked row gets the highlighted background and a tap toggles
                // its check. Outside select mode, a tap opens the entry and a long press starts
                // selection from this row.
                if (isSelectMode()) {
                    itemViewHolder.checkBox.setChecked(item.checked);
                    DensityUtil.setBackground(itemViewHolder.contentView, item.checked ? IconLoader.getInstance().getDrawable(R.color.os_item_choosen_bg)
                            : IconLoader.getInstance().getDrawable(R.drawable.os_item_bg_down));

                    itemViewHolder.itemView.setOnClickListener(new ItemCheckListener(this, item));
                } else {
                    DensityUtil.setBackground(itemViewHolder.contentView, IconLoader.getInstance().getDrawable(R.drawable.os_item_bg_down));

                    itemViewHolder.itemView.setOnClickListener(new ItemClickListener(item, position));
                    itemViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
                }
                //set different colors
                applyItemColors(itemViewHolder);

                // With no override, the padding read before the background change is put back;
                // otherwise the horizontal override is applied with no vertical padding.
                if (horizontalPadding == -1) {
                    itemViewHolder.contentView.setPadding(left, top, right, bottom);
                } else {
                    itemViewHolder.contentView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                }

                // A thumbnail is requested only when the list is idle and the entry is a regular
                // file that is not an MPEG video. Out-of-memory errors and other failures leave
                // the generic icon in place.
                if (canPreviewThumbnail(item)) {
                    try {
                        if (iconLoader != null) {
                            iconLoader.loadThumbnail(item, itemViewHolder.iconView);
                        }
                    } catch (OutOfMemoryError oe) {
                        // oom: do nothing
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            // Type 0 inflates a result row; type 1 builds a blank view 56 dp tall for the spacer
            // row. Any other type returns null.
            if (viewType == 0) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_search_result, parent, false);
                ItemViewHolder viewHolder = new ItemViewHolder(convertView);
                return viewHolder;
            }


            if (viewType == 1) {
                View convertView = new View(getContext());
                convertView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dpToPx(getContext(), 56.0F)));
                return new EmptyViewHolder(convertView);
            }
            return null;
        }

        @Override
        public ArrayList<FileHolder> getSelectedItems() {
            // Builds a new list on each call by scanning every item, so the cost grows with the
            // result count.
            ArrayList<FileHolder> list = new ArrayList<>();
            for (FileHolder item : items) {
                if (item.checked) {
                    list.add(item);
                }
            }
            return list;
        }

        /**
         * Only sets the flags and does not notify the adapter; callers trigger the rebind
         * themselves.
         */
        public void setAllSelected(boolean isAllSelect) {
            for (FileHolder item : items) {
                item.checked = isAllSelect;
            }
        }

        public int getDataCount() {
            return items.size();
        }

        private void applyItemColors(ItemViewHolder itemViewHolder) {
            itemViewHolder.nameView.setTextColor(IconLoader.getInstance().getColor(R.color.capslock_name_color));
            itemViewHolder.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.abc_btn_check_material));
        }

        /**
         * Returns false during scrolling, for directories and other non-regular files, and for
         * files whose MIME type is "video/mpeg".
         */
        private boolean canPreviewThumbnail(FileHolder fh) {
            return !scrolling && fh.getFile().isFile() && !fh.getMimeType().equals("video/mpeg");
        }

        /**
         * When scrolling stops, all rows are rebound so thumbnails skipped while moving are
         * requested now.
         */
        public void setScrolling(boolean scrolling) {
            this.scrolling = scrolling;
            if (!scrolling) {
                notifyDataSetChanged();
            }
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public View contentView;

        public ImageView iconView;

        public TextView nameView;

        public TextView pathView;

        public TextView infoView;

        public CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            contentView = itemView.findViewById(R.id.content_view);


            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.title);
            pathView = itemView.findViewById(R.id.path);
            infoView = itemView.findViewById(R.id.date);
            checkBox = itemView.findViewById(R.id.select);

        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        FileHolder fileHolder;
        int position;

        public ItemClickListener(FileHolder fileHolder, int position) {
            this.fileHolder = fileHolder;
            this.position = position;
        }

        private void openInFileManager(Uri location) {
            Intent intent = new Intent(getContext(),
                    FileManagerActivity.class);
            intent.setData(location);
            startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            // In select mode a tap toggles this row. If the last check is removed, select mode
            // ends, and the header is updated either way.
            if (mCustomAdapter.isSelectMode()) {
                fileHolder.checked = !fileHolder.checked;
                int count = mCustomAdapter.getSelectedItems().size();
                updateSelectButtonState(count);
                if (count == 0) {
                    mCustomAdapter.setSelectMode(false);
                }
                mCustomAdapter.notifyDataSetChanged();
            } else {
                // The select toggle is hidden before the screen changes.
                mSelectModeView.setVisibility(View.GONE);
                File file = fileHolder.getFile();
                if (file.isDirectory()) {
                    // Directories are opened in the file manager with their absolute path as the
                    // intent data, and this activity is finished. Files are handed to FileUtils to
                    // open.
                    openInFileManager(Uri.parse(file.getAbsolutePath()));
                    mActivity.finish();
                } else {
                    FileUtils.openFile(file, getContext());
                }
            }
        }

    }

    private class SelectModeListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // If every row is already checked, the toggle clears all checks and leaves select
            // mode. Otherwise it checks every row. For example, with 3 of 5 checked, it checks all
            // 5 and the header switches to "select none".
            if (mCustomAdapter.getSelectedItems().size() ==
                    mCustomAdapter.getDataCount()) {
                mCustomAdapter.setAllSelected(false);
                mCustomAdapter.setSelectMode(false);
            } else {
                mCustomAdapter.setAllSelected(true);
                mCustomAdapter.notifyDataSetChanged();
            }

            // The count is taken again after the change so the header reflects the new state, and
            // 0 restores the sort menu.
            updateSelectButtonState(mCustomAdapter.getSelectedItems().size());
        }
    }

}
