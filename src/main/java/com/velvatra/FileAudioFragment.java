/*
 * Shows the audio files that sit directly in one folder, given as a fragment argument, and lets
 * the user open, multi-select and sort them. On every resume, LoadAudiosTask clears the shared
 * mAudioItems list and asks FileCategoryIndex to scan audio. It keeps the files whose parent
 * equals the folder and sorts them by the stored order, then wraps that same list in a new
 * AudioAdapter and hands it to the file operation bar. Each FileHolder keeps its own selection in
 * its checked flag; clicks toggle it, and updateSelectButtonState derives the toolbar, the
 * operation bar and the posted SelectionChangedEvent from how many are checked.
 */
package com.velvatra;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventLogger;
import lib.drawable.IconDrawableBuilder;
import base.skin.event.DataChangedEvent;
import base.android.view.CommonEmptyView;
import base.util.DensityUtil;
import base.util.ui.fragment.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.event.SelectionChangedEvent;
import com.velvatra.files.FileHolder;
import com.velvatra.iconicdroid.FmFont;
import com.velvatra.util.FileCategoryIndex;
import com.velvatra.util.FileUtils;
import com.velvatra.view.FileOperationLayout;
import com.velvatra.view.NpaLinearLayoutManager;
import com.iconics.view.IconicsTextView;
import com.manager.loader.IconLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;
import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class FileAudioFragment extends FileOperationFragment implements Refreshable {


    private RecyclerView mRecyclerView;
    private String mFolderDir;
    private ArrayList<FileHolder> mAudioItems;
    /**
     * The single load task: refresh will not start another while this one is running, and
     * onDestroy cancels it.
     */
    private LoadAudiosTask mGetImagesTask;

    private int mIconSize;
    private LinearLayout mLoadingLayout;
    private CommonEmptyView mEmptyLayout;
    private FileOperationLayout mFileOperationLayout;
    private IconicsTextView mMenuView;
    private IconicsTextView mSelectModeView;
    private SelectAllListener mSelectModeListener;
    /**
     * Random per view creation and passed to scanAudio on every load of this fragment.
     */
    private String mTaskId;


    /**
     * Null until the first load reaches onPostExecute, then replaced by a fresh adapter on each
     * load.
     */
    AudioAdapter mCustomAdapter;

    /**
     * 0 sorts by name and 1 by date; it is read from preferences under KEY_SORT_NAME in
     * onViewCreated and written back by SortOptionDialog.
     */
    private int mCurrentSort;

    public static final String KEY_SORT_NAME = "key_file_audios_sort";


    /**
     * Builds a new 40dp music-note icon on every call, returning the builder itself as the
     * Drawable. It is used as the Picasso placeholder and as the icon when UriCache has no entry
     * for a file.
     */
    public static Drawable getDefaultAudioDrawable(Context pContext) {
        IconDrawableBuilder imageIconBuilder = new IconDrawableBuilder(pContext);
        imageIconBuilder.setColor(IconLoader.getInstance().getColor(R.color.default_icon_color));
        imageIconBuilder.setPaddingDp(5);
        imageIconBuilder.setIcon(FmFont.Icon.FMT_ICON_MUSIC);
        imageIconBuilder.setAlpha((int) (0.5f * 255));
        imageIconBuilder.setBackgroundColorRes(R.color.blue);
        imageIconBuilder.setSizeDp(40);
        return imageIconBuilder;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.files_audio_fragment, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the running load keeps its result from being applied to a destroyed view.
        EventBus.getDefault().unregister(this);
        if (mGetImagesTask != null) {
            mGetImagesTask.cancel(true);
        }
    }

    /**
     * Rebinding every row makes applyItemColors and the row backgrounds read their colors and
     * drawables from IconLoader again; any exception during the refresh is ignored.
     */
    public void onEventMainThread(DataChangedEvent event) {
        try{
            if (mCustomAdapter != null) {
                mCustomAdapter.notifyDataSetChanged();
            }
        }catch(Exception e){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so files added or removed while the screen was hidden show up.
        refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard matters because EventBus throws if the same subscriber registers twice, and
        // onViewCreated can run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LinearLayout backView = (LinearLayout) view.findViewById(R.id.back_layout);
        backView.setOnClickListener(new FileAudioBackClickListener(this));
        // Pixel size used to resize Picasso thumbnails to the 40dp icon slot.
        mIconSize = DensityUtil.dipToPx(getContext(), 40.0f);
        mCurrentSort = FileCategoryIndex.getSortOrder(getContext(), KEY_SORT_NAME);
        mTaskId = UUID.randomUUID().toString();
        Bundle arguments = getArguments();
        // Arguments are expected to be set by FileAudiosActivity, which puts the folder path under
        // this key.
        mFolderDir = arguments.getString(FileAudiosActivity.AUDIO_FOLDER_DIR);
        mAudioItems = new ArrayList<>();


        mSelectModeView = (IconicsTextView) view.findViewById(R.id.select_mode);
        mSelectModeView.setVisibility(View.GONE);
        mSelectModeListener = new SelectAllListener();
        mSelectModeView.setOnClickListener(mSelectModeListener);

        mMenuView = (IconicsTextView) view.findViewById(R.id.menu_view);
        mMenuView.setOnClickListener(new FileAudioSortClickListener(this));

        mFileOperationLayout = (FileOperationLayout) view.findViewById(R.id.file_operation_layout);
        mFileOperationLayout.setMode(1);
        mFileOperationLayout.setVisibility(View.GONE);

        mLoadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        mEmptyLayout = (CommonEmptyView) view.findViewById(R.id.video_empty_layout);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.video_recyclerview);
        mRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
    }


    /**
     * Returns true when the press was used to leave select mode, so the activity does not close.
     * Calling updateSelectButtonState(0) first hides the operation bar and posts a zero count,
     * which resets the activity title.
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
    public void refresh() {
        // A refresh that arrives during a load is dropped, not queued, because a second
        // onPreExecute would clear mAudioItems while the first task is still filling it.
        if (mGetImagesTask != null && mGetImagesTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
            return;
        }
        mGetImagesTask = new LoadAudiosTask();
        mGetImagesTask.execute();
    }

    /**
     * Switches between the spinner and the list. When loading ends, an empty result shows the
     * empty view and hides the sort menu; with, say, 4 files the menu is shown and the empty view
     * hidden.
     */
    private void setLoading(boolean show) {
        mLoadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            mEmptyLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(mAudioItems.isEmpty() ? View.VISIBLE : View.GONE);
            mMenuView.setVisibility(mAudioItems.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Works on the very list it is given, so sorting mAudioItems in place reorders the rows after
     * a notifyDataSetChanged call.
     */
    class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SelectableItems {
        final FileAudioFragment fragment = FileAudioFragment.this;

        ArrayList<FileHolder> items;
        private boolean selectMode = false;
        private int horizontalPadding = -1;

        public AudioAdapter(ArrayList<FileHolder> pItems) {
            super();
            items = pItems;

        }

        public int getFileCount() {
            return items.size();
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        @Override
        public int getItemCount() {
            // One extra position holds a blank footer. With 3 files the count is 4 and position 3
            // is the footer.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is type 1: with 3 files, position 3 gives 3 + 1 == 4 and
            // becomes the footer, while positions 0 to 2 are type 0.
            if (position + 1 == getItemCount()) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder pViewHolder, final int position) {

            // The footer holder has nothing to bind, so only audio rows are filled.
            if (pViewHolder instanceof AudioViewHolder) {
                final FileHolder data = items.get(position);
                // A thumbnail is loaded only when UriCache holds a URI for the file's absolute
                // path. Picasso rounds it by 5dp, crops it to mIconSize square and shows the
                // default icon while it loads; otherwise the default icon is set directly.
                if (UriCache.getInstance().get(data.getFile().getAbsolutePath()) != null) {
                    RequestCreator builder = Picasso.with(getContext()).load(UriCache.getInstance().get(data.getFile().getAbsolutePath()));
                    builder.transform(new RoundedTransformation(DensityUtil.dipToPx(getContext(), 5.0f), 0));
                    builder.placeholder(getDefaultAudioDrawable(getContext()));
                    builder.resize(mIconSize, mIconSize);
                    builder.centerCrop();
                    builder.into(((AudioViewHolder) pViewHolder).icon);
                } else {
                    ((AudioViewHolder) pViewHolder).icon.setImageDrawable(getDefaultAudioDrawable(getContext()));
                }

                AudioViewHolder holder = (AudioViewHolder) pViewHolder;

                // Padding is saved before the background is replaced, because setting a background
                // drawable can reset a view's padding; it is restored further down.
                int bottom = holder.contentLayout.getPaddingBottom();
                int top = holder.contentLayout.getPaddingTop();
                int right = holder.contentLayout.getPaddingRight();
                int left = holder.contentLayout.getPaddingLeft();


                holder.titleText.setText(data.getName());
                holder.sizeText.setText(data.getModifiedText(getContext()));
                holder.dateText.setText(data.getSizeText(getContext(), false));
                holder.checkBox.setVisibility((selectMode) ? View.VISIBLE : View.GONE);
                // In select mode the checkbox and the background follow the item's checked flag,
                // and clicks go to FileAudioItemClickListener. Otherwise a click opens the file
                // and a long click goes to FileAudioItemLongClickListener with the row position.
                if (isSelectMode()) {
                    holder.checkBox.setChecked(data.checked);
                    DensityUtil.setBackground(holder.contentLayout, data.checked ? IconLoader.getInstance().getDrawable(R.color.common_item_selected_color) : IconLoader.getInstance().getDrawable(R.drawable.simple_button_bubble));

                    holder.rootView.setOnClickListener(new FileAudioItemClickListener(this, data));
                } else {
                    DensityUtil.setBackground(holder.contentLayout, IconLoader.getInstance().getDrawable(R.drawable.simple_button_bubble));
                    holder.rootView.setOnClickListener(new FileItemClickListener(data, position));
                    holder.rootView.setOnLongClickListener(new FileAudioItemLongClickListener(this, position));

                }

                applyItemColors(holder);

                // horizontalPadding stays -1 unless changed, which restores the padding captured
                // before the background was set.
                if (horizontalPadding == -1) {
                    holder.contentLayout.setPadding(left, top, right, bottom);
                } else {
                    holder.contentLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                }

            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup pParent,
                                                          final int pViewType) {
            // Type 0 inflates an audio row and type 1 makes a 56dp empty footer; any other type
            // returns null.
            if (pViewType == 0) {
                View view = LayoutInflater.from(pParent.getContext()).inflate(R.layout.files_audio_categroy_list_item, pParent, false);
                return new AudioViewHolder(view);
            } else if (pViewType == 1) {
                View view = new View(getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(getContext(), 56.0f)));
                return new FooterViewHolder(view);
            }

            return null;
        }

        /**
         * Rebinds every row so the checkboxes appear or disappear at once.
         */
        public void setSelectMode(boolean b) {
            selectMode = b;
            notifyDataSetChanged();
        }

        /**
         * Only flips the flags and does not redraw; callers follow it with setSelectMode or
         * notifyDataSetChanged.
         */
        public void setAllSelected(boolean selected) {
            for (FileHolder holder : items) {
                holder.checked = selected;
            }
        }

        @Override
        public ArrayList<FileHolder> getSelectedItems() {
            ArrayList<FileHolder> selectedItems = new ArrayList<FileHolder>();
            for (FileHolder holder : items) {
                if (holder.checked) {
                    selectedItems.add(holder);
                }
            }
            return selectedItems;
        }

        private void applyItemColors(AudioViewHolder holder) {
            holder.titleText.setTextColor(IconLoader.getInstance().getColor(R.color.text_color_normal));
            holder.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.xpopup_checkbox));
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View v) {
            super(v);
        }
    }

    private class AudioViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public View contentLayout;
        public TextView titleText;
        public TextView sizeText;
        public TextView dateText;
        public ImageView icon;
        public CheckBox checkBox;

        public AudioViewHolder(View v) {
            super(v);
            contentLayout = v.findViewById(R.id.main_layout);
            rootView = v;
            icon = (ImageView) v.findViewById(R.id.icon);
            titleText = (TextView) v.findViewById(R.id.category_item_title);
            sizeText = (TextView) v.findViewById(R.id.category_item_size);
            dateText = (TextView) v.findViewById(R.id.category_item_time);
            checkBox = (CheckBox) v.findViewById(R.id.category_item_check_box);

        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around the background scan, which
     * fills mAudioItems.
     */
    private class LoadAudiosTask extends ModernAsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The list and select mode are reset before the spinner shows, so a reload always
            // starts with nothing selected.
            mAudioItems.clear();
            if (mCustomAdapter != null && mCustomAdapter.isSelectMode()) {
                mCustomAdapter.setSelectMode(false);
                updateSelectButtonState(0);
            }
            setLoading(true);

            // Detaches any audio listener from the shared index before the scan.
            FileCategoryIndex.getInstance().setAudioListener(null);
        }

        @Override
        protected Void doInBackground(Void... pParams) {
            // A null, empty or missing folder skips the scan, leaving the list empty so setLoading
            // shows the empty view.
            if (!TextUtils.isEmpty(mFolderDir) && new File(mFolderDir).exists()) {
                FileCategoryIndex.getInstance().scanAudio(getActivity(), mTaskId);

                for (File file : FileCategoryIndex.getInstance().getAudioFiles()) {
                    // Only direct children match, because the parent path must equal mFolderDir
                    // exactly: a file in /music/live is excluded when the folder is /music.
                    if (file.exists() && file.getParent().equals(mFolderDir)) {

                        FileHolder audio = new FileHolder(file, getContext(), false);
                        mAudioItems.add(audio);
                    }
                }

                // mCurrentSort is 0 for name and 1 for date, the same indices the sort dialog
                // uses.
                FileCategoryIndex.sortFiles(mAudioItems, mCurrentSort);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            setLoading(false);
            // Each load creates a new adapter over the same list and attaches it to the file
            // operation bar along with an event name string.
            mCustomAdapter = new AudioAdapter(mAudioItems);
            mRecyclerView.setAdapter(mCustomAdapter);
            mFileOperationLayout.setDataAdapter(getFragment(), mCustomAdapter, "v8_fm_audios");

        }
    }

    /**
     * Handles row clicks outside select mode when bound, but also checks select mode itself when
     * clicked.
     */
    private class FileItemClickListener implements View.OnClickListener {

        FileHolder holder;
        int position;

        public FileItemClickListener(FileHolder pHolder, int position) {
            holder = pHolder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Toggles this item. If no item stays checked, select mode ends: with one item
            // checked, tapping it gives 0, which hides the bar and clears the title count.
            if (mCustomAdapter.isSelectMode()) {
                holder.checked = !holder.checked;
                int num = mCustomAdapter.getSelectedItems().size();
                updateSelectButtonState(num);
                if (num == 0) {
                    mCustomAdapter.setSelectMode(false);
                }
                mCustomAdapter.notifyDataSetChanged();

            } else {
                mSelectModeView.setVisibility(View.GONE);
                try {
                    // Failures while opening the file are ignored, and the list stays as it is.
                    FileUtils.openFile(holder.getFile(), getContext());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Toggles between all checked and none. With 2 of 5 checked, a tap checks all 5 and the button
     * switches to select-none; a tap with all 5 checked clears them and leaves select mode.
     */
    private class SelectAllListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mCustomAdapter.getSelectedItems().size() == mCustomAdapter.getFileCount()) {
                mCustomAdapter.setAllSelected(false);
                mCustomAdapter.setSelectMode(false);
            } else {
                mCustomAdapter.setAllSelected(true);
                mCustomAdapter.notifyDataSetChanged();
            }
            updateSelectButtonState(mCustomAdapter.getSelectedItems().size());
        }

    }

    /**
     * Posts the count so the activity title can show it, then picks one of three toolbar states.
     * Zero restores the sort menu and hides the bars; a count equal to the number of files shows
     * the select-none icon and logs an event; any other count shows the select-all icon and the
     * operation bar.
     */
    final void updateSelectButtonState(final int selectedNum) {
        EventBus.getDefault().post(new SelectionChangedEvent(selectedNum));

        if (selectedNum == 0) {
            mSelectModeView.setVisibility(View.GONE);
            mFileOperationLayout.setVisibility(View.GONE);
            mMenuView.setVisibility(View.VISIBLE);
        } else if (selectedNum == mCustomAdapter.getFileCount()) {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_NONE}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
            EventLogger.logEvent(getContext(), "v8_fm_audios_allcheck");

        } else {
            mSelectModeView.setVisibility(View.VISIBLE);
            mSelectModeView.setText("{FMT_ICON_SELECT_ALL}");
            mFileOperationLayout.setVisibility(View.VISIBLE);
            mFileOperationLayout.refreshState();
            mMenuView.setVisibility(View.GONE);
        }
    }

    /**
     * The constructor builds the dialog with the current sort preselected. Index 0 is name and 1
     * is date.
     */
    class SortOptionDialog implements MaterialDialog.ListCallbackSingleChoice {

        public SortOptionDialog() {
            final String[] items = new String[2];
            items[0] = getString(R.string.files_category_name_label);
            items[1] = getString(R.string.files_category_date_label);
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(getString(R.string.sort));
            builder.items(items);
            builder.itemsCallbackSingleChoice(mCurrentSort, this);
            builder.show();
        }

        @Override
        public boolean onSelection(MaterialDialog materialDialog, View view, int idx, CharSequence charSequence) {
            if (idx == 0) {
                mCurrentSort = 0;
                FileCategoryIndex.sortFiles(mAudioItems, 0);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 0);
                mCustomAdapter.notifyDataSetChanged();
            } else if (idx == 1) {
                mCurrentSort = 1;
                FileCategoryIndex.sortFiles(mAudioItems, 1);
                FileCategoryIndex.setSortOrder(getContext(), KEY_SORT_NAME, 1);
                mCustomAdapter.notifyDataSetChanged();
            }
            return true;
        }
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }
}
