/*
 * Holds its own copy of the item list, so setItems and remove change only the adapter's list and
 * then redraw. Each row reuses a recycled view and binds the icon, label, memory and check state.
 * A click flips the item's enabled flag and asks BoostFragment to recount the total and the button
 * text.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.format.FileSizeFormatter;
import base.util.ui.loader.source.ImageLoader;

import lanbetra.toolbox.full.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the boost list: icon, name, memory and a check box that picks the app for the boost.
 */
class BoostAppAdapter extends BaseAdapter {
    private final Context context;
    private final BoostFragment fragment;
    /**
     * Owned by the adapter; getItems hands out this live list, so changes made through it need
     * notifyDataSetChanged before they show.
     */
    private final List<AppProcessItem> items = new ArrayList<AppProcessItem>();

    BoostAppAdapter(Context context, BoostFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    void setItems(List<AppProcessItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    List<AppProcessItem> getItems() {
        return items;
    }

    public void remove(int position) {
        // Out-of-range positions are ignored rather than throwing.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppProcessItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.boost_app_item, parent, false);
        }
        final AppProcessItem item = getItem(position);
        ImageLoader.getInstance(context).loadRequest(item.packageUri).into((ImageView) view.findViewById(R.id.boost_item_icon_iv));
        ((TextView) view.findViewById(R.id.boost_item_name_tv)).setText(item.getLabel());
        ((TextView) view.findViewById(R.id.boost_item_size_tv)).setText(FileSizeFormatter.formatSize(context, item.getMemory()));
        CheckBox check = (CheckBox) view.findViewById(R.id.boost_item_cb);
        // Clearing any change listener first keeps setChecked from triggering one while the row is
        // rebound.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isEnabled());
        // A click listener fires only on user taps, so rebinding a recycled row never toggles an
        // item; each bind replaces the previous listener.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.toggleEnabled();
                fragment.updateShadowText(false);
                fragment.updateToolbarText();
            }
        });
        return view;
    }
}
