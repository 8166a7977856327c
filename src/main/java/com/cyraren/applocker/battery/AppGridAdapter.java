/*
 * Adapts a list of running apps into a grid where each cell shows the app's icon, its label and a
 * selection mark that follows the app's enabled flag. Views are reused through a holder stored in
 * each cell's tag, so each bind only loads the icon and sets the text and mark. The list reference
 * is kept as given, so items that other code adds to or toggles in that list appear after
 * notifyDataSetChanged.
 */
package com.cyraren.applocker.battery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.core.AppProcessInfo;
import com.cyraren.applocker.function.unblockwindow.ImageUtils;
import com.cyraren.applocker.image.picasso.ImageLoader;

import java.util.List;

public class AppGridAdapter extends BaseAdapter
{
  private Context context;
  /**
   * The same list object passed in by the caller, not a copy.
   */
  private List<AppProcessInfo> items;
  
  public AppGridAdapter(Context context, List<AppProcessInfo> items)
  {
    this.context = context;
    this.items = items;
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public AppProcessInfo getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // Ids are plain positions, so they change whenever the list shifts.
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
      GridItemHolder holder;
      if (convertView == null)
      {
          holder = new GridItemHolder();
          convertView = View.inflate(context, R.layout.battery_activity_grid_item, null);
          holder.iconView = ((ImageView)convertView.findViewById(R.id.iv_icon));
          holder.titleView = ((TextView)convertView.findViewById(R.id.tv_name));
          holder.selectedMark = ((ImageView)convertView.findViewById(R.id.selected_mark));
          // The holder is kept in the tag so a recycled cell skips the three findViewById lookups.
          convertView.setTag(holder);
      }
      else
      {
          holder = (GridItemHolder) convertView.getTag();
      }
      AppProcessInfo info = getItem(position);
      // The icon is loaded through the shared ImageLoader from the app's packageUri, with the
      // display options from ImageUtils.
      ImageLoader.getInstance(context).display(holder.iconView, info.packageUri, ImageUtils.getDisplayOptions());
      holder.titleView.setText(info.getLabel());
      // The mark's selected state shows whether the app is enabled, which
      // BatteryGroupAdapter.onItemClick toggles.
      holder.selectedMark.setSelected(info.isEnabled());
      return convertView;
  }
  
  class GridItemHolder
  {
    ImageView iconView;
    TextView titleView;
    ImageView selectedMark;
  }
}
