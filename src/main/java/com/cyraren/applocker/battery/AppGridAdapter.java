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

/**
 * Holds the group's list by reference. Toggles and removals made elsewhere show here after
 * notifyDataSetChanged.
 */
public class AppGridAdapter extends BaseAdapter
{
  private Context context;
  private List<AppProcessInfo> items;
  
  public AppGridAdapter(Context paramContext, List<AppProcessInfo> paramList)
  {
    this.context = paramContext;
    this.items = paramList;
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public AppProcessInfo getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  /**
   * Ids are positions, so they change when items are removed.
   */
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
      GridItemHolder localGridItemHolder;
      if (paramView == null)
      {
          localGridItemHolder = new GridItemHolder();
          paramView = View.inflate(context, R.layout.battery_activity_grid_item, null);
          localGridItemHolder.iconView = ((ImageView)paramView.findViewById(R.id.iv_icon));
          localGridItemHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_name));
          localGridItemHolder.selectedMark = ((ImageView)paramView.findViewById(R.id.selected_mark));
          paramView.setTag(localGridItemHolder);
      }
      else
      {
          localGridItemHolder = (GridItemHolder) paramView.getTag();
      }
      // Every field is rebound on each call, because a recycled view may still hold another app's
      // icon, label and mark.
      AppProcessInfo localAppProcessInfo = getItem(paramInt);
      ImageLoader.getInstance(context).display(localGridItemHolder.iconView, localAppProcessInfo.packageUri, ImageUtils.getDisplayOptions());
      localGridItemHolder.titleView.setText(localAppProcessInfo.getLabel());
      // The mark mirrors isEnabled, which the group adapter's onItemClick toggles.
      localGridItemHolder.selectedMark.setSelected(localAppProcessInfo.isEnabled());
      return paramView;
  }
  
  class GridItemHolder
  {
    ImageView iconView;
    TextView titleView;
    ImageView selectedMark;
  }
}
