/*
 * Shows the audio folders found by a background scan as a list in which each row has album art,
 * the folder name, the modification time of one chosen file and an audio count. Tapping a row
 * opens FileAudiosActivity for that folder. Each onResume starts a LoadAudioDirsTask unless one is
 * still running. The task shows the loading view, clears mDirItems and registers an
 * AudioDirScanCallback, runs FileCategoryIndex.scanAudio off the UI thread, then sorts mDirItems
 * by name and installs a new DirAdapter. onDestroy detaches the listener, marks this activity's
 * task ID as stopped and cancels the task.
 */
package com.velvatra;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.android.view.CommonEmptyView;
import base.skin.event.DataChangedEvent;
import base.util.DensityUtil;
import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import com.velvatra.util.FileCategoryIndex;
import com.velvatra.view.NpaLinearLayoutManager;
import com.manager.loader.IconLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class FileAudioDirActivity extends BaseTitlebarFragmentActivity {
    private RecyclerView mRecyclerView;
    private CommonEmptyView mEmptyLayout;
    private LinearLayout mLoadingLayout;

    ArrayList<AudioDirItem> mDirItems;
    private LoadAudioDirsTask mGetAudioDirTask;
    private DirAdapter mCustomAdapter;
    private String mTaskID;
    private int mIconSize;


    /**
     * Builds the text from the device's locale date and time formats joined by a space. A file
     * that does not exist has lastModified 0, so it shows the epoch.
     */
    private String getFormattedModificationDate(Context context, File file) {
        java.text.DateFormat dateFormat =
                android.text.format.DateFormat.getDateFormat(context);
        java.text.DateFormat timeFormat =
                android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(file.lastModified());
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }


    /**
     * While loading, the list and the empty view are both hidden. After loading, the empty view
     * appears only when mDirItems has no entries, so mDirItems must exist before this is called.
     */
    private void setLoading(boolean loading) {
        mLoadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);

        if(loading){
            mEmptyLayout.setVisibility(View.GONE);
        }
        else {
            mEmptyLayout.setVisibility(mDirItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.there_audio);

        setContentView(R.layout.fragment_file_base_activity);

        mLoadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        mEmptyLayout = (CommonEmptyView) findViewById(R.id.empty_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        // The list is created here, before any task can clear it or setLoading can read it.
        mDirItems = new ArrayList<>();

        mRecyclerView.setLayoutManager(new NpaLinearLayoutManager(getContext()));
        DensityUtil.setPadding(mRecyclerView, 0, DensityUtil.dpToPx(getContext(), 10.0F), 0, 0);
        mIconSize = DensityUtil.dpToPx(this, 88.0F);
        // This random ID marks this activity's scan. It is passed to scanAudio and later to
        // setStopped, so stopping one activity names only its own scan.
        mTaskID = UUID.randomUUID().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown detaches the scan listener and stops the scan before cancelling the task, so
        // the scan stops calling back into a destroyed activity.
        EventBus.getDefault().unregister(this);
        FileCategoryIndex.getInstance().setAudioListener(null);
        FileCategoryIndex.getInstance().setStopped(true, mTaskID);

        if (mGetAudioDirTask != null) {
            mGetAudioDirTask.cancel(true);
        }
    }

    /**
     * Runs on the main thread and only rebinds the existing rows. Rebinding re-reads IconLoader's
     * text color in applyTextColor. Any failure is ignored.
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

        // Do not start a second scan while one is still running
        if (mGetAudioDirTask != null && mGetAudioDirTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
            return;
        }

        // A resume that finds no running task rescans from scratch, so coming back from
        // FileAudiosActivity rebuilds the list.
        mGetAudioDirTask = new LoadAudioDirsTask();
        mGetAudioDirTask.execute(new Void[0]);
    }


    /**
     * One row of the list. albumArtUri and lastModifiedFile may stay null if nothing sets them,
     * and binding then shows the placeholder and skips the date text.
     */
    class AudioDirItem {
        String folderDir;
        String folderName;
        int audioCount;
        Uri albumArtUri;
        File lastModifiedFile;
    }

    class LoadAudioDirsTask extends ModernAsyncTask<Void, Void, Void> {
        final FileAudioDirActivity activity = FileAudioDirActivity.this;
        HashMap<String, String> albumArtMap = new HashMap<String, String>();
        HashMap<String, AudioDirItem> dirItemMap = new HashMap<String, AudioDirItem>();
        /**
         * Base content URI of the media store's album art.
         */
        Uri albumArtBaseUri = Uri.parse("content://media/external/audio/albumart");
        int sortType;

        private LoadAudioDirsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoading(true);
            mDirItems.clear();
            // The sort order is read once on the UI thread before scanning, so pickSortedFile sees
            // one fixed value for the whole scan.
            sortType = FileCategoryIndex.getSortOrder(getContext(), "key_file_audios_sort");

            // The callback gets this task, which gives it access to pickSortedFile and the task's
            // maps.
            FileCategoryIndex.getInstance().setAudioListener(new AudioDirScanCallback(this));
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The URI cache is cleared before each scan so entries from a previous scan are not
            // reused.
            UriCache.getInstance().clear();
            FileCategoryIndex.getInstance().scanAudio(FileAudioDirActivity.this, mTaskID);
            return null;
        }

        /**
         * Picks the file that represents the folder according to the current sort order
         * (0 = by name, 1 = by date) and returns the matching uri.
         */
        public Uri pickSortedFile(AudioDirItem item, File f1, Uri u1, File f2, Uri u2) {
            // Example by name: with "apple.mp3" and "Beta.mp3", the case-insensitive compare is
            // negative, so f1 is kept. Equal names fall to f2.
            if (sortType == 0) {
                if (String.CASE_INSENSITIVE_ORDER.compare(f1.getName(), f2.getName())
                        < 0) {
                    item.lastModifiedFile = f1;
                    return u1;
                } else {
                    item.lastModifiedFile = f2;
                    return u2;
                }
            } else if (sortType == 1) {
                // Example by date: if f1 was modified at 1000 and f2 at 2000, the difference is
                // negative and the newer f2 is kept. Equal times keep f1.
                if (f1.lastModified() - f2.lastModified() < 0) {
                    item.lastModifiedFile = f2;
                    return u2;
                } else {
                    item.lastModifiedFile = f1;
                    return u1;
                }
            }

            // Any other sort value returns u1 and leaves item.lastModifiedFile as it was.
            return u1;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setLoading(false);
            // Rows are always shown ordered by folder name, ignoring case, whatever sortType was.
            // sortType only chooses each folder's representative file.
            Collections.sort(mDirItems, new DirNameComparator());

            // The adapter holds the same list object as mDirItems, so notifyDataSetChanged shows
            // later changes to it without a new adapter.
            mCustomAdapter = new DirAdapter(mDirItems);
            mRecyclerView.setAdapter(mCustomAdapter);
        }
    }

    @Override
    public String getTrackModule() {
        // A fixed module key returned to the base activity's tracking.
        return "v8_fm_audios";
    }

    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    private class DirNameComparator implements Comparator<AudioDirItem> {

        @Override
        public int compare(AudioDirItem lhs, AudioDirItem rhs) {
            // A null folderName on either side would throw here during sorting.
            return String.CASE_INSENSITIVE_ORDER.compare(lhs.folderName, rhs.folderName);
        }

        private DirNameComparator() {
        }
    }

    /**
     * Looks up the row's views once so that binding does not search the layout again.
     */
    private static class DirViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;
        public TextView dateText;
        public TextView countText;
        public View itemView;

        public DirViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.dirIcon);
            nameText = (TextView) itemView.findViewById(R.id.dirName);
            dateText = (TextView) itemView.findViewById(R.id.modifyDate);
            countText = (TextView) itemView.findViewById(R.id.fileCount);
        }
    }

    private class DirAdapter extends RecyclerView.Adapter<DirViewHolder> {

        private ArrayList<AudioDirItem> items;


        public DirAdapter(ArrayList<AudioDirItem> items) {
            this.items = items;
        }

        private void applyTextColor(DirViewHolder holder) {
            holder.nameText.setTextColor(
                    IconLoader.getInstance().getColor(R.color.casclear_text_color_secondary));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(DirViewHolder holder, int position) {
            AudioDirItem item = items.get(position);

            // Picasso shows the placeholder while the art loads, then scales the art to a
            // mIconSize square (88dp) with a center crop.
            RequestCreator creator = Picasso.with(getContext()).load(item.albumArtUri);
            creator.placeholder(IconLoader.getInstance().getDrawable(R.drawable.file_ic_music_default_sec));
            creator.resize(mIconSize, mIconSize);
            creator.centerCrop();
            creator.into(holder.iconView);

            // Exceptions while setting the texts are swallowed, so the row still gets its color
            // and click listener below.
            try {
                holder.nameText.setText(item.folderName);
                holder.dateText.setText(getFormattedModificationDate(getContext(), item.lastModifiedFile));
                holder.countText.setText(item.audioCount + " " + getContext().getString(R.string.items));
            } catch (Exception e) {
            }

            applyTextColor(holder);
            // A new listener is made on each bind, capturing the item bound at this moment.
            holder.itemView.setOnClickListener(new AudioDirClickListener(item, position));
        }

        @Override
        public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.file_recycler_item_dir, parent, false);
            DirViewHolder vh = new DirViewHolder(v);
            return vh;
        }
    }

    private class AudioDirClickListener implements View.OnClickListener {
        AudioDirItem item;
        int position;
        public AudioDirClickListener(AudioDirItem item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The folder name and directory are passed under fixed extra keys that
            // FileAudiosActivity reads. A failure to start it is ignored.
            try {
                Intent intent = new Intent();
                intent.setClass(getContext(), FileAudiosActivity.class);
                intent.putExtra("file_audio_folder_name", item.folderName);
                intent.putExtra("file_audio_folder_dir", item.folderDir);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}
