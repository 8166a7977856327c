/*
 * Backs an expandable list in which each group has exactly one child row, a four-column grid of
 * that group's apps drawn by an AppGridAdapter. The group header shows the app count and an arrow
 * for the expanded state. Tapping a grid cell toggles that app's enabled flag, and
 * countSelectedChildren reads those flags back from group 0. Children are added and removed by
 * position, and a group is dropped once its last child is removed.
 */
package com.cyraren.applocker.battery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.iconics.view.IconicsImageView;
import com.cyraren.applocker.R;
import com.cyraren.applocker.core.AppProcessInfo;

import lanbetra.toolbox.full.iconicdroid.Toolbox;

import java.util.List;

public class BatteryGroupAdapter extends BaseExpandableListAdapter
  implements AdapterView.OnItemClickListener
{
  private Context context;
  private List<AppGroup> groups;
  
  public BatteryGroupAdapter(Context context, List<AppGroup> groups)
  {
    this.context = context;
    this.groups = groups;
  }
  
  /**
   * Appends to the group's live list, which the grid adapter of that group's child row also reads,
   * then refreshes the list.
   */
  public void addChild(int groupPosition, AppProcessInfo info)
  {
    this.groups.get(groupPosition).getChildren().add(info);
    notifyDataSetChanged();
  }
  
  /**
   * Unlike the other mutators this does not call notifyDataSetChanged, so the new group appears on
   * the next notifying call, such as addChild.
   */
  public void addGroup(AppGroup group)
  {
    this.groups.add(group);
  }
  
  /**
   * Counts only the apps in group 0 whose enabled flag is set, so at least one group must exist.
   * Example: three apps with two enabled give 2.
   */
  public int countSelectedChildren()
  {
    int i = 0;
    for (AppProcessInfo info : this.groups.get(0).getChildren())
    {
      if (info.isEnabled()) {
        i++;
      }
    }
    return i;
  }
  
  public void clearGroups()
  {
    this.groups.clear();
    notifyDataSetChanged();
  }
  
  @Override
  public AppProcessInfo getChild(int groupPosition, int childPosition)
  {
    return (AppProcessInfo)this.groups.get(groupPosition).getChildren().get(childPosition);
  }
  
  @Override
  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }
  
  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
      BatteryGroupAdapter.ChildViewHolder holder;
      if (convertView == null)
      {
          holder = new BatteryGroupAdapter.ChildViewHolder();
          convertView = View.inflate(context, R.layout.battery_activity_child_view, null);
          holder.gridView = ((GridView)convertView.findViewById(R.id.grid));
          // Four columns are fixed here, so a group of 9 apps fills three rows: 4, 4 and 1.
          holder.gridView.setNumColumns(4);
          // This adapter handles the clicks of every grid, so onItemClick reads the clicked grid's
          // own adapter to find the app.
          holder.gridView.setOnItemClickListener(this);
          convertView.setTag(holder);
      }
      else
      {
          holder = (BatteryGroupAdapter.ChildViewHolder)convertView.getTag();
      }
      // A new AppGridAdapter is built on every bind, because a recycled row may have shown another
      // group's apps.
      holder.gridView.setAdapter(new AppGridAdapter(context, this.groups.get(groupPosition).getChildren()));
      return convertView;
  }
  
  @Override
  public int getChildrenCount(int groupPosition)
  {
    // Always one child per group: the single grid row that holds all of the group's apps.
    return 1;
  }
  
  @Override
  public AppGroup getGroup(int groupPosition)
  {
    return this.groups.get(groupPosition);
  }
  
  @Override
  public int getGroupCount()
  {
    return this.groups.size();
  }
  
  @Override
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }
  
  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
      BatteryGroupAdapter.GroupViewHolder holder;
      if (convertView == null)
      {
          holder = new BatteryGroupAdapter.GroupViewHolder();
          convertView = View.inflate(context, R.layout.battery_activity_group_view, null);
          holder.titleView = ((TextView)convertView.findViewById(R.id.tv_text));
          holder.iconView = ((IconicsImageView)convertView.findViewById(R.id.arrow));
          convertView.setTag(holder);
      }
      else
      {
          holder = (BatteryGroupAdapter.GroupViewHolder)convertView.getTag();
      }
      // The header text comes from a format string filled with the group's current child count, so
      // it changes after each add or remove once the list is refreshed.
      String title = String.format(context.getString(R.string.boost_boost_apps), Integer.valueOf(this.groups.get(groupPosition).getChildren().size()));
      holder.titleView.setText(title);
      // Down arrow when expanded, up arrow when collapsed.
      if (isExpanded) {
          holder.iconView.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_DOWN);
      } else {
          holder.iconView.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_UP);
      }
      return convertView;
  }
  
  @Override
  public boolean hasStableIds()
  {
    // Ids are positions, which shift when groups or children are removed.
    return false;
  }
  
  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    try
    {
      // The parent is the clicked GridView, whose adapter is the AppGridAdapter set in
      // getChildView.
      AppGridAdapter adapter = (AppGridAdapter)parent.getAdapter();
      if ((adapter != null) && (position >= 0))
      {
        // Toggles the app's enabled flag and redraws only that grid so its selection mark updates;
        // any exception is dropped.
        adapter.getItem(position).toggleEnabled();
        adapter.notifyDataSetChanged();
      }
    }
    catch (Exception e)
    {
    }
  }
  
  /**
   * Removes the child at childPosition and, when the group is left empty, the group as well.
   * Example: group 0 holds one app and removing index 0 leaves it empty, so group 0 is removed
   * too. An invalid position throws inside the try and is dropped, so the call then changes
   * nothing.
   */
  public void removeChild(int groupPosition, int childPosition)
  {
      try
      {
          this.groups.get(groupPosition).getChildren().remove(childPosition);
          // The count is checked after the removal, so it falls to zero only when the last app has
          // been removed.
          if (this.groups.get(groupPosition).getChildren().size() == 0) {
              removeGroup(groupPosition);
          }
          notifyDataSetChanged();
      }
      catch (Throwable e)
      {
      }
  }
  
  public void removeGroup(int groupPosition)
  {
    this.groups.remove(groupPosition);
    notifyDataSetChanged();
  }
  
  class ChildViewHolder
  {
    GridView gridView;
  }
  
  class GroupViewHolder
  {
    TextView titleView;
    IconicsImageView iconView;
  }
}
