/*
 * Lists the archive files that FileCategoryIndex finds, in a RecyclerView with sorting,
 * multi-selection and a file-operation bar. Each onResume calls refresh, which runs LoadZipTask.
 * Its onPreExecute clears the shared mZipItems and shows the loading view, doInBackground scans
 * and sorts archives into that list, and onPostExecute builds a fresh ZipAdapter over it.
 * Selection lives in each FileHolder's checked flag plus the adapter's selectMode. Every change
 * goes through updateSelectButtonState, which sets the select button, the menu button and the
 * operation bar. onViewCreated must run before refresh, because it creates the list, the views and
 * the task id that the load uses.
 */
package com.velvatra;

import android.content.Context;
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

import lib.drawable.IconDrawableBuilder;
import base.skin.event.DataChangedEvent;

import base.android.view.CommonEmptyView;
import base.util.DensityUtil;
import base.util.ui.fragment.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.files.FileHolder;
import com.velvatra.iconicdroid.FmFont;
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

public class FileZipFragment extends FileOperationFragment implements Refreshable {
    /**
     * Preference key under which the sort order is read in onViewCreated and saved by SortDialog.
     */
    private static final String KEY_SORT_NAME = "key_file_zips_sort";


    /**
     * Built once in onViewCreated and set on every file row, so all rows share this one drawable.
     */
    private Drawable mDefaultDrawable;

    private RecyclerView mRecyclerView;
    private LinearLayout mLoadingLayout;
    /**
     * Sort choice: 0 sorts by name and 1 by time, matching the order of the SortDialog items.
     */
    private int mCurrentSort;
    private IconicsTextView mMenuView;
    private IconicsTextView mSelectModeView;
    private CommonEmptyView mEmptyLayout;
    private SelectAllListener mSelectModeListener;
    /**
     * Latest load task; refresh checks its status and onDestroy cancels it.
     */
    private LoadZipTask mGetZipTask;
    /**
     * ZipAdapter keeps this same list object, so filling, clearing or sorting it changes what the
     * rows show at the next redraw.
     */
    private ArrayList<FileHolder> mZipItems;
    /**
     * Replaced by a new adapter after every load and null until the first load finishes, which is
     * why pressBack and onEventMainThread check for null.
     */
    ZipAdapter mCustomAdapter;

    /**
     * Builds a compress icon tinted with the current icon colour on the thumbnail background
     * colour; the builder itself is returned as the drawable.
     */
    private Drawable getDefaultZipDrawable(Context context) {
        IconDrawableBuilder drawable = new IconDrawableBuilder(context);
        drawable.setColor(IconLoader.getInstance().getColor(R.color.icon_image_color));
        drawable.setPadding(5);
        drawable.setIcon(FmFont.Icon.FMT_ICON_COMPRESS);
        drawable.setScale((float) 0.5);
        drawable.setBackgroundColorRes(R.color.thumbnail_icon_color);
        drawable.setSize(96);
        return drawable;
    }

    private FileOperationLayout mFileOperationLayout;

    /**
     * Switches between the loading view and the results. After loading, the empty view shows only
     * when mZipItems is empty and the sort menu only when it is not, so with zero archives the
     * user sees the empty view and no menu.
     */
    private void setLoading(boolean isLoading) {
        mLoadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            mEmptyLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(mZipItems.isEmpty() ? View.VISIBLE : View.GONE);
            mMenuView.setVisibility(mZipItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_file_list, null);
        return rootView;
    }

    /**
     * Random id set in onViewCreated that tags this fragment's archive scan; onDestroy passes the
     * same id to setStopped.
     */
    private String mTaskId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery first, then marks this fragment's scan as stopped and cancels any
        // load with interruption.
        EventBus.getDefault().unregister(this);
        FileCategoryIndex.getInstance().setStopped(true, mTaskId);
        if (mGetZipTask != null) {
            mGetZipTask.cancel(true);
        }
    }

    /**
     * Redraws the rows when a DataChangedEvent arrives, so the colours and drawables fetched in
     * onBindViewHolder and applyItemTheme are read again.
     */
    public void onEventMainThread(DataChangedEvent event) {
        try {
            if (mCustomAdapter != null) {
                mCustomAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; refresh ignores the call while a load is still running.
        refresh();
    }

    /**
     * Posts the count first, then sets the header for three cases. With 5 archives, 0 selected
     * shows the menu and hides the select button and operation bar, 5 selected shows the
     * select-none icon, and 1 to 4 shows the select-all icon. The adapter must exist for any
     * non-zero count, since only those paths read getDataCount.
     */
    final void updateSelectButtonState(int items) {
        com.velvatra.event.SelectionEvent selectionEvent = new com.velvatra.event.SelectionEvent(items);
        EventBus.getDefault().post(selectionEvent);
        if (items == 0) {
            mSelectModeView.setVisibility(View.GONE);
            mFileOperationLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.VISIBLE);
        } else if (items == mCustomAdapter.getDataCount()) {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_NONE}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
            EventLogger.logEvent(this.getContext(), "v8_fm_compress_allcheck");
        } else {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_ALL}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroy is the only place that unregisters, so a recreated view would otherwise
        // register the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayout backView = (LinearLayout) view.findViewById(R.id.back_btn);
        backView.setOnClickListener(new FileZipBackClickListener(this));

        // Restored before any load, since LoadZipTask sorts with mCurrentSort.
        mCurrentSort = FileCategoryIndex.getSortOrder(getContext(), KEY_SORT_NAME);
        mTaskId = UUID.randomUUID().toString();
        // Created here because refresh, the load task and every adapter all work on this one list.
        mZipItems = new ArrayList<>();
        mSelectModeView = (IconicsTextView) view.findViewById(R.id.select_mode_btn);
        mSelectModeView.setVisibility(View.GONE);
        mSelectModeListener = new SelectAllListener();
        mSelectModeView.setOnClickListener(mSelectModeListener);


        mMenuView = (IconicsTextView) view.findViewById(R.id.menu_button);
        mMenuView.setOnClickListener(new com.velvatra.FileZipSortClickListener(this));


        mFileOperationLayout = (FileOperationLayout) view.findViewById(R.id.file_operation_layout);
        mFileOperationLayout.setMode(1);
        mFileOperationLayout.setVisibility(View.GONE);

        mLoadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        mEmptyLayout = (CommonEmptyView) view.findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new com.velvatra.FileZipScrollListener(this));
        mDefaultDrawable = getDefaultZipDrawable(getContext());
    }

    /**
     * Click handler for a file row, bound only while the adapter is not in select mode.
     */
    private class ItemClickListener implements View.OnClickListener {
        FileHolder holder;
        int position;

        public ItemClickListener(FileHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            // In select mode a tap toggles this row, and clearing the last checked row leaves
            // select mode; otherwise the tap opens the file, and any error while opening is
            // swallowed.
            if (mCustomAdapter.isSelectMode()) {
                holder.checked = !holder.checked;
                int items = mCustomAdapter.getSelectedItems().size();
                updateSelectButtonState(items);
                if (items == 0) {
                    mCustomAdapter.setSelectMode(false);
                }
                mCustomAdapter.notifyDataSetChanged();
            } else {
                mSelectModeView.setVisibility(View.GONE);
                try {
                    FileUtils.openFile(holder.getFile(), getContext());
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Returns true when the back press was used to leave select mode and clear every check, and
     * false so the caller can close the screen.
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

        // Only a running task blocks a reload; a finished or cancelled task is simply replaced.
        if (mGetZipTask != null && mGetZipTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
            return;
        }
        mGetZipTask = new LoadZipTask();
        mGetZipTask.execute(new Void[0]);
    }

    private class LoadZipTask extends ModernAsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The old adapter shares this list, so it has no rows until the new adapter is set;
            // setLoading(true) hides the list meanwhile.
            mZipItems.clear();
            // Any selection is dropped because the rows are about to be rebuilt.
            if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
                mCustomAdapter.setSelectMode(false);
                updateSelectButtonState(0);
            }
            setLoading(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The scan is tagged with mTaskId so onDestroy can stop it; its results are then read
            // back through getArchives.
            FileCategoryIndex.getInstance().scanArchives(getContext(), mTaskId);
            for (final File document : FileCategoryIndex.getInstance().getArchives()) {
                FileHolder holder = new FileHolder(document, getContext());
                mZipItems.add(holder);
            }
            FileCategoryIndex.sortFiles(mZipItems, mCurrentSort);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs after mZipItems is filled, so the choice between the empty view and the menu
            // reflects the finished scan.
            setLoading(false);
            // A new adapter is made on each load and also handed to the operation bar, so both act
            // on the same rows.
            mCustomAdapter = new ZipAdapter(mZipItems);
            mRecyclerView.setAdapter(mCustomAdapter);
            mFileOperationLayout.setDataAdapter(getFragment(), mCustomAdapter, "v8_fm_compress");
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        public View contentView;
        public View itemView;
        public ImageView iconView;

        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;

        public CheckBox checkBox;

        public ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            contentView = itemView.findViewById(R.id.content);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.title);
            sizeView = (TextView) itemView.findViewById(R.id.summary);
            dateView = (TextView) itemView.findViewById(R.id.datatime);
            checkBox = (CheckBox) itemView.findViewById(R.id.compress);
        }
    }


    /**
     * Shows one row per FileHolder plus one trailing footer; selection is kept in each holder's
     * checked flag and the selectMode switch.
     */
    class ZipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectableItems {
        final FileZipFragment fragment = FileZipFragment.this;
        private int paddingOverride = -1;
        ArrayList<FileHolder> items;
        private boolean selectMode = false;

        public ZipAdapter(ArrayList<FileHolder> items) {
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
            // One extra position for the footer: 3 archives give 4 positions, where 0 to 2 are
            // files and 3 is the footer.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is view type 1, the footer, and every other position is type 0, a
            // file row.
            if (position + 1 == getItemCount()) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // Only file rows are bound; the footer needs no data.
            if (viewHolder instanceof ItemHolder) {
                final FileHolder holder = items.get(position);
                final ItemHolder item = (ItemHolder) viewHolder;
                item.iconView.setImageDrawable(mDefaultDrawable);
                // Padding is read before the background is swapped and written back afterwards, so
                // the row keeps its layout padding whatever the new background does.
                int bottom = item.contentView.getPaddingBottom();
                int top = item.contentView.getPaddingTop();
                int right = item.contentView.getPaddingRight();
                int left = item.contentView.getPaddingLeft();
                item.nameView.setText(holder.getName());
                item.sizeView.setText(holder.getModifiedText(getContext()));
                item.dateView.setText(holder.getSizeText(getContext(), false));

                if (selectMode) {
                    item.checkBox.setVisibility(View.VISIBLE);
                } else {
                    item.checkBox.setVisibility(View.GONE);
                }
                if (isSelectMode()) {
                    item.checkBox.setChecked(holder.checked);
                    // Checked rows get the selected colour as their background, and unchecked rows
                    // keep the normal selector.
                    Drawable drawable = holder.checked ? IconLoader.getInstance().getDrawable(R.color.common_item_selected_color) : IconLoader.getInstance().getDrawable(R.drawable.common_item_selector);
                    DensityUtil.setBackground(item.contentView, drawable);
                    item.itemView.setOnClickListener(new FileZipSelectClickListener(this, holder));
                } else {
                    DensityUtil.setBackground(item.contentView, IconLoader.getInstance().getDrawable(R.drawable.common_item_selector));
                    // In normal mode a tap opens the file and a long press is handled by
                    // FileZipLongClickListener.
                    item.itemView.setOnClickListener(new ItemClickListener(holder, position));
                    item.itemView.setOnLongClickListener(new FileZipLongClickListener(this, position));
                }

                applyItemTheme(item);

                // A paddingOverride of -1 keeps the captured padding; any other value sets that
                // horizontal padding and zero vertical padding.
                if (this.paddingOverride == -1) {
                    item.contentView.setPadding(left, top, right, bottom);
                } else {
                    int padding = this.paddingOverride;
                    item.contentView.setPadding(padding, 0, padding, 0);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == 0) {
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_list, viewGroup, false);
                ItemHolder itemHolder = new ItemHolder(itemView);
                return itemHolder;
            } else if (viewType == 1) {
                // The footer is a blank full-width view 56dp tall that adds empty space after the
                // last file.
                View v = new View(getContext());
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(getContext(), 56f));
                v.setLayoutParams(layoutParams);
                return new FooterHolder(v);
            }
            // getItemViewType produces only types 0 and 1, and any other type returns null.
            return null;
        }


        /**
         * Redraws all rows, so checkboxes and click listeners switch at once.
         */
        public void setSelectMode(boolean val) {
            selectMode = val;
            notifyDataSetChanged();
        }

        /**
         * Only the flags change; the caller must trigger a redraw, as SelectAllListener does.
         */
        public void setAllChecked(boolean val) {
            for (FileHolder item : items) {
                item.checked = val;
            }
        }

        @Override
        public ArrayList<FileHolder> getSelectedItems() {
            ArrayList<FileHolder> checkedItems = new ArrayList<>();
            for (FileHolder item : items) {
                if (item.checked) {
                    checkedItems.add(item);
                }
            }
            return checkedItems;
        }

        private void applyItemTheme(ItemHolder holder) {
            holder.nameView.setTextColor(IconLoader.getInstance().getColor(R.color.item_title_color));
            holder.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.base_checkbox_selector));
        }

    }


    /**
     * If every row is already checked, clears all and leaves select mode; otherwise checks every
     * row. Either way the header is updated with the new count.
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

    /**
     * The constructor builds and shows the dialog, preselecting mCurrentSort, so creating an
     * instance is enough to open it.
     */
    class SortDialog implements MaterialDialog.ListCallbackSingleChoice {
        public SortDialog() {
            String[] types = new String[]{getString(R.string.file_sort_by_name) + "", getString(R.string.file_sort_by_time) + ""};
            MaterialDialog.Builder dialog = new MaterialDialog.Builder(getActivity());
            dialog.title(getString(R.string.file_sort_dialog_title));
            dialog.items(types);
            dialog.itemsCallbackSingleChoice(mCurrentSort, this);
            dialog.show();
        }

        @Override
        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            // Both choices re-sort the shared list in place, save the choice and redraw; any other
            // index changes nothing but still returns true.
            if (which == 0) {
                mCurrentSort = 0;
                FileCategoryIndex.sortFiles(mZipItems, mCurrentSort);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, mCurrentSort);
                mCustomAdapter.notifyDataSetChanged();
            } else if (which == 1) {
                mCurrentSort = 1;
                FileCategoryIndex.sortFiles(mZipItems, mCurrentSort);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, mCurrentSort);
                mCustomAdapter.notifyDataSetChanged();
            }
            return true;
        }
    }
}
