/*
 * Backs an expandable list of duplicate-file groups, where each group is a FileGroup whose
 * children are FileItem entries, drawn through recycled view holders themed with IconLoader
 * colors. Each child row's click area carries an IntPair tag with its group and child positions
 * and shares one DetailsClickListener. DetailDialog shows one item's name, path and size, with a
 * button to open it in a file manager. The counting methods reset a field, walk every child with a
 * visitor object that is given this adapter, and return the field. removeChild drops a group once
 * it falls to one file, and select mode turns off thumbnail previews.
 */
package com.velvatra.duplicatefile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.CustomToast;
import base.util.DensityUtil;
import base.util.PrefUtils;
import base.util.format.FileSizeFormatter;
import base.util.format.StoragePathUtils;
import base.util.ui.listview.BaseGroupAdapter;
import base.util.ui.listview.ExpandableGroup;
import base.util.ui.listview.IntPair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.ThumbnailLoader;
import com.velvatra.duplicate.FileGroup;
import com.velvatra.duplicate.FileItem;
import com.velvatra.files.FileHolder;
import com.velvatra.iconicdroid.FileIconFactory;
import com.velvatra.util.FileUtils;
import com.velvatra.util.MimeTypeRegistry;
import com.iconics.view.IconicsImageView;
import com.manager.loader.IconLoader;

import app.analytics.EventLogger;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.iconicdroid.Toolbox;

import java.io.File;

public class DuplicateFileAdapter extends BaseGroupAdapter {
    /**
     * Reset to false at the start of every countDuplicates call, before the visitor walks the
     * children.
     */
    public boolean allSelected = false;
    /**
     * Zeroed by countDuplicates before its walk and returned as that call's result after it.
     */
    public int duplicateCount = 0;
    /**
     * One listener serves every child row; each click area gets it together with an IntPair tag
     * holding that row's group and child positions.
     */
    private View.OnClickListener clickListener = new DetailsClickListener(this);
    Context context;
    public ThumbnailLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * While true, canPreview returns false, so getChildView shows only the mime-type icon and
     * starts no thumbnail load.
     */
    private boolean selectMode = false;
    /**
     * Accumulator that getSelectedSize zeroes before its walk and returns afterwards.
     */
    long selectedSize = 0;
    String basePath;
    /**
     * Maps a file name to a mime type and a mime type to an icon for child rows.
     */
    private MimeTypeRegistry iconResolver;

    /**
     * Caches the group row's views so getGroupView looks them up once per inflated layout; the
     * theme is applied in the constructor, so recycled rows keep it without reapplying.
     */
    public class GroupViewHolder {
        public IconicsImageView arrowIcon;
        public LinearLayout container;
        public TextView countText;
        public View divider;
        public TextView titleText;

        public GroupViewHolder(View layout) {
            this.container = (LinearLayout) layout.findViewById(R.id.group_container);
            this.titleText = (TextView) layout.findViewById(R.id.title_text);
            this.arrowIcon = (IconicsImageView) layout.findViewById(R.id.arrow_icon);
            this.countText = (TextView) layout.findViewById(R.id.count_text);
            this.divider = layout.findViewById(R.id.divider);
            DuplicateFileAdapter.this.applyGroupTheme(this);
        }
    }

    /**
     * Every color and the background come from IconLoader, so all group rows take the loader's
     * current values when their holder is created.
     */
    private void applyGroupTheme(GroupViewHolder holder) {
        DensityUtil.setBackground(holder.container, IconLoader.getInstance().getDrawable(R.drawable.vc_duplicate_list_item_bkg));
        holder.divider.setBackgroundColor(IconLoader.getInstance().getColor(R.color.vc_list_divider_color));
        holder.titleText.setTextColor(IconLoader.getInstance().getColor(R.color.vc_duplicate_group_title_text_color));
        holder.countText.setTextColor(IconLoader.getInstance().getColor(R.color.vc_duplicate_group_version_text_color));
        holder.arrowIcon.setColor(IconLoader.getInstance().getColor(R.color.vc_group_arrow_icon_color));
    }

    /**
     * Caches the child row's views for reuse; like the group holder, it themes itself once at
     * construction.
     */
    private class ChildViewHolder {
        public LinearLayout checkArea;
        public CheckBox checkBox;
        public LinearLayout clickArea;
        public LinearLayout container;
        public ImageView icon;
        public TextView nameText;
        public TextView pathText;
        public TextView sizeText;
        public TextView dateText;

        public ChildViewHolder(View layout) {
            this.container = (LinearLayout) layout.findViewById(R.id.container);
            this.icon = (ImageView) layout.findViewById(R.id.file_icon);
            this.nameText = (TextView) layout.findViewById(R.id.file_name_text);
            this.sizeText = (TextView) layout.findViewById(R.id.file_size_text);
            this.pathText = (TextView) layout.findViewById(R.id.file_path_text);
            this.dateText = (TextView) layout.findViewById(R.id.file_date_text);
            this.checkBox = (CheckBox) layout.findViewById(R.id.check_box);
            this.checkArea = (LinearLayout) layout.findViewById(R.id.check_area);
            this.clickArea = (LinearLayout) layout.findViewById(R.id.click_area);
            DuplicateFileAdapter.this.applyChildTheme(this);
        }
    }

    /**
     * Only the container background, the name color and the checkbox drawable are set here; size,
     * path and date text keep their layout colors.
     */
    private void applyChildTheme(ChildViewHolder holder) {
        DensityUtil.setBackground(holder.container, IconLoader.getInstance().getDrawable(R.drawable.vc_duplicate_list_item_bkg));
        holder.nameText.setTextColor(IconLoader.getInstance().getColor(R.color.vc_duplicate_item_text_color));
        holder.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.vc_checkbox_normal));
    }

    /**
     * Built from a group and child position; constructing it is enough to show the dialog, because
     * the constructor calls bindDetails, which calls show. The positive button locates the file
     * and the negative one only logs an event.
     */
    class DetailDialog extends MaterialDialog.ButtonCallback {
        private FileItem child;
        private MaterialDialog dialog;

        DetailDialog(int groupPosition, int childPosition) {
            // The item is captured once, so later removals from the adapter do not change which
            // file the dialog shows or locates.
            this.child = (FileItem) DuplicateFileAdapter.this.getChild(groupPosition, childPosition);
            MaterialDialog.Builder builder = new MaterialDialog.Builder(DuplicateFileAdapter.this.context);
            builder.customView(R.layout.dialog_file_details, true);
            builder.positiveText(R.string.path_str_2);
            builder.negativeText(R.string.str_ok);
            builder.callback(this);
            this.dialog = builder.build();
            bindDetails();
        }

        /**
         * Any failure leaves the dialog unshown: show is the last step inside the try, a null
         * custom view skips it, and every Throwable is swallowed.
         */
        private void bindDetails() {
            try {
                View view = this.dialog.getCustomView();
                if (view != null) {
                    TextView fileName = (TextView) view.findViewById(R.id.file_name);
                    TextView filePath = (TextView) view.findViewById(R.id.file_path);
                    TextView fileSize = (TextView) view.findViewById(R.id.file_size);
                    fileName.setText(this.child.fileName);
                    String textFileSize = Formatter.formatFileSize(DuplicateFileAdapter.this.context, this.child.size);
                    filePath.setText(String.format(DuplicateFileAdapter.this.context.getString(R.string.file_path), this.child.path));
                    // Only the formatted size is wrapped in a font tag with the IconLoader color
                    // and parsed by Html.fromHtml, so just that part of the string takes the tint
                    // while setTextColor below sets the rest.
                    String textSize2 = "<font color=" + IconLoader.getInstance().getColor(R.color.vc_file_details_text_color) + ">" + textFileSize + "</font>";
                    fileSize.setText(Html.fromHtml(String.format(DuplicateFileAdapter.this.context.getString(R.string.file_size), textSize2)));
                    fileName.setTextColor(IconLoader.getInstance().getColor(R.color.vc_file_details_name_text_color));
                    filePath.setTextColor(IconLoader.getInstance().getColor(R.color.vc_file_details_path_text_color));
                    fileSize.setTextColor(IconLoader.getInstance().getColor(R.color.vc_file_details_path_text_color));
                    this.dialog.show();
                }
            } catch (Throwable th) {
            }
        }

        @Override
        public void onNegative(MaterialDialog dialog1) {
            EventLogger.logEvent(DuplicateFileAdapter.this.context, "v8_duplicate_files_viewdetails_cancel");
        }

        @Override
        public void onPositive(MaterialDialog dialog1) {
            EventLogger.logEvent(DuplicateFileAdapter.this.context, "v8_duplicate_files_viewdetails_locate");
            // The item's own path is checked and, if it exists, handed to the file manager along
            // with its name.
            File parent = new File(this.child.path);
            if (parent.exists()) {
                FileUtils.startFileManager(DuplicateFileAdapter.this.context, parent, parent.getName());
                // Recorded only after the launch call; the early return keeps the toast for the
                // missing-file case.
                PrefUtils.recordLocate(DuplicateFileAdapter.this.context);
                return;
            }
            // Reached when nothing exists at the item's path any more, for example after it was
            // deleted elsewhere.
            CustomToast.makeToast(DuplicateFileAdapter.this.context, DuplicateFileAdapter.this.context.getString(R.string.duplicate_file_detail_hint), 0).show();
        }
    }


    /**
     * Previews are skipped in select mode and for files whose mime type is video/mpeg; every other
     * type, including non-media files, goes to the thumbnail loader.
     */
    private boolean canPreview(String path) {
        return !this.selectMode && !FileUtils.getMimeType(path).equals("video/mpeg");
    }

    /**
     * Sums the size of every child in every group, selected or not. Example: groups of sizes {100,
     * 100} and {50, 50, 50} give 350.
     */
    public long getTotalSize() {
        long totalSize = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            FileGroup fileGroup = (FileGroup) getGroup(group);
            for (int child = 0; child < fileGroup.getChildCount(); child++) {
                totalSize += ((FileItem) fileGroup.getChild(child)).size;
            }
        }
        return totalSize;
    }

    /**
     * The thumbnail loader, storage path and mime registry are resolved once per adapter, so
     * binding rows repeats none of these lookups.
     */
    public DuplicateFileAdapter(Context context2) {
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
        this.imageLoader = new ThumbnailLoader(context2);
        this.basePath = StoragePathUtils.getStoragePath(context2, true);
        this.iconResolver = MimeTypeRegistry.getInstance(context2);
    }

    /**
     * Resets duplicateCount and allSelected, then lets a SelectedCountCounter visit every child;
     * the result is whatever duplicateCount holds after that walk.
     */
    public int countDuplicates() {
        this.duplicateCount = 0;
        this.allSelected = false;
        forEachChild(new SelectedCountCounter(this));
        return this.duplicateCount;
    }

    /**
     * Same pattern as countDuplicates: zero the field, walk every child with a
     * SelectedSizeCounter, return the field.
     */
    public long getSelectedSize() {
        this.selectedSize = 0;
        forEachChild(new SelectedSizeCounter(this));
        return this.selectedSize;
    }

    /**
     * Reuses convertView when given and reads its holder from the tag, or else inflates and tags a
     * new row. Text, checkbox state, click tag and icon are all rebound on every call, so a
     * recycled row never keeps the previous item's values.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        View childView = convertView;
        if (childView == null) {
            childView = this.inflater.inflate(R.layout.duplicate_file_item, null);
            viewHolder = new ChildViewHolder(childView);
            childView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) childView.getTag();
        }
        FileItem child = (FileItem) getChild(groupPosition, childPosition);
        viewHolder.nameText.setText(child.fileName);
        // HH gives a 24-hour hour, shown together with the am/pm marker.
        viewHolder.dateText.setText(FileSizeFormatter.formatDate(child.lastModified, new String("MM/dd/yyyy HH:mm a")));
        viewHolder.sizeText.setText(FileSizeFormatter.formatSize(this.context, child.size));
        viewHolder.pathText.setText(child.path);
        // Mirrors the item's selected flag, the same flag isChildChecked reads.
        viewHolder.checkBox.setChecked(child.selected);
        viewHolder.clickArea.setTag(new IntPair(groupPosition, childPosition));
        viewHolder.clickArea.setOnClickListener(this.clickListener);
        String mimeType = this.iconResolver.getMimeType(child.fileName);
        Drawable icon = this.iconResolver.getIcon(mimeType);
        // Falls back to a generic icon from FileIconFactory when the registry has none for this
        // mime type.
        if (icon == null) {
            icon = FileIconFactory.getFileIcon(this.context, "1");
        }
        viewHolder.icon.setImageDrawable(icon);
        // The icon is set before the load, so the row has one even if loading fails: an
        // OutOfMemoryError is swallowed and other exceptions are only printed.
        try {
            if (canPreview(child.fileName) && imageLoader != null) {
                imageLoader.loadThumbnail(new FileHolder(new File(child.path), context), viewHolder.icon);
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return childView;
    }

    /**
     * ChildCheckListener uses this flag to decide which items the delete task removes.
     */
    public boolean isChildChecked(int groupPosition, int childPosition) {
        return ((FileItem) getChild(groupPosition, childPosition)).selected;
    }

    /**
     * Reuses or inflates the group row the same way getChildView does for items.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        View groupView = convertView;
        if (groupView == null) {
            groupView = this.inflater.inflate(R.layout.duplicate_file_group_item, null);
            viewHolder = new GroupViewHolder(groupView);
            groupView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) groupView.getTag();
        }
        FileGroup fileGroup2 = (FileGroup) getGroup(groupPosition);
        int count = fileGroup2.getChildCount();
        // The title size is the child count times the first child's getId() value, e.g. 3 children
        // with 2048 give 6144 before formatting. getChild(0) needs a non-empty group, and
        // removeChild drops groups that fall to one file or fewer.
        String size = Formatter.formatFileSize(this.context, ((long) count) * fileGroup2.getChild(0).getId());
        viewHolder.titleText.setText(this.context.getString(R.string.duplicate_version_file_size, new Object[]{size}));
        viewHolder.countText.setText(this.context.getString(R.string.duplicate_version, new Object[]{"" + count}));
        // The arrow points up when the group's selected flag is set and down otherwise.
        viewHolder.arrowIcon.setIcon(fileGroup2.selected ? Toolbox.Icon.AIO_ICON_BUTTON_UP : Toolbox.Icon.AIO_ICON_BUTTON_DOWN);
        viewHolder.arrowIcon.setSelected(fileGroup2.selected);
        // The divider is hidden (GONE) for the first group and shown (VISIBLE) for the rest, so no
        // line is drawn above the top row.
        if (groupPosition == 0) {
            viewHolder.divider.setVisibility(8);
        } else {
            viewHolder.divider.setVisibility(0);
        }
        return groupView;
    }

    /**
     * The public imageLoader field can be reassigned, so both pause and resume check it for null.
     */
    public void pauseImageLoading() {
        if (this.imageLoader != null) {
            this.imageLoader.pauseLoading();
        }
    }

    public void resumeImageLoading() {
        if (this.imageLoader != null) {
            this.imageLoader.resumeLoading();
        }
    }

    /**
     * Only leaving select mode triggers a refresh, so the rows that are rebound can start
     * thumbnail loads again; entering it takes effect at the next bind.
     */
    public void setSelectMode(boolean isInSelectMode) {
        this.selectMode = isInSelectMode;
        if (!isInSelectMode) {
            notifyDataSetChanged();
        }
    }

    /**
     * Removes one item and refreshes the list, then removes the whole group if it has one file or
     * none left. Any exception is printed and not rethrown.
     */
    @Override
    public void removeChild(int groupPosition, int childPosition) {
        try {
            ExpandableGroup fileGroup = getGroup(groupPosition);
            fileGroup.removeChild(childPosition);
            notifyDataSetChanged();
            // a group with a single file left has no duplicates anymore
            if (fileGroup.getChildCount() <= 1) {
                removeGroup(groupPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
