/*
 * List adapter that shows boost items as rows with an icon, name and check state. It keeps a
 * reference to the list passed in, so edits to that list appear once the caller notifies the
 * adapter of the change.
 */
package com.cyraren.applocker.battery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyraren.applocker.R;
import com.cyraren.applocker.function.unblockwindow.ViewStyles;
import com.cyraren.applocker.image.loader.IconLoader;

import java.util.List;

public class BatteryProcessAdapter extends BaseAdapter {

    private Context context;
    private List<com.cyraren.applocker.boost.BoostItem> items;

    public BatteryProcessAdapter(Context context, List<com.cyraren.applocker.boost.BoostItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public com.cyraren.applocker.boost.BoostItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an item's id changes whenever items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProcessViewHolder holder = null;
        // Rows are recycled: a new view is inflated and its child views cached in a holder only
        // when no old view is given; otherwise the holder is read back from the view's tag.
        if (convertView == null) {
            holder = new ProcessViewHolder();
            convertView = View.inflate(context, R.layout.battery_process_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_iv);
            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox_cb);

            convertView.setTag(holder);
        } else {
            holder = (ProcessViewHolder) convertView.getTag();
        }
        final com.cyraren.applocker.boost.BoostItem boostInfo = getItem(position);
        IconLoader.getInstance(context).load(holder.icon, boostInfo.iconUri, ViewStyles.getIconOptions());
        holder.name.setText(boostInfo.getName());
        // The check state is shown through the selected state of an image rather than a real
        // checkbox widget.
        holder.checkbox.setSelected(boostInfo.isChecked());
        return convertView;
    }

    class ProcessViewHolder {
        ImageView icon;
        TextView name;
        ImageView checkbox;
    }
}
