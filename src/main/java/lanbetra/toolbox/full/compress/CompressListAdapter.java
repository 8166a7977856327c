/*
 * Backs an expandable list in which each group is a folder of images and each child row is a grid
 * of four or eight cells. getChildrenCount turns a group's item count into a row count.
 * getChildView maps each row back to a slice of the flat item list and binds it to the cells. The
 * group header shows a tri-state check box whose clicks go to ItemToggleListener. Cell clicks go
 * to ItemSelectListener and FileOpenListener, which read this adapter's fields directly.
 * getSelectedItems and getTotalSize walk the same groups list to gather what is checked.
 */
package lanbetra.toolbox.full.compress;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.DensityUtil;
import base.util.PrefUtils;

import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.compress.entity.CmpGridItem;
import lanbetra.toolbox.full.compress.entity.CmpItem;
import lanbetra.toolbox.full.compress.entity.ImageGroup;
import lanbetra.toolbox.full.compress.entity.MediaItem;

import java.util.ArrayList;
import java.util.Collections;

public class CompressListAdapter extends BaseExpandableListAdapter {

    Context context;
    Runnable refreshCallback;
    /**
     * This list is shared with the click listeners and replaced wholesale by setGroups. The
     * positions stored in view tags index into it as it stands after sorting.
     */
    ArrayList<ImageGroup> groups = new ArrayList();
    private LayoutInflater inflater;
    private View.OnClickListener itemSelectListener = new ItemSelectListener(this);
    private View.OnClickListener groupCheckListener = new ItemToggleListener(this);
    private View.OnClickListener fileOpenListener = new FileOpenListener(this);
    /**
     * These three fields are static, so every instance shares them, and the most recently
     * constructed adapter sets them for all.
     */
    static int columnCount = 4;
    /**
     * This is the gap between cells in pixels, taken from 1.3 dp in the constructor.
     */
    private static int itemWidth = 0;
    private static boolean isWideLayout = false;


    public CompressListAdapter(Context context, Runnable refreshCallback) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemWidth = DensityUtil.dipToPx(context, 1.3f);
        // Orientation preference 0 selects the wide layout, which has 8 columns per row. Any other
        // value gives 4.
        isWideLayout = PrefUtils.getScreenOrientation(context) == 0;
        columnCount = isWideLayout ? 8 : 4;
        this.refreshCallback = refreshCallback;
    }

    /**
     * Groups are ordered by name using the default locale's Collator, and the list is then
     * redrawn.
     */
    public void sortGroups() {
        Collections.sort(groups, new NameComparator(this));
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Unlike getChildView, childPosition is used here as a flat index into the group's items, not
     * as a row. Out-of-range positions return null instead of throwing.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groups.size() > groupPosition && groups.get(groupPosition).items.size() > childPosition)
            return groups.get(groupPosition).items.get(childPosition);
        else
            return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * This is the ceiling of item count over columns. For example, 10 items in 4 columns gives 10
     * / 4 = 2 full rows plus 1 for the remainder, which makes 3 rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int size = groups.get(groupPosition).items.size();
        if (size % columnCount == 0)
            return size / columnCount;
        else
            return (size / columnCount) + 1;
    }

    /**
     * The holder is built once per inflated view and reused through the view tag. The wide layout
     * takes cells 0 to 7, while the narrow layout takes cells 1 to 4 into slots 0 to 3. Any
     * exception during binding is printed, and the view is still returned with its background set.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        try {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.imgcmp_compress_list_child_item_with_margin, null);
                childViewHolder = new ChildViewHolder();
                if (isWideLayout) {
                    childViewHolder.items[0] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_0);
                    childViewHolder.items[1] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_1);
                    childViewHolder.items[2] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_2);
                    childViewHolder.items[3] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_3);
                    childViewHolder.items[4] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_4);
                    childViewHolder.items[5] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_5);
                    childViewHolder.items[6] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_6);
                    childViewHolder.items[7] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_7);
                } else {
                    childViewHolder.items[0] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_1);
                    childViewHolder.items[1] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_2);
                    childViewHolder.items[2] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_3);
                    childViewHolder.items[3] = (CmpGridItem) convertView.findViewById(R.id.cmp_list_child_item_4);
                }
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // cell width: parent width minus the gaps, split over the columns
            int width;
            // The wide layout has 9 gaps around 8 cells, and the narrow one has 5 gaps around 4.
            // For example, a 720 px parent with 4 px gaps in narrow mode gives (720 - 20) / 4 =
            // 175 px per cell.
            if (isWideLayout)
                width = (int) ((parent.getMeasuredWidth() - 9 * itemWidth) / 8.0f);
            else
                width = (int) ((parent.getMeasuredWidth() - 5 * itemWidth) / 4.0f);
            ArrayList<MediaItem> elements = groups.get(groupPosition).items;
            if (isWideLayout) {
                // Rows below size / columnCount are full. For example, with 10 items and 4
                // columns, rows 0 and 1 bind items 0 to 7 and row 2 falls to the partial branch.
                if (childPosition < elements.size() / columnCount) {
                    childViewHolder.items[0].bind(elements.get(columnCount * childPosition + 0), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 0);
                    childViewHolder.items[1].bind(elements.get(columnCount * childPosition + 1), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 1);
                    childViewHolder.items[2].bind(elements.get(columnCount * childPosition + 2), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 2);
                    childViewHolder.items[3].bind(elements.get(columnCount * childPosition + 3), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 3);
                    childViewHolder.items[4].bind(elements.get(columnCount * childPosition + 4), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 4);
                    childViewHolder.items[5].bind(elements.get(columnCount * childPosition + 5), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 5);
                    childViewHolder.items[6].bind(elements.get(columnCount * childPosition + 6), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 6);
                    childViewHolder.items[7].bind(elements.get(columnCount * childPosition + 7), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 7);

                    for (int i = 0; i < columnCount; i++)
                        childViewHolder.items[i].setVisibility(View.VISIBLE);
                } else {
                    // The last partial row holds size % columnCount items, which is 2 in the
                    // example above, bound from index columnCount * row. The unused cells are set
                    // to GONE so that stale cells from a reused view do not show. A remainder of 0
                    // never reaches this branch, because getChildrenCount then adds no extra row.
                    int actualSize = elements.size() % columnCount;
                    for (int i = 0; i < actualSize; i++)
                        childViewHolder.items[i].bind(elements.get(columnCount * childPosition + i), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, i);

                    for (int i = 0; i < columnCount; i++) {
                        if (i < actualSize)
                            childViewHolder.items[i].setVisibility(View.VISIBLE);
                        else
                            childViewHolder.items[i].setVisibility(View.GONE);
                    }
                }
            } else {
                if (childPosition < elements.size() / columnCount) {
                    childViewHolder.items[0].bind(elements.get(columnCount * childPosition + 0), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 0);
                    childViewHolder.items[1].bind(elements.get(columnCount * childPosition + 1), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 1);
                    childViewHolder.items[2].bind(elements.get(columnCount * childPosition + 2), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 2);
                    childViewHolder.items[3].bind(elements.get(columnCount * childPosition + 3), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, 3);

                    for (int i = 0; i < columnCount; i++)
                        childViewHolder.items[i].setVisibility(View.VISIBLE);
                } else {
                    int actualSize = elements.size() % columnCount;
                    for (int i = 0; i < actualSize; i++)
                        childViewHolder.items[i].bind(elements.get(columnCount * childPosition + i), itemSelectListener, fileOpenListener, width, groupPosition, childPosition, i);

                    for (int i = 0; i < columnCount; i++) {
                        if (i < actualSize)
                            childViewHolder.items[i].setVisibility(View.VISIBLE);
                        else
                            childViewHolder.items[i].setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The background is applied on every call, whether the view was newly inflated or reused,
        // so it is re-read from IconLoader each time.
        DensityUtil.setBackground(convertView, IconLoader.getInstance().getDrawable(R.drawable.base_list_item_bg));
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        try {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.imgcmp_compress_list_group_item, null);
                groupViewHolder = new GroupViewHolder(convertView);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }

            // Theme colours are reapplied on every bind, not only at inflation.
            applyTheme(groupViewHolder);

            ImageGroup group = (ImageGroup) getGroup(groupPosition);
            String stats = String.format(context.getString(R.string.mb0033), Formatter.formatFileSize(context, group.getTotalSize()));
            String name = group.name;
            // Names longer than 6 characters are cut to their first 6. The item count is appended
            // in brackets.
            name = (name.length() > 6) ? (name.substring(0, 6)) : name;
            groupViewHolder.titleText.setText(name + " (" + group.items.size() + ")");
            groupViewHolder.sizeText.setText(stats);
            groupViewHolder.arrow.setText(group.expanded ? "{AIO_ICON_BUTTON_UP}" : "{AIO_ICON_BUTTON_DOWN}");
            groupViewHolder.arrow.setSelected(group.expanded);
            // The group position in the tag is how ItemToggleListener finds which group to toggle.
            groupViewHolder.checkBox.setTag(Integer.valueOf(groupPosition));
            // Progress 1 shows checked, and 0 shows unchecked. Any other value shows unchecked
            // with the selected state, which serves as the partial mark. Groups without an
            // unlocked item hide the box with INVISIBLE, so the header layout keeps its space.
            if (group.hasUnlockedItem()) {
                if (group.getProgress() == 1) {
                    groupViewHolder.checkBox.setChecked(true);
                    groupViewHolder.checkBox.setSelected(false);
                } else if (group.getProgress() == 0) {
                    groupViewHolder.checkBox.setChecked(false);
                    groupViewHolder.checkBox.setSelected(false);
                } else {
                    groupViewHolder.checkBox.setChecked(false);
                    groupViewHolder.checkBox.setSelected(true);
                }
                groupViewHolder.checkBox.setOnClickListener(groupCheckListener);
                groupViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.checkBox.setVisibility(View.INVISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows themselves are not selectable. Clicks are handled by the listeners attached to each
        // cell.
        return false;
    }

    /**
     * Each entry records the group index and the item's flat index within that group, not its row.
     * If an exception occurs, the entries gathered before it are returned.
     */
    public ArrayList<CmpItem> getSelectedItems() {
        ArrayList<CmpItem> selectedItems = new ArrayList<>();
        try {
            for (int groupPos = 0, count = groups.size(); groupPos < count; groupPos++) {
                ImageGroup group = groups.get(groupPos);
                for (int childPos = 0, itemsCount = group.items.size(); childPos < itemsCount; childPos++) {
                    MediaItem item = group.items.get(childPos);
                    if (item.isSelected())
                        selectedItems.add(new CmpItem(groupPos, childPos, item.getPath(), null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedItems;
    }

    /**
     * The sum covers only each group's selected size, not every item.
     */
    public long getTotalSize() {
        long size = 0;
        try {
            for (int groupPos = 0, count = groups.size(); groupPos < count; groupPos++) {
                ImageGroup group = groups.get(groupPos);
                size += group.getSelectedSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * The list is sorted right after assignment, so positions tagged on views refer to the sorted
     * order.
     */
    public void setGroups(ArrayList<ImageGroup> groups) {
        this.groups = groups;
        sortGroups();
    }

    public class GroupViewHolder {
        public RelativeLayout container;
        public TextView arrow;
        public TextView titleText;
        public TextView sizeText;
        public CheckBox checkBox;
        public View divider;

        public GroupViewHolder(View convertView) {
            arrow = (TextView) convertView.findViewById(R.id.group_arrow);
            titleText = (TextView) convertView.findViewById(R.id.group_title);
            sizeText = (TextView) convertView.findViewById(R.id.group_size);
            checkBox = (CheckBox) convertView.findViewById(R.id.group_check);
            container = (RelativeLayout) convertView.findViewById(R.id.group_content);
            divider = convertView.findViewById(R.id.group_divider);
        }
    }

    /**
     * There are always 8 slots. The narrow layout fills and uses only the first 4.
     */
    private class ChildViewHolder {
        public CmpGridItem[] items = new CmpGridItem[8];
    }

    /**
     * Every colour and drawable is fetched from IconLoader, so theme changes show up on the next
     * bind.
     */
    private void applyTheme(GroupViewHolder group){
        DensityUtil.setBackground(group.container,IconLoader.getInstance().getDrawable(R.drawable.base_list_item_bg));
        group.divider.setBackgroundColor(IconLoader.getInstance().getColor(R.color.base_list_line_color));
        group.checkBox.setButtonDrawable(IconLoader.getInstance().getDrawable(R.drawable.base_checkbox_bg));

        group.titleText.setTextColor(IconLoader.getInstance().getColor(R.color.base_bg_divider_color));
        group.sizeText.setTextColor(IconLoader.getInstance().getColor(R.color.base_bg_divider_color));
        group.arrow.setTextColor(IconLoader.getInstance().getColor(R.color.base_bg_color));
    }
}
