/*
 * Feeds ResultItem rows to a ListView, inflating one of three layouts according to each item's
 * type. Recycled views are reused through a holder stored in each view's tag. setItems replaces
 * the adapter's own list and refreshes the view. Full rows share one click listener built with
 * this adapter, carry their position as the container's tag, and show an extra section only while
 * the item's expanded flag is set. Header rows host the item's custom view, and simple rows show
 * only the icon and texts.
 */
package lanbetra.toolbox.full.result;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lanbetra.toolbox.full.R;

import java.util.ArrayList;
import java.util.List;

public class ResultListAdapter extends BaseAdapter {
    /**
     * Holders cache the findViewById results for one layout, so a recycled view is bound without
     * new lookups. Each holder is stored in its row's tag and cast back according to the row type.
     */
    private static class SimpleHolder {
        ImageView icon;
        TextView title;
        TextView summary;
    }

    private static class FullHolder {
        RelativeLayout container;
        LinearLayout extraLayout;
        ImageView icon;
        TextView title;
        TextView summary;
    }

    private static class HeaderHolder {
        RelativeLayout container;
    }

    private Context context;
    private List<ResultItem> items;
    private LayoutInflater inflater;
    /**
     * One listener instance serves every full row and tells the rows apart by the position tag set
     * in getView.
     */
    private View.OnClickListener clickListener = new ResultItemClickListener(this);

    public ResultListAdapter(Context ctx) {
        this.context = ctx;
        this.items = new ArrayList<ResultItem>();
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * 设置数据
     */
    public void setItems(List<ResultItem> itemList) {
        // The given list is copied into the adapter's own list, so later changes to the caller's
        // list don't reach the adapter until setItems runs again.
        this.items.clear();
        this.items.addAll(itemList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public ResultItem getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        // Must cover every value that getItemViewType returns (0, 1 and 2), because ListView sizes
        // its recycled-view pools from this count.
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        // Unknown type values fall back to TYPE_FULL, so the returned index never leaves 0..2.
        switch (getItem(position).getType()) {
            case ResultItem.TYPE_SIMPLE: {
                return ResultItem.TYPE_SIMPLE;
            }

            case ResultItem.TYPE_HEADER: {
                return ResultItem.TYPE_HEADER;
            }

            case ResultItem.TYPE_FULL:
            default: {
                return ResultItem.TYPE_FULL;
            }
        }

    }

    /**
     * 获取 View
     */
    @Override
    public View getView(int position, View view, ViewGroup container) {
        View v = view;
        // Because the view type selects the recycled-view pool, a non-null view here was built for
        // this same type, and its tag holds the matching holder class.
        int type = getItemViewType(position);
        ResultItem item = getItem(position);

        switch (type) {
            case ResultItem.TYPE_HEADER: {
                HeaderHolder holder = null;
                if (null == v) {
                    v = this.inflater.inflate(R.layout.result_item_header, container, false);
                    holder = new HeaderHolder();
                    holder.container = (RelativeLayout) v.findViewById(R.id.custom_container);
                    Log.e("convertView = ", "NULL TYPE_1");
                    v.setTag(holder);
                } else {
                    holder = (HeaderHolder) v.getTag();
                }
                if (null != holder.container) {
                    // Clearing first leaves only the current item's view in the container. The
                    // custom view must not already have another parent, or addView throws.
                    holder.container.removeAllViews();
                    holder.container.addView(item.getCustomView(), ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                break;
            }

            case ResultItem.TYPE_FULL: {
                FullHolder holder = null;
                if (null == v) {
                    v = this.inflater.inflate(R.layout.result_item, container, false);
                    holder = new FullHolder();
                    holder.container = (RelativeLayout) v.findViewById(R.id.result_item_full);
                    holder.extraLayout = (LinearLayout) v.findViewById(R.id.result_item_extra_layout);
                    holder.icon = (ImageView) v.findViewById(R.id.result_item_icon);
                    holder.title = (TextView) v.findViewById(R.id.result_item_title);
                    holder.summary = (TextView) v.findViewById(R.id.result_item_summary);
                    Log.e("convertView = ", "NULL TYPE_2");
                    v.setTag(holder);
                } else {
                    holder = (FullHolder) v.getTag();
                }
                // Visibility is set on every bind so that a recycled row does not keep a previous
                // item's expanded state.
                if (item.expanded) {
                    holder.extraLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.extraLayout.setVisibility(View.GONE);
                }
                // The position tag lets the shared listener find the item that was clicked.
                holder.container.setTag(Integer.valueOf(position));
                holder.container.setOnClickListener(this.clickListener);
                holder.icon.setImageDrawable(item.getIcon());
                try {
                    // A background of 0 falls back to result_tinger_box. An invalid resource id is
                    // caught and printed, and binding continues.
                    holder.icon.setBackgroundResource(item.getIconBackground() == 0 ? R.color.result_tinger_box
                            : item.getIconBackground());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.title.setText(item.getTitle());
                holder.summary.setText(item.getSummary());
                break;
            }

            case ResultItem.TYPE_SIMPLE: {
                SimpleHolder holder = null;
                if (null == v) {
                    v = this.inflater.inflate(R.layout.result_item_full2, container, false);
                    holder = new SimpleHolder();
                    holder.icon = (ImageView) v.findViewById(R.id.result_item_icon);
                    holder.title = (TextView) v.findViewById(R.id.result_item_title);
                    holder.summary = (TextView) v.findViewById(R.id.result_item_summary);
                    Log.e("convertView = ", "NULL TYPE_3");
                    v.setTag(holder);
                } else {
                    holder = (SimpleHolder) v.getTag();
                }

                // Simple rows get no click listener and no icon background.
                holder.icon.setImageDrawable(item.getIcon());
                holder.title.setText(item.getTitle());
                holder.summary.setText(item.getSummary());
                break;
            }

            default: {
                break;
            }
        }
        return v;
    }

}
