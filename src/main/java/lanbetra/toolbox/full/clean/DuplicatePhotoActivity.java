/*
 * Lists the groups of look-alike photos that Refreshable finds in a background scan, lets the user
 * pick which to delete, and deletes them. The scan result reaches onScanned through the
 * main-thread handler. From then on PhotoAdapter reads and edits that same groups list, and every
 * check box change recalculates the group's ratio and the button. Pressing the button clears
 * mIsCleanBtnClickable and opens a dialog whose callback leads to deletePhoto, which updates the
 * list at once and does the file work on its own thread.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.recycle.RecycleManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Similar photos: groups photos taken close together that look alike (Refreshable), keeps the
 * newest of each group and offers to delete the others. Deleted photos go to the photo recycle
 * folder first. The screen can be locked for a day (see isLocked); a watched reward unlocks it.
 */
public class DuplicatePhotoActivity extends Activity {

    /**
     * Set once a day by the splash, cleared by Splash and by a granted reward.
     */
    private static boolean locked = false;

    public static boolean isLocked() {
        return locked;
    }

    public static void setLocked(boolean isLocked) {
        locked = isLocked;
    }

    /**
     * Off while the delete dialog is open or a delete runs, so the button can't start a second one.
     */
    boolean mIsCleanBtnClickable = true;
    /**
     * Brings the scan-finished callback onto the main thread, since the listener may be called
     * from the scanning thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Refreshable scanner;
    private PhotoAdapter adapter;
    private ExpandableListView listView;
    private View loadingView;
    private TextView emptyView;
    private Button cleanButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duplicate_photo_activity);
        listView = (ExpandableListView) findViewById(R.id.dp_list);
        loadingView = findViewById(R.id.dp_loading);
        emptyView = (TextView) findViewById(R.id.dp_empty);
        cleanButton = (Button) findViewById(R.id.dp_button);
        findViewById(R.id.dp_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setGroupIndicator(null);
        adapter = new PhotoAdapter();
        listView.setAdapter(adapter);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        // Called before any scan result exists, so the button starts disabled with the plain
        // label.
        refreshButton();

        scanner = new Refreshable(this);
        scanner.setScanListener(new Refreshable.ScanListener() {
            @Override
            public void onScanFinished() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onScanned();
                    }
                });
            }
        });
        scanner.start();
    }

    private void onScanned() {
        // A result that arrives after the screen has started to close is dropped.
        if (isFinishing()) {
            return;
        }
        // From here on, the adapter works on the scanner's group list.
        adapter.groups = scanner.getGroups();
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(adapter.groups.isEmpty() ? View.VISIBLE : View.GONE);
        refreshButton();
    }

    /**
     * Sums what each group has selected; the result is 0 when nothing is selected or before the
     * scan has returned.
     */
    private long selectedSize() {
        long size = 0;
        for (PhotoGroup group : adapter.groups) {
            size += group.getSelectedSize();
        }
        return size;
    }

    private void refreshButton() {
        long size = selectedSize();
        String text = getString(R.string.dp_delete);
        // Example: with 2.5 MB selected the label reads as the delete label followed by (2.5 MB);
        // with 0 the plain label shows and the button is off.
        if (size > 0) {
            text = text + " (" + Formatter.formatFileSize(this, size) + ")";
        }
        cleanButton.setText(text);
        cleanButton.setEnabled(size > 0);
    }

    private void confirmDelete() {
        // Ignores presses while a dialog or a delete is under way, and when nothing is selected.
        if (!mIsCleanBtnClickable || selectedSize() == 0) {
            return;
        }
        mIsCleanBtnClickable = false;
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.dp_confirm_title)
                .content(R.string.dp_confirm_message)
                .positiveText(R.string.dp_delete)
                .negativeText(android.R.string.cancel)
                .callback(new PhotoDialogCallback(this))
                .build();
        // Cancelling the dialog goes to PhotoCancelListener, not to the positive callback.
        dialog.setOnCancelListener(new PhotoCancelListener(this));
        dialog.show();
    }

    /**
     * Moves the selected photos to the photo recycle folder, drops their MediaStore rows and
     * removes them from the list; groups left with one photo go away.
     */
    void deletePhoto() {
        // The selected photos are collected first, because the list is edited before the
        // background thread gets to them.
        final ArrayList<PhotoItem> selected = new ArrayList<PhotoItem>();
        for (PhotoGroup group : adapter.groups) {
            for (PhotoItem photo : group.photos) {
                if (photo.isSelected()) {
                    selected.add(photo);
                }
            }
        }
        // Measured before the removal, since afterwards nothing would be selected.
        long size = selectedSize();
        // Walked from the end, so removing a photo or a group doesn't shift the ones not yet
        // visited.
        for (int g = adapter.groups.size() - 1; g >= 0; g--) {
            PhotoGroup group = adapter.groups.get(g);
            for (int i = group.photos.size() - 1; i >= 0; i--) {
                if (group.photos.get(i).isSelected()) {
                    group.removePhoto(i);
                }
            }
            // A group left with fewer than two photos has nothing to compare and is dropped. For
            // example, a group of 3 with 2 selected keeps 1 photo, so the group goes.
            if (group.photos.size() < 2) {
                adapter.groups.remove(g);
            } else {
                group.recalcCheckedRatio();
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.groups.isEmpty() ? View.VISIBLE : View.GONE);
        refreshButton();
        // The toast and the list change come before any file is touched.
        Toast.makeText(this, getString(R.string.dp_deleted, Formatter.formatFileSize(this, size)), Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (PhotoItem photo : selected) {
                    // Each photo gets its own try, so one failure doesn't stop the rest, and the
                    // MediaStore row is deleted only if the backup call returned without throwing.
                    try {
                        RecycleManager.backupToPhotoRecycle(photo.path);
                        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + " = ?", new String[]{photo.path});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        // The button works again as soon as the thread has started, not when the thread ends.
        mIsCleanBtnClickable = true;
    }

    /**
     * One header per group (date, count, size, a box for the whole group) and one row per photo.
     */
    class PhotoAdapter extends BaseExpandableListAdapter {
        /**
         * Replaced by the scanner's list in onScanned and edited in place by deletePhoto.
         */
        ArrayList<PhotoGroup> groups = new ArrayList<PhotoGroup>();

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).photos.size();
        }

        @Override
        public PhotoGroup getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public PhotoItem getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).photos.get(childPosition);
        }

        /**
         * Ids are plain positions, which is why hasStableIds returns false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows can't be selected; selection goes through the check boxes.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(DuplicatePhotoActivity.this).inflate(R.layout.duplicate_photo_group_item, parent, false);
            }
            final PhotoGroup group = getGroup(groupPosition);
            TextView title = (TextView) convertView.findViewById(R.id.dp_group_title);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.dp_group_check);
            title.setText(DateFormat.getDateFormat(DuplicatePhotoActivity.this).format(group.timestamp)
                    + " (" + group.photos.size() + ")  " + Formatter.formatFileSize(DuplicatePhotoActivity.this, group.totalSize));
            // Checked only when every photo in the group is selected; a partly selected group
            // shows unchecked.
            check.setChecked(group.getCheckedRatio() == 1.0F);
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the whole group, then redraws so the row boxes follow.
                    group.toggleChecked();
                    notifyDataSetChanged();
                    refreshButton();
                }
            });
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(DuplicatePhotoActivity.this).inflate(R.layout.duplicate_photo_child_item, parent, false);
            }
            final PhotoGroup group = getGroup(groupPosition);
            final PhotoItem photo = getChild(groupPosition, childPosition);
            ImageView image = (ImageView) convertView.findViewById(R.id.dp_child_image);
            TextView name = (TextView) convertView.findViewById(R.id.dp_child_name);
            TextView size = (TextView) convertView.findViewById(R.id.dp_child_size);
            CheckBox check = (CheckBox) convertView.findViewById(R.id.dp_child_check);
            // The reference photo's name is shown inside the dp_best label.
            name.setText(photo.reference ? getString(R.string.dp_best, photo.name) : photo.name);
            size.setText(Formatter.formatFileSize(DuplicatePhotoActivity.this, photo.size));
            // Thumbnails are loaded from the file and cropped to 96 by 96, with a placeholder
            // shown until they are ready.
            Picasso.with(DuplicatePhotoActivity.this).load(new File(photo.path)).resize(96, 96).centerCrop()
                    .placeholder(R.drawable.ic_picture).into(image);
            check.setChecked(photo.isSelected());
            // The listener is set on every bind, because a recycled view would otherwise act on
            // the photo it showed before.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photo.toggleSelected();
                    // The group ratio is recalculated so the header box matches the rows.
                    group.recalcCheckedRatio();
                    notifyDataSetChanged();
                    refreshButton();
                }
            });
            return convertView;
        }
    }
}
