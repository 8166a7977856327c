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

/**
 * Every group shows exactly one child row, which is a grid of all its apps. Selection state lives
 * in each AppProcessInfo.
 */
public class BatteryGroupAdapter extends BaseExpandableListAdapter
  implements AdapterView.OnItemClickListener
{
  private Context context;
  private List<AppGroup> groups;
  
  public BatteryGroupAdapter(Context paramContext, List<AppGroup> paramList)
  {
    this.context = paramContext;
    this.groups = paramList;
  }
  
  /**
   * Throws if the group index does not exist yet, so add the group first.
   */
  public void addChild(int paramInt, AppProcessInfo paramAppProcessInfo)
  {
    this.groups.get(paramInt).getChildren().add(paramAppProcessInfo);
    notifyDataSetChanged();
  }
  
  /**
   * Unlike the other mutators this does not notify, so the list redraws on the next change.
   */
  public void addGroup(AppGroup paramAppGroup)
  {
    this.groups.add(paramAppGroup);
  }
  
  /**
   * Counts group 0 only. With no groups this throws.
   */
  public int countSelectedChildren()
  {
    int i = 0;
    for (AppProcessInfo localAppProcessInfo : this.groups.get(0).getChildren())
    {
      if (localAppProcessInfo.isEnabled()) {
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
  public AppProcessInfo getChild(int paramInt1, int paramInt2)
  {
    return (AppProcessInfo)this.groups.get(paramInt1).getChildren().get(paramInt2);
  }
  
  /**
   * Ids are plain positions. Because hasStableIds is false, they need not survive changes.
   */
  @Override
  public long getChildId(int paramInt1, int paramInt2)
  {
    return paramInt2;
  }
  
  @Override
  public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
      BatteryGroupAdapter.ChildViewHolder localChildViewHolder;
      if (paramView == null)
      {
          localChildViewHolder = new BatteryGroupAdapter.ChildViewHolder();
          paramView = View.inflate(context, R.layout.battery_activity_child_view, null);
          localChildViewHolder.gridView = ((GridView)paramView.findViewById(R.id.grid));
          localChildViewHolder.gridView.setNumColumns(4);
          localChildViewHolder.gridView.setOnItemClickListener(this);
          paramView.setTag(localChildViewHolder);
      }
      else
      {
          localChildViewHolder = (BatteryGroupAdapter.ChildViewHolder)paramView.getTag();
      }
      // A fresh grid adapter is set on every bind, so a recycled row never shows another group's
      // apps.
      localChildViewHolder.gridView.setAdapter(new AppGridAdapter(context, this.groups.get(paramInt1).getChildren()));
      return paramView;
  }
  
  /**
   * There is always one child, the whole grid. getChild with position 0 therefore returns only the
   * first app.
   */
  @Override
  public int getChildrenCount(int paramInt)
  {
    return 1;
  }
  
  @Override
  public AppGroup getGroup(int paramInt)
  {
    return this.groups.get(paramInt);
  }
  
  @Override
  public int getGroupCount()
  {
    return this.groups.size();
  }
  
  @Override
  public long getGroupId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
      BatteryGroupAdapter.GroupViewHolder localGroupViewHolder;
      if (paramView == null)
      {
          localGroupViewHolder = new BatteryGroupAdapter.GroupViewHolder();
          paramView = View.inflate(context, R.layout.battery_activity_group_view, null);
          localGroupViewHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_text));
          localGroupViewHolder.iconView = ((IconicsImageView)paramView.findViewById(R.id.arrow));
          paramView.setTag(localGroupViewHolder);
      }
      else
      {
          localGroupViewHolder = (BatteryGroupAdapter.GroupViewHolder)paramView.getTag();
      }
      // The title substitutes the group's current app count into the format string.
      String title = String.format(context.getString(R.string.boost_boost_apps), Integer.valueOf(this.groups.get(paramInt).getChildren().size()));
      localGroupViewHolder.titleView.setText(title);
      // An expanded group shows the down arrow and a collapsed one shows the up arrow.
      if (paramBoolean) {
          localGroupViewHolder.iconView.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_DOWN);
      } else {
          localGroupViewHolder.iconView.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_UP);
      }
      return paramView;
  }
  
  @Override
  public boolean hasStableIds()
  {
    return false;
  }
  
  @Override
  public boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return true;
  }
  
  /**
   * Toggles the tapped app through the grid's own adapter. Negative positions are ignored and
   * errors are swallowed.
   */
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      AppGridAdapter adapter = (AppGridAdapter)paramAdapterView.getAdapter();
      if ((adapter != null) && (paramInt >= 0))
      {
        adapter.getItem(paramInt).toggleEnabled();
        adapter.notifyDataSetChanged();
      }
    }
    catch (Exception e)
    {
    }
  }
  
  /**
   * Drops the group once its last app is gone, so later group indexes shift down by one. Bad
   * indexes are ignored.
   */
  public void removeChild(int paramInt1, int paramInt2)
  {
      try
      {
          this.groups.get(paramInt1).getChildren().remove(paramInt2);
          if (this.groups.get(paramInt1).getChildren().size() == 0) {
              removeGroup(paramInt1);
          }
          notifyDataSetChanged();
      }
      catch (Throwable localThrowable)
      {
      }
  }
  
  public void removeGroup(int paramInt)
  {
    this.groups.remove(paramInt);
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
