/*
 * Wraps an ExpandableListAdapter, forwards each adapter call to it, and keeps its own record of
 * which groups are expanded. The record is filled from the isExpanded flag that getGroupView
 * receives and from onGroupExpanded and onGroupCollapsed. That lets isGroupExpanded answer for the
 * floating group header without asking the list. getGroupView also undoes a hidden mark on
 * recycled group views before the delegate sees them.
 */
package lanbetra.toolbox.full.quietnotification_plugin.view;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import lanbetra.toolbox.full.R;

public class ExpandableAdapterWrapper extends BaseExpandableListAdapter {
    private final ExpandableListAdapter delegate;
    /**
     * Group position to expanded flag; positions never recorded read as false.
     */
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public ExpandableAdapterWrapper(ExpandableListAdapter delegate) {
        super();

        this.delegate = delegate;
    }

    /**
     * Reports only what the wrapper has seen: after data changes, a position keeps its old flag
     * until getGroupView or an expand or collapse callback overwrites it.
     */
    public boolean isGroupExpanded(int groupPosition) {
        Boolean expanded = expandedGroups.get(groupPosition);

        return expanded != null ? expanded : false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return delegate.getChild(groupPosition, childPosition);
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return delegate.getChildId(groupPosition, childPosition);
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return delegate.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return delegate.getChildrenCount(groupPosition);
    }


    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return delegate.getCombinedChildId(groupId, childId);
    }


    @Override
    public long getCombinedGroupId(long groupId) {
        return delegate.getCombinedGroupId(groupId);
    }


    @Override
    public Object getGroup(int groupPosition) {
        return delegate.getGroup(groupPosition);
    }


    @Override
    public int getGroupCount() {
        return delegate.getGroupCount();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return delegate.getGroupId(groupPosition);
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView != null){
            // A recycled view tagged Boolean true under R.id.expandable_hidden is made visible
            // again, and the tag is cleared either way so the mark does not follow the view into
            // another group.
            final Object hiddenTag = convertView.getTag(R.id.expandable_hidden);
            if (hiddenTag instanceof Boolean && ((Boolean)hiddenTag)){
                convertView.setVisibility(View.VISIBLE);
            }

            convertView.setTag(R.id.expandable_hidden, null);
        }

        // Recorded on every bind, so the flag tracks what the list passes in even when no expand
        // or collapse callback arrived.
        expandedGroups.put(groupPosition, isExpanded);

        View result = delegate.getGroupView(groupPosition, isExpanded, convertView, parent);

        return result;
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return delegate.isChildSelectable(groupPosition, childPosition);
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // Recorded before the delegate is notified, so code reached from the delegate already sees
        // the new state.
        expandedGroups.put(groupPosition, false);
        delegate.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        expandedGroups.put(groupPosition, true);
        delegate.onGroupExpanded(groupPosition);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers register straight on the delegate, so its change notifications reach them
        // without the wrapper relaying.
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }
}
