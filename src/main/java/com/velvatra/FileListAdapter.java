/*
 * Backs a list of FileHolder rows, binding each row's icon, name and modified text, plus a
 * child-item count for directories or a size for files. Selection state lives in each FileHolder's
 * checked flag, so the adapter's selection mode only decides whether checkboxes and checked
 * backgrounds show, and getSelectedItems reads the flags back. Child counts are listed from disk
 * once per File and cached until clearChildCounts. Thumbnails are handed to a ThumbnailLoader that
 * callers pause and resume around scrolling.
 */
package com.velvatra;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvatra.R;

import com.velvatra.files.FileHolder;
import com.velvatra.view.FileItemViews;
import com.manager.loader.IconLoader;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileListAdapter extends BaseAdapter implements SelectableItems {

    private List<FileHolder> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * While true, getView requests no thumbnails; setting it back to false redraws the list so
     * visible rows request them again.
     */
    private boolean thumbnailsSuspended;
    private int layoutResId;
    private boolean selectionMode = false;
    /**
     * Entry counts per File, filled lazily by getView and stale until clearChildCounts is called.
     */
    private HashMap<File, Integer> childCounts;
    public ThumbnailLoader thumbnailLoader;
    /**
     * Outside selection mode, the row whose file name equals this gets the selected background;
     * findHighlightedPosition matches the same name.
     */
    private String highlightedName;
    private boolean onlyDirectories = false;
    private boolean compactMode = false;
    /**
     * -1 keeps the row layout's own padding; any other value replaces the left and right padding
     * and zeroes top and bottom.
     */
    private int horizontalPadding = -1;
    private DirectoryFilter directoryFilter;

    public FileListAdapter(List<FileHolder> files, Context ctx) {
        this.thumbnailsSuspended = false;
        this.layoutResId = R.layout.item_file_list;
        this.items = files;
        this.inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
        this.context = ctx;
        this.childCounts = new HashMap<File, Integer>();
        this.thumbnailLoader = new ThumbnailLoader(ctx);
        this.directoryFilter = new DirectoryFilter();
    }

    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
    }

    public void setThumbnailsSuspended(boolean suspended) {
        // Only un-suspending redraws; suspending just stops later getView calls from requesting
        // thumbnails.
        this.thumbnailsSuspended = suspended;
        if (!suspended) {
            notifyDataSetChanged();
        }
    }

    public void setSelectionMode(boolean enabled) {
        this.selectionMode = enabled;
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * Changes only the checked flags; callers must notify the adapter themselves for rows to
     * redraw.
     */
    public void setAllSelected(boolean selected) {
        for (FileHolder fileHolder : this.items) {
            fileHolder.checked = selected;
        }
    }

    public void resumeThumbnails() {
        ThumbnailLoader loader = this.thumbnailLoader;
        if (loader != null) {
            loader.resumeLoading();
        }
    }

    public void pauseThumbnails() {
        ThumbnailLoader loader = this.thumbnailLoader;
        if (loader != null) {
            loader.pauseLoading();
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileHolder holder = this.items.get(position);
        // Recycled rows carry the FileItemViews that createView stored as their tag, so every
        // field is rebound below.
        View itemView = convertView != null ? convertView : createView();
        FileItemViews views = (FileItemViews) itemView.getTag();
        File file = holder.getFile();

        views.iconView.setImageDrawable(holder.getIcon());
        views.nameText.setText(holder.getName());
        views.sizeText.setText(holder.getModifiedText(this.context));
        views.checkBox.setVisibility(this.selectionMode ? View.VISIBLE : View.GONE);

        // Padding is read before the background changes, because setting a background drawable can
        // replace a view's padding with the drawable's; it is reapplied below.
        int bottomPad = views.contentLayout.getPaddingBottom();
        int topPad = views.contentLayout.getPaddingTop();
        int rightPad = views.contentLayout.getPaddingRight();
        int leftPad = views.contentLayout.getPaddingLeft();

        // In selection mode the background shows the checked state; otherwise only the highlighted
        // name gets the selected color.
        if (this.selectionMode) {
            views.checkBox.setChecked(holder.checked);
            views.contentLayout.setBackgroundDrawable(holder.checked
                    ? IconLoader.getInstance().getDrawable(R.color.common_item_selected_color)
                    : IconLoader.getInstance().getDrawable(R.drawable.common_item_selector));
        } else if (!TextUtils.isEmpty(this.highlightedName) && this.highlightedName.equals(file.getName())) {
            views.contentLayout.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.color.common_item_selected_color));
        } else {
            views.contentLayout.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.drawable.common_item_selector));
        }

        if (this.horizontalPadding == -1) {
            views.contentLayout.setPadding(leftPad, topPad, rightPad, bottomPad);
        } else {
            int pad = this.horizontalPadding;
            views.contentLayout.setPadding(pad, 0, pad, 0);
        }

        applyTheme(views);
        String childCount;
        // The first bind of a File lists its children once and caches the count, counting only
        // subdirectories when onlyDirectories is set. A null listing, as for a plain file or an
        // unreadable folder, is cached as 0.
        if (!this.childCounts.containsKey(file)) {
            String[] files = file.list(this.onlyDirectories ? this.directoryFilter : null);
            if (files != null) {
                this.childCounts.put(file, files.length);
                // Directories show the count followed by the items string; files show their size
                // text whatever count was cached.
                childCount = file.isDirectory()
                    ? files.length + " " + this.context.getString(R.string.items)
                    : holder.getSizeText(this.context, false);
            } else {
                this.childCounts.put(file, 0);
                childCount = file.isDirectory()
                    ? "0 " + this.context.getString(R.string.items)
                    : holder.getSizeText(this.context, false);
            }
        } else {
            childCount = file.isDirectory()
                ? String.valueOf(this.childCounts.get(file)) + " " + this.context.getString(R.string.items)
                : holder.getSizeText(this.context, false);
        }
        views.dateText.setText(childCount);

        // Thumbnail failures, OutOfMemoryError included, are swallowed, so the row keeps the icon
        // set above.
        if (canShowThumbnail(holder)) {
            try {
                ThumbnailLoader loader = this.thumbnailLoader;
                if (loader != null) {
                    loader.loadThumbnail(holder, views.iconView);
                }
            } catch (OutOfMemoryError oom) {
            } catch (Exception err) {}
        }
        return itemView;
    }

    public void setOnlyDirectories(boolean enabled) {
        this.onlyDirectories = enabled;
    }

    public void setCompactMode(boolean enabled) {
        this.compactMode = enabled;
    }

    @Override
    public ArrayList<FileHolder> getSelectedItems() {
        ArrayList<FileHolder> selected = new ArrayList<FileHolder>();
        for (FileHolder holder : this.items) {
            if (holder.checked) {
                selected.add(holder);
            }
        }
        return selected;
    }

    /**
     * Call after directory contents change so counts are listed again on the next bind.
     */
    public void clearChildCounts() {
        this.childCounts.clear();
    }

    /**
     * Returns the first row whose name equals highlightedName, or -1 when no name is set or none
     * matches.
     */
    public int findHighlightedPosition() {
        for (int i = 0; i < getCount(); i++) {
            FileHolder holder = (FileHolder) getItem(i);
            if (!TextUtils.isEmpty(this.highlightedName) && this.highlightedName.equals(holder.getName())) {
                return i;
            }
        }
        return -1;
    }

    protected View createView() {
        View rootView = this.inflater.inflate(this.layoutResId, null);
        // The view holder is stored as the root's tag, which getView casts back on every bind.
        FileItemViews views = new FileItemViews();
        views.contentLayout = (LinearLayout) rootView.findViewById(R.id.item_ll);
        views.iconView = (ImageView) rootView.findViewById(R.id.icon);
        views.nameText = (TextView) rootView.findViewById(R.id.primary_info);
        views.sizeText = (TextView) rootView.findViewById(R.id.secondary_info);
        views.dateText = (TextView) rootView.findViewById(R.id.tertiary_info);
        views.checkBox = (CheckBox) rootView.findViewById(R.id.checkbox_cb);
        rootView.setTag(views);
        return rootView;
    }

    private void applyTheme(FileItemViews views) {
        // Text color and checkbox drawable are fetched from IconLoader on every bind, so recycled
        // rows follow whatever it currently returns.
        views.nameText.setTextColor(IconLoader.getInstance().getColor(R.color.tool_title));
        views.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.base_checkbox_selector));
    }

    private boolean canShowThumbnail(FileHolder holder) {
        // Only regular files qualify, and files whose MIME type is video/mpeg are excluded.
        return !this.thumbnailsSuspended && holder.getFile().isFile() && !holder.getMimeType().equals("video/mpeg");
    }

    public void setHighlightedName(String name) {
        this.highlightedName = name;
    }

    /**
     * Used for the child listing when onlyDirectories is set; each child is tested with
     * isDirectory.
     */
    private class DirectoryFilter implements FilenameFilter {
        @Override
        public boolean accept(File folder, String fileName) {
            return new File(folder, fileName).isDirectory();
        }
    }
}
