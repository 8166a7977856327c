/*
 * FloatingGroupExpandableListView whose setAdapter and setAdapter2 wrap the given adapter in the
 * library's WrapperExpandableListAdapter. Static helpers attach listeners that copy expand and
 * collapse into each ExpandableGroup, and a click listener that allows or blocks expanding.
 */
package base.util.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.diegocarloslima.fgelv.lib.FloatingGroupExpandableListView;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

public class ExpandListView extends FloatingGroupExpandableListView {

    public ExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandListView(Context context) {
        super(context);
    }

    // wraps the adapter and tracks the groups' expanded state
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(new WrapperExpandableListAdapter(adapter));
        // The handlers cast the unwrapped adapter's groups to ExpandableGroup, so adapters passed
        // here must return that type; setAdapter2 wraps the adapter without installing them.
        setOnGroupListener(this, adapter);
    }

    public void setAdapter2(ExpandableListAdapter adapter) {
        super.setAdapter(new WrapperExpandableListAdapter(adapter));
    }

    public void setExpandable(boolean expandable) {
        setExpandable(this, expandable);
    }

    public static void setOnGroupListener(ExpandableListView mExpandableListView,
                                          ExpandableListAdapter adapter) {
        mExpandableListView.setOnGroupExpandListener(new GroupExpandHandler(adapter));
        mExpandableListView.setOnGroupCollapseListener(new GroupCollapseHandler(adapter));
    }

    public static void setExpandable(ExpandableListView mExpandableListView, boolean expandable) {
        // With expandable false the click listener consumes group clicks, so taps do not toggle
        // groups.
        mExpandableListView.setOnGroupClickListener(new GroupClickHandler(expandable));
    }

}
