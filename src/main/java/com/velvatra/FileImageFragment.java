/*
 * Shows the images that sit directly in one folder as a grid, with one extra footer row at the
 * end. On each resume a LoadImagesTask clears the shared imageList and shows the loading view. On
 * a background thread it scans through FileScanner, keeps only files whose parent equals
 * folderPath and sorts them by sortMode. Back on the UI thread it puts a new ImageAdapter over
 * that list. A long press enters selection mode, where clicks toggle checks and updateSelectionBar
 * switches the select, menu and operation views. The sort dialog stores sortMode and re-sorts in
 * place when no load is running.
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

import app.analytics.Analytics;

import base.android.view.CommonEmptyView;

import base.util.DensityUtil;
import base.util.ScreenUtil;
import base.util.ui.fragment.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.files.FileHolder;
import com.velvatra.type.ImageSelectionEvent;
import com.velvatra.util.FileOpener;
import com.velvatra.util.FileScanner;
import com.velvatra.view.FileOperationLayout;
import com.velvatra.view.NpaGridLayoutManager;
import com.iconics.view.IconicsTextView;
import com.cyraren.applocker.R;
import com.manager.loader.IconLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class FileImageFragment extends UriPermissionFragment implements Refreshable {
    private FileOperationLayout operationLayout;
    private RecyclerView recyclerView;
    private IconicsTextView selectButton;
    private IconicsTextView menuButton;
    private LinearLayout loadingLayout;

    /**
     * Null until the first load finishes, and replaced by a new adapter after every load, so
     * checks never outlive a reload.
     */
    ImageAdapter adapter;
    /**
     * Compared against RUNNING so that loads do not overlap and the sort dialog leaves imageList
     * alone while a load is filling it.
     */
    private LoadImagesTask loadTask;
    private SelectAllClickListener selectAllListener;
    private String folderPath;
    /**
     * A random UUID made once per view, passed to the scan and again to cancel in onDestroy.
     */
    private String requestToken;
    /**
     * The same list object is handed to every ImageAdapter, so clearing or sorting it changes what
     * the adapter holds.
     */
    private ArrayList<FileHolder> imageList;
    /**
     * 0 sorts by name and 1 by time, matching the order of the dialog items; it is stored under
     * key_file_images_sort.
     */
    private int sortMode;
    /**
     * Four columns, or eight when onViewCreated detects a small screen.
     */
    private int spanCount = 4;
    /**
     * Set in onCreateViewHolder just before each ImageViewHolder is built. The holder constructor
     * and the Picasso request in onBindViewHolder both read it.
     */
    private int imageSize;
    private boolean isSmallScreen = false;
    private CommonEmptyView emptyView;

    protected BaseFragment getFragment() {
        return this;
    }

    /**
     * Captures the adapter position at bind time. It is attached only while the adapter is not in
     * selection mode.
     */
    private class ItemLongClickListener implements View.OnLongClickListener {
        int position;

        public ItemLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            if (!adapter.isSelectionMode()) {
                adapter.setSelectionMode(true);
                // Checked before updateSelectionBar runs, so the bar sees a count of 1 rather than
                // 0.
                adapter.items.get(position).checked = true;
                updateSelectionBar(adapter.getSelectedItems().size());
                adapter.d();
                // Consumed so the click that follows the release does not uncheck the item.
                return true;
            }
            // Already selecting: not consumed, so the click toggles the item as before.
            return false;
        }
    }

    /**
     * In selection mode a click toggles the bound item; otherwise it opens the file.
     */
    private class ItemClickListener implements View.OnClickListener {
        int position;
        FileHolder holder;

        public ItemClickListener(FileHolder holder, int i) {
            this.holder = holder;
            position = i;
        }

        @Override
        public void onClick(View v) {
            if (adapter.isSelectionMode()) {
                // toggle checked
                holder.checked = !holder.checked;
                int allCheckedCount = adapter.getSelectedItems().size();
                updateSelectionBar(allCheckedCount);

                // when no checked items , disable selection mode
                if (allCheckedCount == 0) {
                    // Unchecking the last item leaves selection mode, so the next click opens a
                    // file again instead of toggling.
                    adapter.setSelectionMode(false);
                }
                adapter.d();
            } else {
                // Any exception thrown while opening is caught and dropped, so the grid stays as
                // it was.
                selectButton.setVisibility(View.GONE);
                try {
                    FileOpener.open(holder.getFile(), t());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Toggles between all checked and none checked. For example, with 10 images and 3 checked, a
     * click checks all 10 and updateSelectionBar(10) shows the select-none icon. A second click
     * clears every check and leaves selection mode.
     */
    private class SelectAllClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (adapter.getSelectedItems().size() == adapter.getImageCount()) {
                // disable selection mode & clear all checked
                adapter.setAllChecked(false);
                adapter.setSelectionMode(false);
            } else {
                adapter.setAllChecked(true);
                adapter.d();
            }
            updateSelectionBar(adapter.getSelectedItems().size());
        }
    }

    /**
     * The menu button and the title bar, through ImageSortClickListener, both open the same sort
     * dialog.
     */
    private class ImageFilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            new SortDialogCallback();
        }
    }

    private class ImageSortClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            new SortDialogCallback();
        }
    }

    /**
     * Creating an instance builds and shows the dialog at once. The two name and time items are
     * passed to the builder along with sortMode as the current choice and this instance as the
     * callback.
     */
    class SortDialogCallback implements MaterialDialog.ListCallbackSingleChoice {
        public SortDialogCallback() {
            String[] dialogArray = new String[]{d(R.string.file_sort_by_name),
                    d(R.string.file_sort_by_time)};
            MaterialDialog.Builder builder = new MaterialDialog.Builder(m());
            builder.d(d(R.string.file_sort_dialog_title));
            builder.a(dialogArray);
            builder.a(sortMode, this);
            builder.f();
        }

        @Override
        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
            if (which == 0 || which == 1) {
                sortMode = which;
                // Saved so that onViewCreated restores the same order the next time the view is
                // created.
                FileScanner.putInt(t(), "key_file_images_sort", sortMode);
                // Before the first load ends, or while a load fills imageList in the background,
                // the list is not touched here; the load sorts by sortMode itself.
                if (adapter != null
                        && (loadTask == null || loadTask.getStatus() != ModernAsyncTask.Status.RUNNING)) {
                    sortImages(sortMode);
                    adapter.d();
                }
            }
            return true;
        }
    }

    /**
     * Sorts imageList in place. It is called from the background load and from the dialog, which
     * is why the dialog skips it while a load is running.
     */
    private void sortImages(int flag) {
        FileScanner.sort(imageList, flag);
    }

    /**
     * Presents items plus one footer row. It shares its list with the fragment rather than holding
     * a copy.
     */
    class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectableAdapter {
        /**
         * 1.3 dp in pixels, used only to size the cells; the grid decoration takes its spacing
         * from a dimension resource instead.
         */
        public final int itemSpacing = DensityUtil.dpToPx(t(), 1.3f);
        ArrayList<FileHolder> items;
        private boolean selectionMode = false;

        public ImageAdapter(ArrayList<FileHolder> images) {
            items = images;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the footer. With 5 images the count is 6 and position 5
            // is type 1; with no images position 0 is the footer.
            if (position + 1 == getItemCount()) {
                return 1; // footer
            }

            // normal
            return 0;
        }

        public int getImageCount() {
            return items.size();
        }

        public boolean isSelectionMode() {
            return selectionMode;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.k();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager =
                        ((GridLayoutManager) layoutManager);
                // The adapter and the grid manager are both handed to FooterSpanSizeLookup when
                // the manager is a GridLayoutManager.
                gridLayoutManager.a(new FooterSpanSizeLookup(this, gridLayoutManager));
            }
        }

        /**
         * Only flips the flags. Callers follow it with setSelectionMode or d() themselves.
         */
        public void setAllChecked(boolean selected) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).checked = selected;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_item, parent, false);
                int size;
                if (isSmallScreen) {
                    // Square cell size from the parent width minus column gaps. For example, with
                    // width 1080 and itemSpacing 4, a small screen gives (1080 - 36) / 8 = 130,
                    // and a normal one gives (1080 - 20) / 4 = 265.
                    size = (int) ((parent.getMeasuredWidth() - itemSpacing * 9) / 8f);
                } else {
                    size = (int) ((parent.getMeasuredWidth() - itemSpacing * 5) / 4f);
                }

                v.setMinimumHeight(size);
                v.setMinimumWidth(size);
                imageSize = size;
                return new ImageViewHolder(v);
            } else if (viewType == 1) {
                View v = new View(t());
                v.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(t(), 56f)));
                return new FooterViewHolder(v);
            }
            // getItemViewType only yields 0 or 1, so this return is not reached.
            return null;
        }

        public void setSelectionMode(boolean value) {
            selectionMode = value;
            d();
        }

        @Override
        public ArrayList<FileHolder> getSelectedItems() {
            // A fresh list in item order is built on every call, so each size check walks all
            // items.
            ArrayList<FileHolder> checkedItems = new ArrayList<FileHolder>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).checked) {
                    checkedItems.add(items.get(i));
                }
            }
            return checkedItems;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footer holders get nothing bound.
            if (holder instanceof ImageViewHolder) {
                FileHolder data = items.get(position);
                RequestCreator requestCreator = (Picasso.a(t()).a(
                        data.getFile()));
                // imageSize is passed for both dimensions, with a default drawable from
                // IconLoader, before loading into the cell's image view.
                requestCreator.a(imageSize, imageSize);
                requestCreator.a();
                requestCreator.b(IconLoader.getInstance().getDrawable(R.drawable.v8_image_default_drawable));
                requestCreator.a(((ImageViewHolder) holder).imageView);

                // No long-click listener is set here. A recycled view may still carry one from an
                // earlier bind, but ItemLongClickListener returns false in selection mode, so the
                // click still toggles.
                if (isSelectionMode()) {
                    if (data.checked) {
                        ((ImageViewHolder) holder).selectLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((ImageViewHolder) holder).selectLayout.setVisibility(View.GONE);
                    }
                    ((ImageViewHolder) holder).rootView
                            .setOnClickListener(new ItemClickListener(data, position));
                } else {
                    ((ImageViewHolder) holder).selectLayout.setVisibility(View.GONE);
                    ((ImageViewHolder) holder).rootView
                            .setOnClickListener(new ItemClickListener(data, position));
                    ((ImageViewHolder) holder).rootView
                            .setOnLongClickListener(new ItemLongClickListener(position));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Never below 1, so the footer is shown even when the folder is empty.
            return items.size() + 1; // Plus item for footer
        }
    }

    /**
     * The image and overlay heights come from imageSize, which must already be set when this
     * constructor runs.
     */
    private class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout selectLayout;
        public ImageView selectIcon;
        public View rootView;

        public ImageViewHolder(View v) {
            super(v);

            rootView = v.findViewById(R.id.rootView);
            imageView = v.findViewById(R.id.iv_icon);
            selectLayout = v.findViewById(R.id.select_rl);
            selectIcon = v.findViewById(R.id.tv_image_select);
            selectIcon.setBackgroundDrawable(IconLoader.getInstance().getDrawable(
                    R.drawable.btn_filter_common_selected));

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageSize;
            imageView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams selectLayoutParams = selectLayout.getLayoutParams();
            selectLayoutParams.height = imageSize;
            selectLayout.setLayoutParams(selectLayoutParams);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Splits the spacing across columns so that every cell loses the same width.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position =
                    parent.f(view); // item position
            int column = position % spanCount; // item column

            // The footer sits at index items.size() and gets only bottom spacing.
            if (position == adapter.items.size()) {
                // last item is the footer
                outRect.set(0, 0, 0, spacing);
            } else {

                if (includeEdge) {
                    // With edges, spanCount 4 and spacing 8, column 0 gets left 8 and right 2,
                    // column 1 gets 6 and 4, and column 3 gets 2 and 8. Each cell gives up 10 in
                    // total.
                    outRect.left =
                            spacing - column * spacing / spanCount;
                    outRect.right = (column + 1) * spacing / spanCount;

                    // Only the first row gets top spacing; every row gets bottom spacing.
                    if (position < spanCount) { // top edge
                        outRect.top = spacing;
                    }
                    outRect.bottom = spacing; // item bottom
                } else {
                    // Without edges the outer sides get nothing, and only rows after the first get
                    // top spacing.
                    outRect.left = column * spacing / spanCount;
                    outRect.right =
                            spacing - (column + 1) * spacing / spanCount;
                    if (position >= spanCount) {
                        outRect.top = spacing; // item top
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same token given to the scan, so only this fragment's scan request is
        // cancelled.
        FileScanner.getInstance().cancel(true, requestToken);

        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, which also drops any selection; loadImages ignores the call
        // while a load is running.
        loadImages();
    }

    /**
     * Returns true only when it consumed the back press by leaving selection mode.
     */
    public boolean handleBackPressed() {
        if (adapter != null && adapter.isSelectionMode()) {
            updateSelectionBar(0);
            adapter.setSelectionMode(false);
            adapter.setAllChecked(false);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_operation_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A screen type of 0 switches both the column count and the cell-size formula to eight
        // columns.
        isSmallScreen = ScreenUtil.getScreenType(t()) == 0;
        if (isSmallScreen) {
            // Must be set before the decoration and layout manager below are built with spanCount.
            spanCount = 8;
        }
        ((RelativeLayout) view.findViewById(R.id.rl_operation_content)).
                setBackgroundResource(R.color.white);
        ((LinearLayout) view.findViewById(R.id.titlebar_ll)).
                setOnClickListener(new ImageSortClickListener());

        sortMode = FileScanner.getInt(t(), "key_file_images_sort");
        requestToken = UUID.randomUUID().toString();
        folderPath = r().getString("file_image_folder_dir");
        // Created here so that the load started from onResume has a list to clear and fill.
        imageList = new ArrayList<FileHolder>();

        selectButton = view.findViewById(R.id.tv_select);
        selectButton.setVisibility(View.GONE);
        selectAllListener = new SelectAllClickListener();
        selectButton.setOnClickListener(selectAllListener);
        menuButton = view.findViewById(R.id.tv_menu);
        menuButton.setOnClickListener(new ImageFilterClickListener());
        operationLayout = view.findViewById(R.id.operation_view);
        operationLayout.setMode(1);
        operationLayout.setVisibility(View.GONE);
        loadingLayout = view.findViewById(R.id.ln_loading);
        emptyView = view.findViewById(R.id.ln_empty);
        recyclerView = view.findViewById(R.id.recycle_view);

        DensityUtil.setMargins(recyclerView, 0,
                DensityUtil.dpToPx(t(), 12.0f), 0, 0);

        // includeEdge is true, so the outer columns and the top row also get spacing.
        recyclerView.a(new GridSpacingDecoration(spanCount, t().getResources()
                .getDimensionPixelOffset(R.dimen.fm_home_image_grid_spacing), true));
        recyclerView.setLayoutManager(new NpaGridLayoutManager(t(), spanCount));
    }

    @Override
    public void loadImages() {
        // A finished or never-started task is replaced with a new instance rather than run again.
        if (loadTask != null && loadTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
            return;
        }
        loadTask = new LoadImagesTask();
        loadTask.execute();
    }

    /**
     * onPreExecute resets the UI and the list, doInBackground scans, filters and sorts, and
     * onPostExecute builds the adapter.
     */
    private class LoadImagesTask extends ModernAsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoadingState(true);
            // Cleared on the UI thread while the current adapter still holds this list until
            // onPostExecute replaces it.
            imageList.clear();

            // disable selection mode
            if (adapter != null && adapter.isSelectionMode()) {
                adapter.setSelectionMode(false);
                updateSelectionBar(0);
            }
            FileScanner.getInstance().setScanListener((FileScanner.ScanListener) null);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An empty or missing folder path skips the scan and leaves the list empty, which
                // later shows the empty view.
                if (!TextUtils.isEmpty(folderPath) && (new File(folderPath).exists())) {
                    FileScanner.getInstance().scan(m(), requestToken);

                    for (File f : FileScanner.getInstance().getScannedFiles()) {
                        // Only direct children of folderPath are kept; files in subfolders have a
                        // different parent and are skipped.
                        if (f.exists() && f.getParent() != null
                                && f.getParent().equals(folderPath)) {
                            FileHolder fileHolder = new FileHolder(f, t(), false);
                            imageList.add(fileHolder);
                        }
                    }
                    // Sorted before returning, so the adapter receives the list already in order.
                    sortImages(sortMode);
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setLoadingState(false);

            // A new adapter on every load starts with selection mode off.
            adapter = new ImageAdapter(imageList);
            recyclerView.setAdapter(adapter);
            operationLayout.setDataAdapter(getFragment(), adapter, "v8_fm_images");
        }
    }

    /**
     * Posts an ImageSelectionEvent on every call, then shows one of three states: none checked,
     * all checked, or some checked.
     */
    private void updateSelectionBar(int checkedCount) {
        EventBus.a().a(new ImageSelectionEvent(checkedCount));

        if (checkedCount == 0) {
            selectButton.setVisibility(View.GONE);
            operationLayout.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);
        } else if (checkedCount == adapter.getImageCount()) {
            selectButton.setVisibility(View.VISIBLE);
            selectButton.setText("{FMT_ICON_SELECT_NONE}");
            operationLayout.setVisibility(View.VISIBLE);
            operationLayout.a();
            menuButton.setVisibility(View.GONE);

            //analytics
            Analytics.sendEvent(t(), "v8_fm_images_allcheck");
        } else {
            selectButton.setVisibility(View.VISIBLE);
            selectButton.setText("{FMT_ICON_SELECT_ALL}");
            operationLayout.setVisibility(View.VISIBLE);
            operationLayout.a();
            menuButton.setVisibility(View.GONE);
        }
    }

    private void setLoadingState(boolean isLoading) {
        loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            emptyView.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);
        } else {
            // After loading, exactly one of the empty view and the menu button is visible,
            // depending on whether any image was found.
            emptyView.setVisibility(imageList.isEmpty() ? View.VISIBLE : View.GONE);
            menuButton.setVisibility(imageList.isEmpty() ? View.GONE : View.VISIBLE);
        }

    }
}
