/*
 * Lists the APK files found by a storage scan in a RecyclerView, showing each archive's own icon,
 * sorting by name or time and letting the user multi-select rows for file operations. On every
 * resume, refresh starts a LoadApksTask unless one is already running. The task clears the list
 * and shows the loading view, then scans in the background through FileCategoryIndex under this
 * fragment's task id. Back on the main thread it fills mApkItems and builds a new adapter over
 * that same list. Icons come from a private Picasso instance whose request handler answers "apk:"
 * URIs. Selection state lives in each FileHolder's checked flag, and updateSelectButtonState keeps
 * the toolbar views in step with the selected count.
 */
package com.velvatra;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import base.android.view.CommonEmptyView;
import base.util.BitmapUtil;
import base.util.CleanState;
import base.util.DensityUtil;
import base.util.ui.fragment.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.event.FileCountEvent;
import com.velvatra.files.FileHolder;
import com.velvatra.iconicdroid.FileIconFactory;
import com.velvatra.util.FileCategoryIndex;
import com.velvatra.util.FileUtils;
import com.velvatra.view.FileOperationLayout;
import com.velvatra.view.NpaLinearLayoutManager;
import com.iconics.view.IconicsTextView;
import com.manager.loader.IconLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.RequestHandler;

import app.analytics.EventLogger;
import base.skin.event.DataChangedEvent;
import de.greenrobot.event.EventBus;

import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileApkFragment extends FileOperationFragment implements Refreshable {

    /**
     * Preference key under which the chosen sort order is read and written through
     * FileCategoryIndex.
     */
    private static final String KEY_SORT_NAME = "key_file_apk_sort";

    private RecyclerView mRecyclerView;

    private IconicsTextView mSelectModeView;
    private IconicsTextView mMenuView;

    private FileOperationLayout mFileOperationLayout;

    /**
     * The adapter holds this same list, so sorting it in place and calling notifyDataSetChanged is
     * enough to reorder the rows on screen.
     */
    private ArrayList<FileHolder> mApkItems;
    /**
     * Random id created in onViewCreated; scanApks receives it, and onDestroy passes it to
     * setStopped to halt that scan.
     */
    private String mTaskId;
    /**
     * Sort mode: 0 for name and 1 for time, matching the item order in SortOptionsDialog, which
     * also uses it as the preselected choice.
     */
    private int mCurrentSort;

    private LoadApksTask mGetApksTask;

    private LinearLayout mLoadingLayout;
    private CommonEmptyView mEmptyLayout;

    private SelectAllClickListener mSelectModeListener;
    FileApkAdapter mCustomAdapter;

    /**
     * Encodes the bitmap as a PNG at quality 100 into memory and wraps the bytes for Picasso. If
     * compression throws, the error is logged and null is returned.
     */
    private InputStream getStreamFromBitmap(Bitmap bitmap) {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            inputStream = new ByteArrayInputStream(output.toByteArray());
        } catch (Exception e) {
            CleanState.logError(FileApkFragment.class.getSimpleName(), e);
        }
        return inputStream;
    }

    /**
     * While loading, only the loading view shows. Afterwards the list shows; with zero APKs the
     * empty view appears and the sort menu is hidden, and with any APKs the reverse holds.
     */
    private void setLoading(boolean isLoading) {
        mLoadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        if (isLoading) {
            mEmptyLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(mApkItems.isEmpty() ? View.VISIBLE : View.GONE);
            mMenuView.setVisibility(mApkItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Three cases: 0 selected restores the sort menu and hides the selection controls; all
     * selected shows the select-none icon and logs an event; any other count shows the select-all
     * icon. With 3 files and 3 checked, for example, the icon switches to select-none. A count of
     * 0 never touches the adapter, but any other count reads mCustomAdapter, so it must exist.
     */
    final void updateSelectButtonState(int selectedFiles) {
        EventBus.getDefault().post(new FileCountEvent(selectedFiles));
        if (selectedFiles == 0) {
            mSelectModeView.setVisibility(View.GONE);
            mFileOperationLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.VISIBLE);

        } else if (selectedFiles == mCustomAdapter.getFileCount()) {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_NONE}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);

            EventLogger.logEvent(getContext(), "v8_fm_apks_allcheck");
        } else {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_ALL}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container is applied to the layout root here.
        return inflater.inflate(R.layout.fragment_file_list, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters before stopping work so no further DataChangedEvent reaches this fragment
        // once it is going away.
        EventBus.getDefault().unregister(this);

        // Flags the scan started under mTaskId as stopped, so a running scanApks call can end
        // early.
        FileCategoryIndex.getInstance().setStopped(true, mTaskId);
        if (mGetApksTask != null)
            mGetApksTask.cancel(true);
        if (mPicassoInstance != null)
            mPicassoInstance.shutdown();
    }

    /**
     * greenrobot EventBus delivers this on the main thread. Rebinding every row reapplies the
     * colors and drawables that IconLoader supplies; any exception is swallowed.
     */
    public void onEventMainThread(DataChangedEvent e) {
        try {
            if (mCustomAdapter != null) {
                mCustomAdapter.notifyDataSetChanged();
            }
        } catch (Exception e2) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume; refresh ignores the call while a load is still running.
        refresh();
    }

    /**
     * Claims only URIs whose scheme is "apk" and treats the URI path as the file path of an APK
     * archive.
     */
    private class ApkIconRequestHandler extends RequestHandler {

        public String scheme = "apk";
        private PackageManager packageManager;

        public ApkIconRequestHandler(Context context) {
            packageManager = context.getPackageManager();
        }

        @Override
        public boolean canHandleRequest(Request data) {
            final String scheme = data.uri.getScheme();
            return this.scheme.equals(scheme);
        }

        @Override
        public RequestHandler.Result load(Request request, int networkPolicy) {
            String path = request.uri.getPath();
            // Parses the archive without installing it; null means the file could not be read as a
            // package, and load then returns null.
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);

            if (packageInfo != null) {
                try {
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    if (Build.VERSION.SDK_INT >= 8) {
                        // Points both source paths at the archive so that loadIcon reads the icon
                        // resource from this uninstalled file.
                        applicationInfo.sourceDir = path;
                        applicationInfo.publicSourceDir = path;
                    }

                    Drawable icon = applicationInfo.loadIcon(packageManager);
                    // An icon that is not a BitmapDrawable is drawn onto a bitmap of its own size.
                    Bitmap bitmap = BitmapUtil.toBitmap(icon);
                    // The stream may be null if PNG encoding failed.
                    return new RequestHandler.Result(getStreamFromBitmap(bitmap), Picasso.LoadedFrom.DISK);
                } catch (Exception e) {
                    // Any failure while reading the icon yields null instead of propagating.
                    return null;
                }
            }

            return null;
        }
    }

    private Picasso mPicassoInstance;
    private ApkIconRequestHandler mApkRequestHandler;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        LinearLayout backBtn = (LinearLayout) view.findViewById(R.id.titlebar_ll);
        backBtn.setOnClickListener(new FileApkBackClickListener(this));

        // loader
        mApkRequestHandler = new ApkIconRequestHandler(getContext());
        // Builds a Picasso instance that knows the apk handler; one left over from an earlier view
        // creation is shut down first.
        Picasso.Builder builder = new Picasso.Builder(getContext());
        builder.addRequestHandler(mApkRequestHandler);
        if (mPicassoInstance != null)
            mPicassoInstance.shutdown();
        mPicassoInstance = builder.build();

        // Restores the persisted sort order before any load uses it.
        mCurrentSort = FileCategoryIndex.getSortOrder(getContext(), KEY_SORT_NAME);
        // A fresh id per view creation keeps this fragment's scan distinct from others.
        mTaskId = UUID.randomUUID().toString();
        mApkItems = new ArrayList<FileHolder>();

        mSelectModeView = (IconicsTextView) view.findViewById(R.id.tv_select);
        mSelectModeView.setVisibility(View.GONE);
        mSelectModeListener = new SelectAllClickListener();
        mSelectModeView.setOnClickListener(mSelectModeListener);

        mMenuView = (IconicsTextView) view.findViewById(R.id.tv_menu);
        mMenuView.setOnClickListener(new FileApkSortClickListener(this));

        mFileOperationLayout = (FileOperationLayout) view.findViewById(R.id.operation_view);
        mFileOperationLayout.setMode(1);
        mFileOperationLayout.setVisibility(View.GONE);

        mLoadingLayout = (LinearLayout) view.findViewById(R.id.ln_loading);
        mEmptyLayout = (CommonEmptyView) view.findViewById(R.id.ln_empty);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new FileApkScrollListener(this));
    }

    /**
     * In select mode this leaves the mode, clears every check and returns true so the back press
     * is consumed; otherwise it returns false. The toolbar is reset with 0 first, which does not
     * need the adapter.
     */
    public boolean pressBack() {
        if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
            updateSelectButtonState(0);
            mCustomAdapter.setSelectMode(false);
            mCustomAdapter.setAllSelected(false);
            return true;
        }
        return false;
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    /**
     * Constructing the dialog shows it at once, with the current order preselected.
     */
    class SortOptionsDialog implements MaterialDialog.ListCallbackSingleChoice {
        public SortOptionsDialog() {
            final String[] items = new String[]{
                    getString(R.string.file_sort_by_name),
                    getString(R.string.file_sort_by_time)
            };

            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(getString(R.string.file_sort_dialog_title));
            builder.items(items);
            builder.itemsCallbackSingleChoice(mCurrentSort, this);
            builder.show();
        }

        @Override
        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
            // A choice re-sorts the shared list in place, persists the order and redraws. An index
            // other than 0 or 1 changes nothing, but true is still returned.
            if (which == 0) {
                mCurrentSort = 0;
                FileCategoryIndex.sortFiles(mApkItems, 0);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 0);
                mCustomAdapter.notifyDataSetChanged();
            } else if (which == 1) {
                mCurrentSort = 1;
                FileCategoryIndex.sortFiles(mApkItems, 1);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 1);
                mCustomAdapter.notifyDataSetChanged();
            }
            return true;
        }
    }

    private class LoadApksTask extends ModernAsyncTask<Void, Void, Void> {

        /**
         * Results are collected in this task-private list and only merged into mApkItems on the
         * main thread, so the list the adapter reads is never changed off the UI thread.
         */
        private final ArrayList<FileHolder> mLoadedItems = new ArrayList<FileHolder>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The current adapter shares this list, so it is emptied before the loading view hides
            // the RecyclerView.
            mApkItems.clear();

            // A reload drops out of select mode so the toolbar does not keep counting rows that
            // are being replaced.
            if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
                mCustomAdapter.setSelectMode(false);
                updateSelectButtonState(0);
            }

            setLoading(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The scan is tagged with mTaskId so that onDestroy can stop it through setStopped.
            FileCategoryIndex.getInstance().scanApks(getContext(), mTaskId);

            List<File> apkFiles = FileCategoryIndex.getInstance().getApks();
            FileHolder apkHolder;

            for (File file : apkFiles) {
                apkHolder = new FileHolder(file, getContext());
                mLoadedItems.add(apkHolder);
            }

            // Sorted in the background with the order current at that moment, before the UI sees
            // the items.
            FileCategoryIndex.sortFiles(mLoadedItems, mCurrentSort);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            mApkItems.addAll(mLoadedItems);
            setLoading(false);

            // A new adapter on every load resets select mode, and the operation bar is rebound to
            // it under the "v8_fm_apks" tag.
            mCustomAdapter = new FileApkAdapter(mApkItems);
            mRecyclerView.setAdapter(mCustomAdapter);

            mFileOperationLayout.setDataAdapter(getFragment(), mCustomAdapter, "v8_fm_apks");
        }
    }

    @Override
    public void refresh() {
        // Only a RUNNING task blocks a reload; a pending or finished task is replaced by a new
        // one, and calls made during a load are dropped rather than queued.
        if (mGetApksTask != null && mGetApksTask.getStatus() == ModernAsyncTask.Status.RUNNING)
            return;

        mGetApksTask = new LoadApksTask();
        mGetApksTask.execute();
    }

    /**
     * Binds one row per FileHolder plus a trailing blank footer, and exposes the select-mode flag
     * and the checked items to the fragment and the operation bar.
     */
    class FileApkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectableItems {
        final FileApkFragment fragment = FileApkFragment.this;

        ArrayList<FileHolder> items;
        private boolean selectMode = false;
        /**
         * -1 keeps the row container's own padding; any other value becomes its left and right
         * padding with zero top and bottom.
         */
        private int paddingOverride = -1;


        public FileApkAdapter(ArrayList<FileHolder> items) {
            this.items = items;
        }

        public int getFileCount() {
            return items.size();
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        // return an additional item
        @Override
        public int getItemCount() {
            // With 5 files the count is 6: positions 0 to 4 are APK rows and position 5 is the
            // footer. An empty list still has the footer.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the footer (type 1); every other position is an APK row
            // (type 0).
            if (position + 1 == getItemCount())
                return 1;
            else
                return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // Footer holders need no binding, so only APK rows are filled in.
            if (holder instanceof ApkItemViewHolder) {
                FileHolder item = items.get(i);
                ApkItemViewHolder viewHolder = (ApkItemViewHolder) holder;

                viewHolder.icon.setTag(item.getFile().getAbsolutePath());
                // The URI is "apk:" plus the absolute path, for example "apk:/storage/a.apk",
                // whose path part ApkIconRequestHandler reads back as the archive location.
                RequestCreator creator = mPicassoInstance.load(mApkRequestHandler.scheme + ":" + item.getFile().getAbsolutePath());
                creator.fit();
                creator.placeholder(FileIconFactory.getFileIcon(getContext(), "4"));
                creator.into(viewHolder.icon);

                // Padding is saved before the background is replaced, because a new background
                // drawable can change the view's padding; it is restored at the end.
                int paddingBottom = viewHolder.container.getPaddingBottom();
                int paddingTop = viewHolder.container.getPaddingTop();
                int paddingRight = viewHolder.container.getPaddingRight();
                int paddingLeft = viewHolder.container.getPaddingLeft();

                viewHolder.nameText.setText(item.getName());
                viewHolder.summaryText.setText(item.getModifiedText(getContext()));
                viewHolder.detailText.setText(item.getSizeText(getContext(), false));

                viewHolder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);

                // In select mode the checkbox and the background mirror the item's checked flag,
                // and a click goes to FileApkSelectClickListener.
                if (isSelectMode()) {
                    viewHolder.checkBox.setChecked(item.checked);
                    DensityUtil.setBackground(viewHolder.container, item.checked
                                    ? IconLoader.getInstance().getDrawable(R.color.common_item_selected_color)
                                    : IconLoader.getInstance().getDrawable(R.drawable.common_item_selector)
                    );
                    viewHolder.itemView.setOnClickListener(new FileApkSelectClickListener(this, item));
                } else {
                    // Outside select mode a click opens the file, and a long click is handed the
                    // row position.
                    DensityUtil.setBackground(viewHolder.container,
                            IconLoader.getInstance().getDrawable(R.drawable.common_item_selector));
                    viewHolder.itemView.setOnClickListener(new ApkItemClickListener(item, i));
                    viewHolder.itemView.setOnLongClickListener(new FileApkLongClickListener(this, i));
                }

                applyItemColors(viewHolder);

                if (paddingOverride == -1)
                    viewHolder.container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                else
                    viewHolder.container.setPadding(paddingOverride, 0, paddingOverride, 0);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 inflates a file row. Type 1 is a blank view 56 dp tall spanning the width.
            // Any other type returns null.
            if(viewType == 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_file_list, parent, false);
                return new ApkItemViewHolder(view);
            }
            else if(viewType == 1) {
                View view = new View(getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtil.dpToPx(getContext(), 56.0F)));
                return new FooterViewHolder(view);
            }

            return null;
        }

        /**
         * Notifies so that every row shows or hides its checkbox and swaps its click listener.
         */
        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
            notifyDataSetChanged();
        }

        /**
         * Only sets the flags and does not redraw; callers either notify afterwards or call
         * setSelectMode, which notifies.
         */
        public void setAllSelected(boolean value) {
            for (FileHolder item : items)
                item.checked = value;
        }

        @Override
        public ArrayList<FileHolder> getSelectedItems() {
            ArrayList<FileHolder> selectedItems = new ArrayList<>();
            for (FileHolder item : items) {
                if (item.checked)
                    selectedItems.add(item);
            }

            return selectedItems;
        }

        private void applyItemColors(ApkItemViewHolder holder) {
            holder.nameText.setTextColor(IconLoader.getInstance().getColor(R.color.item_title_color));
            holder.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.base_checkbox_selector));
        }
    }

    private class ApkItemClickListener implements View.OnClickListener {

        FileHolder holder;
        int position;


        public ApkItemClickListener(FileHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // In select mode a tap toggles the row; when the count drops to 0, select mode ends
            // and the toolbar returns to its normal state.
            if (mCustomAdapter.isSelectMode()) {
                holder.checked = !holder.checked;
                int selectedItems = mCustomAdapter.getSelectedItems().size();
                updateSelectButtonState(selectedItems);
                if (selectedItems == 0)
                    mCustomAdapter.setSelectMode(false);
                mCustomAdapter.notifyDataSetChanged();
            } else {
                mSelectModeView.setVisibility(View.GONE);
                try {
                    // Failures while opening the file are ignored.
                    FileUtils.openFile(holder.getFile(), getContext());
                } catch (Exception e) { }
            }
        }
    }

    private class SelectAllClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // If every file is checked, which includes 0 of 0, all checks are cleared and select
            // mode ends; otherwise every file is checked. For example, with 2 of 5 checked a tap
            // checks all 5, and the toolbar then shows the select-none icon.
            if (mCustomAdapter.getSelectedItems().size() == mCustomAdapter.getFileCount()) {
                mCustomAdapter.setAllSelected(false);
                mCustomAdapter.setSelectMode(false);
            }
            else {
                mCustomAdapter.setAllSelected(true);
                mCustomAdapter.notifyDataSetChanged();
            }
            // The toolbar is synced with the count after the change, not before.
            updateSelectButtonState(mCustomAdapter.getSelectedItems().size());
        }
    }

    private class ApkItemViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public View container;
        public ImageView icon;
        public TextView nameText;
        public TextView summaryText;
        public TextView detailText;
        public CheckBox checkBox;

        public ApkItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The inner container takes the selection background and padding, while itemView takes
            // the click listeners.
            container = itemView.findViewById(R.id.item_ll);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            nameText = (TextView) itemView.findViewById(R.id.primary_info);
            summaryText = (TextView) itemView.findViewById(R.id.secondary_info);
            detailText = (TextView) itemView.findViewById(R.id.tertiary_info);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_cb);
        }
    }

    /**
     * Holds the blank spacer view and needs no bound fields.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
