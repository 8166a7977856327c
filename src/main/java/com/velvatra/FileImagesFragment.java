/*
 * Shows a grid of the images that sit directly inside one folder, named by the
 * "file_image_folder_dir" argument. Each resume calls refresh, which runs a LoadImagesTask: it
 * clears the list and shows the loading view, scans through the shared FileCategoryIndex in the
 * background, filters and sorts the results, then builds a fresh ImageAdapter and hands it to the
 * FileOperationLayout. Selection lives in each FileHolder's checked flag. The adapter's select
 * mode and updateSelectButtonState keep the title buttons, the operation bar and the posted
 * ImageCountEvent in step with the selected count. Cell size is worked out when the first image
 * cell is created and shared through mIconSize.
 */
package com.velvatra;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventLogger;
import base.android.view.CommonEmptyView;
import base.util.DensityUtil;
import base.util.PrefUtils;
import base.util.ui.fragment.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.event.ImageCountEvent;
import com.velvatra.files.FileHolder;
import com.velvatra.util.FileCategoryIndex;
import com.velvatra.util.FileUtils;
import com.velvatra.view.FileOperationLayout;
import com.velvatra.view.NpaGridLayoutManager;
import com.iconics.view.IconicsTextView;
import com.manager.loader.IconLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;
import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public class FileImagesFragment extends FileOperationFragment implements Refreshable {
    public static final String KEY_SORT_NAME = "key_file_images_sort";
    private RecyclerView mRecyclerView;
    private CommonEmptyView mEmptyLayout;
    /**
     * Kept so refresh does not start a second scan while one is running, and so onDestroy can
     * cancel it.
     */
    private LoadImagesTask mGetImagesTask;
    private LinearLayout mLoadingLayout;
    /**
     * 0 means sort by name and 1 by time, matching the order of the sort dialog's items.
     */
    private int mCurrentSort;
    private String mFolderDir;
    /**
     * Filled on the worker thread by LoadImagesTask, then passed as is to the adapter, so sorting
     * this list also reorders what the adapter shows.
     */
    private ArrayList<FileHolder> mImageItems;
    private IconicsTextView mMenuView;
    private IconicsTextView mSelectModeView;
    private FileOperationLayout mFileOperationLayout;
    ImageAdapter mCustomAdapter;
    /**
     * Square cell size in pixels, set in onCreateViewHolder and read by ImageViewHolder and the
     * Picasso resize; it stays 0 until the first image cell is created.
     */
    private int mIconSize;
    /**
     * A new random id each time the view is created; the same id goes to scanImages and to
     * setStopped so the index can tell which scan to stop.
     */
    private String mTaskId;
    private SelectAllClickListener mSelectModeListener;
    /**
     * 4 columns in portrait and 8 in landscape; it must be final before onViewCreated builds the
     * decoration and layout manager, which copy it.
     */
    private int SPAN_COUNT = 4;
    private boolean mIsLand = false;

    /**
     * While loading, hides the list, empty view and sort menu. Afterwards the empty view shows
     * only for an empty list, and the sort menu only for a non-empty one.
     */
    private void setLoading(boolean val) {
        mLoadingLayout.setVisibility(val ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(val ? View.GONE : View.VISIBLE);
        if (val) {
            mEmptyLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(mImageItems.isEmpty() ? View.VISIBLE : View.GONE);
            mMenuView.setVisibility(mImageItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void sortData(int sortId) {
        FileCategoryIndex.sortFiles(mImageItems, sortId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_file_images,null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops this fragment's scan in the shared index before cancelling the task, so the
        // background loop can end early.
        FileCategoryIndex.getInstance().setStopped(true, mTaskId);
        if (this.mGetImagesTask != null) {
            this.mGetImagesTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so images removed or added while away show up again.
        refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An orientation preference of 0 is taken as landscape, which doubles the columns.
        mIsLand = PrefUtils.getScreenOrientation(getContext()) == 0;
        if (mIsLand) {
            SPAN_COUNT = 8;
        }
        RelativeLayout titleView = (RelativeLayout) view.findViewById(R.id.vw_title);
        titleView.setBackgroundResource(R.color.color_bg_1);
        LinearLayout backLayout = (LinearLayout) view.findViewById(R.id.vw_back);
        backLayout.setOnClickListener(new BackClickListener(FileImagesFragment.this));
        // Reads the same preference key as KEY_SORT_NAME, so a sort chosen in the dialog is
        // restored next time.
        mCurrentSort = FileCategoryIndex.getSortOrder(getContext(), "key_file_images_sort");
        mTaskId = UUID.randomUUID().toString();
        // May be empty or point to a missing folder; in that case the scan is skipped and the
        // empty view appears.
        mFolderDir = getArguments().getString("file_image_folder_dir");
        mImageItems = new ArrayList<FileHolder>();
        mSelectModeView = (IconicsTextView) view.findViewById(R.id.vw_select_mode);
        mSelectModeView.setVisibility(View.GONE);
        mSelectModeListener = new SelectAllClickListener();
        mSelectModeView.setOnClickListener(mSelectModeListener);
        mMenuView = (IconicsTextView) view.findViewById(R.id.vw_menu);
        mMenuView.setOnClickListener(new SortClickListener(FileImagesFragment.this));
        mFileOperationLayout = (FileOperationLayout) view.findViewById(R.id.vg_operation);
        mFileOperationLayout.setMode(1);
        mFileOperationLayout.setVisibility(View.GONE);
        mLoadingLayout = (LinearLayout) view.findViewById(R.id.vw_loading);
        mEmptyLayout = (CommonEmptyView) view.findViewById(R.id.vw_empty);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_file_images);
        // 12dp top padding keeps the first row clear of the title bar.
        DensityUtil.setPadding(mRecyclerView, 0, DensityUtil.dp2px(getContext(), 12f), 0, 0);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(SPAN_COUNT,
                getContext().getResources().getDimensionPixelOffset(R.dimen.file_item_margin),
                true));
        mRecyclerView.setLayoutManager(new NpaGridLayoutManager(getContext(), SPAN_COUNT));
    }

    /**
     * Returns true only when back was used to leave select mode. Reporting 0 hides the operation
     * bar first, and the checks are cleared so the next select mode starts with nothing chosen.
     */
    public boolean pressBack() {
        if (this.mCustomAdapter != null && this.mCustomAdapter.isSelectMode()) {
            updateSelectButtonState(0);
            this.mCustomAdapter.setSelectMode(false);
            this.mCustomAdapter.selectAll(false);
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        // A refresh that arrives while a scan is RUNNING is dropped rather than queued; a finished
        // or cancelled task is replaced.
        if (mGetImagesTask == null || mGetImagesTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
            mGetImagesTask = new LoadImagesTask();
            mGetImagesTask.execute(new Void[0]);
        }
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    /**
     * The constructor builds and shows the sort dialog straight away, preselecting the current
     * sort order.
     */
    class SortDialogListener implements MaterialDialog.ListCallbackSingleChoice {
        public SortDialogListener() {
            String[] list = {FileImagesFragment.this.getString(R.string.file_sort_by_name),
                    FileImagesFragment.this.getString(R.string.file_sort_by_time)};
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(FileImagesFragment.this
                    .getActivity());
            dialogBuilder.title(FileImagesFragment.this.getString(R.string.file_menu_sort_by));
            dialogBuilder.items(list);
            dialogBuilder.itemsCallbackSingleChoice(FileImagesFragment.this.mCurrentSort, this);
            dialogBuilder.show();
        }

        @Override
        public boolean onSelection(MaterialDialog materialDialog, View view, int id, CharSequence string) {
            // Ids 0 and 1 each sort the list in place, save the choice and redraw. Any other id
            // changes nothing, but still returns true.
            if (id == 0) {
                FileImagesFragment.this.mCurrentSort = 0;
                FileImagesFragment.this.sortData(FileImagesFragment.this.mCurrentSort);
                FileCategoryIndex.setSortOrder(FileImagesFragment.this.getContext(),
                        KEY_SORT_NAME,
                        FileImagesFragment.this.mCurrentSort);
                FileImagesFragment.this.mCustomAdapter.notifyDataSetChanged();
            } else if (id == 1) {
                FileImagesFragment.this.mCurrentSort = 1;
                FileImagesFragment.this.sortData(FileImagesFragment.this.mCurrentSort);
                FileCategoryIndex.setSortOrder(FileImagesFragment.this.getContext(),
                        KEY_SORT_NAME,
                        FileImagesFragment.this.mCurrentSort);
                FileImagesFragment.this.mCustomAdapter.notifyDataSetChanged();
            }
            return true;
        }
    }

    private class LoadImagesTask extends ModernAsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the scan; the list is emptied here so the worker
            // starts from nothing.
            mImageItems.clear();
            // Select mode is left before reloading, since the old FileHolders and their checks are
            // about to be replaced.
            if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
                mCustomAdapter.setSelectMode(false);
                updateSelectButtonState(0);
            }
            setLoading(true);
            FileCategoryIndex.getInstance().setImageListener((FileCategoryIndex.ImageListener) null);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Any exception is swallowed; whatever was added before it still reaches onPostExecute
            // and is shown.
            try {
                if (!TextUtils.isEmpty(mFolderDir) && new File(mFolderDir).exists()) {
                    FileCategoryIndex.getInstance().scanImages(getActivity(), mTaskId);
                    // keep only the images that sit directly in the chosen folder
                    for (File file : FileCategoryIndex.getInstance().getImages()) {
                        // Compares the parent path as a plain string, so images in subfolders are
                        // excluded, and "/a/b/" would not match a parent of "/a/b".
                        if (file.exists() && file.getParent() != null && file.getParent()
                                .equals(mFolderDir)) {
                            FileHolder fileItem = new FileHolder(file, getContext(), false);
                            mImageItems.add(fileItem);
                        }
                    }
                    // Sorting here, off the main thread, means the adapter receives an already
                    // ordered list.
                    sortData(mCurrentSort);
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Called before the adapter is built; setLoading reads mImageItems directly to choose
            // between the empty view and the sort menu.
            setLoading(false);
            // A new adapter per load; attaching it triggers onAttachedToRecyclerView, which
            // installs the footer span lookup.
            mCustomAdapter = new ImageAdapter(mImageItems);
            mRecyclerView.setAdapter(mCustomAdapter);
            mFileOperationLayout.setDataAdapter(getFragment(), mCustomAdapter,
                    "v8_fm_images");
        }
    }

    /**
     * val is the selected count. 0 restores the normal title. A count equal to all images shows
     * the select-none icon and logs the event. Any other count shows the select-all icon. With 10
     * images, 10 selected gives select-none and 3 gives select-all. The 0 check comes first, so an
     * empty grid never counts as all selected.
     */
    final void updateSelectButtonState(int val) {
        EventBus.getDefault().post(new ImageCountEvent(val));
        if (val == 0) {
            mSelectModeView.setVisibility(View.GONE);
            mFileOperationLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.VISIBLE);
        } else {
            if (val == this.mCustomAdapter.getImageCount()) {
                mSelectModeView.setVisibility(View.VISIBLE);
                mSelectModeView.setText("{FMT_ICON_SELECT_NONE}");
                mFileOperationLayout.setVisibility(View.VISIBLE);
                mFileOperationLayout.refreshState();
                mMenuView.setVisibility(View.GONE);
                EventLogger.logEvent(getContext(), "v8_fm_images_allcheck");
            } else {
                mSelectModeView.setVisibility(View.VISIBLE);
                mSelectModeView.setText("{FMT_ICON_SELECT_ALL}");
                mFileOperationLayout.setVisibility(View.VISIBLE);
                mFileOperationLayout.refreshState();
                mMenuView.setVisibility(View.GONE);
            }
        }
    }

    private class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Acts as a toggle: when everything is selected, clear it and leave select mode;
            // otherwise select everything. The count reported afterwards is therefore 0 or the
            // total.
            if (mCustomAdapter.getSelectedItems()
                    .size() == mCustomAdapter.getImageCount()) {
                mCustomAdapter.selectAll(false);
                mCustomAdapter.setSelectMode(false);
            } else {
                mCustomAdapter.selectAll(true);
                // selectAll only flips flags, so the grid must be told to redraw its overlays.
                mCustomAdapter.notifyDataSetChanged();
            }
            FileImagesFragment.this.updateSelectButtonState(mCustomAdapter.getSelectedItems()
                    .size());
        }
    }

    /**
     * Holds the same list instance as the fragment and adds one footer cell after the images; the
     * footer never indexes into items.
     */
    class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectableItems {
        final FileImagesFragment fragment = FileImagesFragment.this;

        ArrayList<FileHolder> items;
        public final int thumbPadding;
        private boolean selectMode = false;

        public ImageAdapter(ArrayList<FileHolder> items) {
            // About 1.3dp, used as the gap between cells when working out the cell size.
            this.thumbPadding = DensityUtil.dp2px(getContext(), 1.3f);
            this.items = items;
        }

        public int getImageCount() {
            return items.size();
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        // one extra item for the footer spacer
        @Override
        public int getItemCount() {
            // One extra item for the footer spacer, so 12 images give 13 items.
            return items.size() + 1;
        }

        // 1 = footer spacer, 0 = image
        @Override
        public int getItemViewType(int position) {
            // Only the last position is the footer; with 12 images that is position 12.
            if (position + 1 == getItemCount()) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // The span lookup is installed only for grid layout managers.
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager gridManager = (GridLayoutManager) manager;
                gridManager.setSpanSizeLookup(new HeaderSpanLookup(this,
                        gridManager));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            // Footer holders are skipped, so position is always a valid image index here.
            if (viewHolder instanceof ImageViewHolder) {
                FileHolder fileHolder = items.get(position);
                RequestCreator creator = Picasso.with(getContext())
                        .load(fileHolder.getFile());
                // Loads a square thumbnail cropped to the cell size; if mIconSize were still 0, no
                // resize size would have been worked out yet.
                creator.resize(mIconSize, mIconSize);
                creator.centerCrop();
                creator.placeholder(IconLoader.getInstance()
                        .getDrawable(R.mipmap.bg_card_default_light_r4));
                ImageViewHolder headerHolder = (ImageViewHolder) viewHolder;
                creator.into(headerHolder.thumbView);
                // In select mode the overlay mirrors the checked flag and a tap toggles selection.
                // Otherwise a tap opens the file and a long press is handled by
                // FileLongClickListener.
                if (this.isSelectMode()) {
                    if (fileHolder.checked) {
                        headerHolder.overlayLayout.setVisibility(View.VISIBLE);
                    } else {
                        headerHolder.overlayLayout.setVisibility(View.GONE);
                    }

                    headerHolder.infoLayout.setOnClickListener(new FileSelectClickListener(this, fileHolder));
                } else {
                    headerHolder.overlayLayout.setVisibility(View.GONE);
                    headerHolder.infoLayout.setOnClickListener(new ItemClickListener(fileHolder,
                            position));
                    headerHolder.infoLayout.setOnLongClickListener(new FileLongClickListener(this, position));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            if (type == 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.file_item_layout_image, parent, false);
                // square cell: row width minus the gaps, split across the columns
                int itemHeight;
                // Subtracts one gap per column plus one, then divides by the columns. In portrait,
                // with a width of 1080px and a 4px gap: (1080 - 20) / 4 = 265px per cell.
                // Landscape uses 9 gaps and 8 columns. This relies on the parent already being
                // measured.
                if (FileImagesFragment.this.mIsLand) {
                    itemHeight = (int) ((float) this.thumbPadding * 9f);
                    itemHeight = (int) ((float) (parent.getMeasuredWidth() - itemHeight) / 8f);
                } else {
                    itemHeight = (int) ((float) this.thumbPadding * 5f);
                    itemHeight = (int) ((float) (parent.getMeasuredWidth() - itemHeight) / 4f);
                }
                view.setMinimumHeight(itemHeight);
                view.setMinimumWidth(itemHeight);

                // Stored before the holder is built, because the ImageViewHolder constructor sizes
                // its views from this value.
                FileImagesFragment.this.mIconSize = itemHeight;
                return new ImageViewHolder(view);
            }
            if (type == 1) {
                View view = new View(getContext());
                // Full-width spacer 56dp tall, so the last row can scroll above anything laid over
                // the bottom of the grid.
                view.setLayoutParams(new RecyclerView.LayoutParams(-1, DensityUtil.dp2px(
                        FileImagesFragment.this.getContext(), 56.0f)));
                return new FooterViewHolder(view);
            }
            // Only types 0 and 1 are produced by getItemViewType; any other type gets null.
            return null;
        }

        /**
         * Redraws every cell so overlays and click listeners switch to the new mode.
         */
        public void setSelectMode(boolean on) {
            selectMode = on;
            notifyDataSetChanged();
        }

        /**
         * Only sets flags and does not redraw; callers notify or call setSelectMode afterwards.
         */
        public void selectAll(boolean val) {
            Iterator<FileHolder> iterator = items.iterator();
            while (iterator.hasNext()) {
                FileHolder f = iterator.next();
                f.checked = val;
            }
        }

        @Override
        public ArrayList<FileHolder> getSelectedItems() {
            ArrayList<FileHolder> list = new ArrayList<FileHolder>();
            Iterator<FileHolder> iterator = items.iterator();
            while (iterator.hasNext()) {
                FileHolder f = iterator.next();
                if (f.checked) {
                    list.add(f);
                }
            }
            return list;
        }
    }

    private class ItemClickListener implements View.OnClickListener {
        FileHolder fileHolder;
        int position;

        public ItemClickListener(FileHolder fileHolder, int position) {
            this.fileHolder = fileHolder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // In select mode a tap toggles this item and recounts. When the count drops to 0,
            // select mode ends on its own.
            if (mCustomAdapter.isSelectMode()) {
                fileHolder.checked = !fileHolder.checked;
                int selectCount = mCustomAdapter.getSelectedItems()
                        .size();
                updateSelectButtonState(selectCount);
                if (selectCount == 0) {
                    mCustomAdapter.setSelectMode(false);
                }
                mCustomAdapter.notifyDataSetChanged();
            } else {
                // Failures to open the file are ignored, leaving the grid as it was.
                mSelectModeView.setVisibility(View.GONE);
                try {
                    FileUtils.openFile(fileHolder.getFile(), getContext());
                } catch (Exception e) {
                }
            }
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public View infoLayout;
        public RelativeLayout overlayLayout;
        public ImageView thumbView;

        public ImageViewHolder(View view) {
            super(view);
            this.infoLayout = view.findViewById(R.id.vg_info);
            this.thumbView = (ImageView) view.findViewById(R.id.icon);
            this.overlayLayout = (RelativeLayout) view.findViewById(R.id
                    .holder_image_overlay);
            this.checkIcon = (ImageView) view.findViewById(R.id.checkmark_thumb);
            this.checkIcon.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.mipmap
                    .bg_vc_oval_5_r));

            // Thumbnail and overlay take the square cell height that onCreateViewHolder stored
            // just before building this holder.
            ViewGroup.LayoutParams thumbParams = thumbView.getLayoutParams();
            thumbParams.height = mIconSize;
            thumbView.setLayoutParams(thumbParams);

            ViewGroup.LayoutParams overlayParams = overlayLayout.getLayoutParams();
            overlayParams.height = mIconSize;
            overlayLayout.setLayoutParams(overlayParams);
        }
    }

    /**
     * Splits spacing so every column gets the same total inset and cells stay equal width.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private boolean includeEdge;
        private int spanCount;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % this.spanCount;
            // the footer spacer only gets bottom spacing
            if (position == mCustomAdapter.items.size()) {
                outRect.set(0, 0, 0, spacing);
            } else if (this.includeEdge) {
                // With edges, the insets for spacing 12 across 4 columns are 12/3, 9/6, 6/9 and
                // 3/12 (left/right). Each column totals 15, and only the first row gets top
                // spacing.
                outRect.left = this.spacing - column * this.spacing / this.spanCount;
                outRect.right = (column + 1) * this.spacing / this.spanCount;
                if (position < this.spanCount) {
                    outRect.top = this.spacing;
                }
                outRect.bottom = this.spacing;
            } else {
                // Without edges, outer borders get no spacing and only rows after the first get
                // top spacing.
                outRect.left = column * this.spacing / this.spanCount;
                outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
                if (position >= this.spanCount) {
                    outRect.top = this.spacing;
                }
            }
        }
    }
}
