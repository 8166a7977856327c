/*
 * Builds a hidden empty-state view for a ListView and registers it through setEmptyView, so the
 * list shows it whenever its adapter has no items. The two add methods differ only in their layout
 * and view class. The resource variant looks up the string id first.
 */
package util.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import base.android.view.CommonEmptyView;
import base.android.view.EmptyView;
import com.cyraren.applocker.R;

public class ListEmptyViews {

    public static void addEmptyViewFromResource(Context context, ListView listView, int resId) {
        addEmptyView(context, listView, context.getString(resId));
    }

    /**
     * The list must already sit in a ViewGroup parent, or the cast or addView fails.
     */
    public static void addEmptyView(Context context, ListView listView, String content) {
        ViewGroup parent = (ViewGroup) listView.getParent();

        // Inflated without a root, then given the list's own layout params so it fits the parent's
        // layout the same way the list does.
        EmptyView emptyView = (EmptyView) LayoutInflater.from(context).inflate(R.layout.list_empty_view, null);
        emptyView.setLayoutParams(listView.getLayoutParams());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        emptyView.setContent(content);

        // Inserting at the list's index places it just before the list, which moves one slot
        // along.
        parent.addView(emptyView, parent.indexOfChild(listView));
        listView.setEmptyView(emptyView);
    }

    public static void addCommonEmptyView(Context context, ListView listView, String content) {
        ViewGroup parent = (ViewGroup) listView.getParent();

        CommonEmptyView emptyView = (CommonEmptyView) LayoutInflater.from(context).inflate(R.layout.list_common_empty_view, null);
        emptyView.setLayoutParams(listView.getLayoutParams());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        emptyView.setContent(content);

        parent.addView(emptyView, parent.indexOfChild(listView));
        listView.setEmptyView(emptyView);
    }
}
