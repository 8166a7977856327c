/*
 * Supplies list rows for a folder-usage view from a list of FileNodes. Each position gets a
 * FileHolder that is built lazily and cached by index, and each row shows an icon, the name, the
 * item count, the size and the share of a total size with a progress bar. The owner calls
 * clearCache then setNodes to load new data and setTotalSize to enable percentages. Turning
 * selection or scrolling mode off redraws the list, and so does any call to setSelectionMode.
 * Checked state lives on the cached holders, so selection methods see only cached positions.
 */
package com.velvatra.occupancy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvatra.R;

import base.util.PrefUtils;

import com.velvatra.ThumbnailLoader;
import com.velvatra.files.FileHolder;
import com.velvatra.iconicdroid.FileIconFactory;
import com.manager.loader.IconLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OccupancyAdapter extends BaseAdapter {
    /**
     * Replaced whole by setNodes; count mirrors its size at that moment.
     */
    private ArrayList<FileNode<String>> nodes = new ArrayList<FileNode<String>>();
    /**
     * Keyed by list position, not by file. Entries stay until clearCache, so new nodes set
     * without clearing would show old holders at the same indexes.
     */
    private HashMap<Integer, FileHolder> holders = new HashMap<Integer, FileHolder>();
    /**
     * Rounded percentage per position, filled on first draw and cleared by setTotalSize and
     * clearCache.
     */
    private HashMap<Integer, Double> percents = new HashMap<Integer, Double>();
    private int layoutRes = R.layout.item_occupancy;
    private LayoutInflater inflater;
    /**
     * -1 means no total: rows then get no percent text and the progress bar is left as it was.
     */
    private long totalSize = -1;
    private ThumbnailLoader thumbnailLoader;
    private Drawable folderIcon;
    private Context context;
    private int count = 0;
    /**
     * -1 keeps the row layout's own padding; any other value sets both sides to it and zeroes top
     * and bottom.
     */
    private int horizontalPadding = -1;
    private boolean selectMode = false;

    /**
     * While true, thumbnails are skipped; turning it off redraws so visible rows can load them.
     */
    private boolean scrolling = false;

    public OccupancyAdapter(Context context) {
        folderIcon = FileIconFactory.getFileIcon(context, "0");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.thumbnailLoader = new ThumbnailLoader(context);
    }

    public void setTotalSize(long totalSize){
        percents.clear();
        this.totalSize = totalSize;
    }

    public ArrayList<FileHolder> getSelectedFiles(){
        ArrayList<FileHolder> files = new ArrayList<FileHolder>();
        // Order follows HashMap iteration, not list position.
        for (Map.Entry<Integer, FileHolder> entry : holders.entrySet()) {
            FileHolder holder = entry.getValue();
            if(holder.checked){
                files.add(holder);
            }
        }
        return files;
    }

    /**
     * Only the holders change; the caller must redraw for rows to show it.
     */
    public void setAllSelected(boolean checked){
        for (Map.Entry<Integer, FileHolder> entry : holders.entrySet()) {
            FileHolder holder = entry.getValue();
            holder.checked = checked;
        }
    }

    protected View createView() {
        View convertView = inflater.inflate(layoutRes, null);
        ViewHolder holder = new ViewHolder();
        holder.container = convertView.findViewById(R.id.item_ll);
        holder.icon = (ImageView) convertView.findViewById(R.id.icon);
        holder.name = (TextView) convertView.findViewById(R.id.primary_info);
        holder.extraText = (TextView) convertView.findViewById(R.id.secondary_info);
        holder.firstLine = (TextView) convertView.findViewById(R.id.tertiary_info);
        holder.secondLine = (TextView) convertView.findViewById(R.id.fourth_info);
        holder.thirdLine = (TextView) convertView.findViewById(R.id.fifth_info);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.size_progress);
        holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_cb);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Object getItem(int index) {
        return getHolder(index);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // Row views are reused through the ViewHolder tag, so every field is set on each call and
        // nothing from a previous row can leak through.
        FileHolder holder = getHolder(index);
        View view = convertView == null ? createView() : convertView;
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.icon.setImageDrawable(holder.getFile().isDirectory() ? folderIcon : holder.getIcon());
        viewHolder.name.setText(holder.getName());

        viewHolder.extraText.setText(holder.getModifiedText(context));
        viewHolder.extraText.setVisibility(View.GONE);

        // The count is the number of direct children in the holder's FileNode.
        final String files = "" + holder.getUsage().children.size() + " "
                + context.getString(R.string.items);
        final String size = holder.getSizeText(context, false);
        String percentText = "";
        double percent = 0;
        // Example: a folder of 256 out of a total of 1024 gives 0.25, times 10000 is 2500, and
        // divided by 100 is 25.0, shown as "25.0%" with progress 25. A result of 0 keeps "0.00%".
        if(totalSize != -1){
            percentText = "0.00%";
            if(totalSize > 0){
                // The division runs once per position until the cache is cleared.
                if(percents.get(index) == null){
                    percent = (double) holder.getFolderSize() / (double) totalSize;
                    percent = Math.round(percent * 10000);
                    percent = percent / 100;
                    percents.put(index, percent);
                }
                percent = percents.get(index);
                if(percent != 0){
                    percentText = percent +"%";
                }
            }
            // The cast truncates, so 25.7 draws as 25.
            viewHolder.progressBar.setProgress((int)percent);
        }
        // View mode 0 changes the column layout for files only; folders always show count, size
        // and percent.
        boolean isCategory = PrefUtils.getViewMode(context) == 0;
        if(holder.getFile().isDirectory()) {
            viewHolder.firstLine.setText(files);
            viewHolder.secondLine.setText(size);
            viewHolder.thirdLine.setText(percentText);
        } else {
            if(isCategory) {
                viewHolder.firstLine.setText("");
                viewHolder.secondLine.setText(size);
                viewHolder.thirdLine.setText(percentText);
            } else {
                viewHolder.firstLine.setText(size);
                viewHolder.secondLine.setText(percentText);
                viewHolder.thirdLine.setText("");
            }
        }
        viewHolder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The current padding is read so it can be written back unchanged when no horizontal
        // padding is set.
        int btm = viewHolder.container.getPaddingBottom(),
                top = viewHolder.container.getPaddingTop(),
                right = viewHolder.container.getPaddingRight(),
                left = viewHolder.container.getPaddingLeft();
        if(selectMode){
            viewHolder.checkBox.setChecked(holder.checked);
            // In selection mode a checked row gets the selected color, and an unchecked one gets
            // the normal selector.
            viewHolder.container.setBackgroundDrawable(holder.checked ? IconLoader.getInstance().getDrawable(R.color.common_item_selected_color) : IconLoader.getInstance().getDrawable(R.drawable.common_item_selector));
        }else{
            viewHolder.container.setBackgroundDrawable(IconLoader.getInstance().getDrawable(R.drawable.common_item_selector));
        }

        if (horizontalPadding == -1)
            viewHolder.container.setPadding(left, top, right, btm);
        else
            viewHolder.container.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        // Theme colors and drawables are applied again on every bind, because reused views may
        // have been themed earlier.
        applyTheme(viewHolder);

        // Load Thumb Image
        if (shouldLoadThumbnail(holder) && (thumbnailLoader != null))
            thumbnailLoader.loadThumbnail(holder, viewHolder.icon);
        return view;
    }

    private void applyTheme(ViewHolder viewHolder) {
        // apply text color
        viewHolder.name.setTextColor(IconLoader.getInstance().getColor(R.color.tool_title));

        // apply checkbox's button drawable
        viewHolder.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(
                R.drawable.base_checkbox_selector));

        // apply progressbar's progress drawable
        viewHolder.progressBar.setProgressDrawable(IconLoader.getInstance().getDrawable(
                R.drawable.bg_progress_bar));
    }

    public boolean isSelectionMode() {
        return selectMode;
    }

    /**
     * Only a change to not scrolling redraws; starting to scroll just stops later thumbnail loads.
     */
    public void setScrolling(boolean scroll){
        scrolling = scroll;
        if(!scrolling){
            notifyDataSetChanged();
        }
    }

    public void setSelectionMode(boolean selectMode){
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Allows files only, never while scrolling, and excludes the video/mpeg mime type.
     */
    private boolean shouldLoadThumbnail(FileHolder holder) {
        if(scrolling)
            return false;
        File file = holder.getFile();
        return file.isFile() && !holder.getMimeType().equals("video/mpeg");
    }

    /**
     * Builds a holder at most once per position until clearCache, copying the node's size into its
     * folder size; an out-of-range position throws from nodes.get.
     */
    private FileHolder getHolder(int position) {
        if (holders.containsKey(position))
            return holders.get(position);
        FileNode<String> node = nodes.get(position);
        File file = new File(nodes.get(position).path);
        FileHolder holder = new FileHolder(file, context);
        holder.setUsage(node);
        holder.setFolderSize(node.size);
        holders.put(position, holder);
        return holder;
    }

    /**
     * Null is ignored and keeps the old nodes. Every holder is built up front so that selection
     * methods cover all rows. Holders cached for an earlier list stay unless clearCache ran first.
     */
    public void setNodes(final ArrayList<FileNode<String>> arr) {
        if (arr == null)
            return;
        this.nodes = arr;
        this.count = nodes.size();
        for (int i = 0; i < count; i++) {
            getHolder(i);
        }
    }

    /**
     * Clears holders, and with them all checked state, along with the cached percentages.
     */
    public void clearCache() {
        holders.clear();
        percents.clear();
    }

    /**
     * Child views of one row, stored as its tag by createView so getView can skip lookups.
     */
    public class ViewHolder {
        View container;
        ImageView icon;
        TextView name, extraText, firstLine, secondLine, thirdLine;
        ProgressBar progressBar;
        CheckBox checkBox;
    }
}
