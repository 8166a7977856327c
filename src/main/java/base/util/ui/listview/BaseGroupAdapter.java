/*
 * Expandable list adapter holding an ordered list of groups plus a table from key to position, so
 * children can be filed under their group by key. addChildToGroup looks up the key, appends the
 * group when it is new, then adds the child. The removal methods keep the table in step by
 * renumbering the groups that shift. Group and child ids are their positions, reported as stable.
 * setGroupAt, setData and the setters do not notify the view, and removeChildAndPruneGroup
 * notifies only when it drops a group.
 */
package base.util.ui.listview;

import android.widget.BaseExpandableListAdapter;

import base.util.CleanState;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

@SuppressWarnings( "unused" )
public abstract class BaseGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Tag passed to CleanState.log when a removal fails.
     */
    private static final String TAG = "c";

    private List<ExpandableGroup> groups    = new ArrayList<ExpandableGroup>();
    /**
     * Invariant: for the group at each position i, the entry under its key is i; the methods below
     * rewrite entries whenever positions change.
     */
    private Hashtable<String, Integer> keyIndex = new Hashtable<String, Integer>();

    // setter-getter
    public void setKeyIndex(Hashtable<String, Integer> keyIndex) {
        this.keyIndex = keyIndex;
    }

    public Hashtable<String, Integer> getKeyIndex() {
        return keyIndex;
    }

    public List<ExpandableGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<ExpandableGroup> groups) {
        this.groups = groups;
    }

    public boolean hasStableIds() {
        return true;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public ExpandableGroup getGroup(int groupPosition) {
        if (groupPosition < groups.size()) {
            return groups.get(groupPosition);
        } else {
            return null;
        }
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition must be in range: getGroup returns null past the end, and this call then
        // throws.
        return getGroup(groupPosition).getChildCount();
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        // Only the upper bounds are checked; positions at or past the end yield null instead of an
        // exception.
        if (groupPosition < groups.size() && childPosition < groups.get(groupPosition).getChildCount()) {
            ExpandableGroup group = getGroup(groupPosition);
            return group.getChild(childPosition);
        } else {
            return null;
        }
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setData(List<ExpandableGroup> groups, Hashtable<String, Integer> keyIndex) {
        setGroups(groups);
        setKeyIndex(keyIndex);
    }

    /**
     * 添加Group
     *
     * @param group
     * @return 这个group的位置
     */
    public int addGroup(ExpandableGroup group) {
        groups.add(group);
        // indexOf matches by equals, so the stored position is the new last index unless an equal
        // group already sits earlier in the list.
        keyIndex.put(group.getKey(), groups.indexOf(group));
        notifyDataSetChanged();
        return groups.indexOf(group);
    }

    public int getTotalChildCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            int childrenCount = getChildrenCount(i);
            count += childrenCount;
        }
        return count;
    }

    public void addChildToGroup(ExpandableGroup group, ChildItem child) {
        // Example: with keys a→0 and b→1, a child for key c appends the argument group at 2 and
        // adds the child there. For an existing key the child goes to the stored group, not to the
        // argument.
        Integer index = keyIndex.get(group.getKey());
        if (index == null) {
            index = addGroup(group);
        }
        if (index != -1) {
            ExpandableGroup exGroup = getGroup(index);
            exGroup.addChild(child);
            notifyDataSetChanged();
        }
    }

    public void removeGroup(int groupPosition) {
        ExpandableGroup group = groups.remove(groupPosition);
        keyIndex.remove(group.getKey());
        // Groups after the removed one shift down by one; e.g. removing 0 from [a, b, c] maps b to
        // 0 and c to 1.
        for (int i = groupPosition; i < groups.size(); i++) {
            keyIndex.put(groups.get(i).getKey(), i);
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies after the child removal, and again through removeGroup if the group is now empty;
     * bad positions are logged rather than thrown.
     */
    public void removeChild(int groupPosition, int childPosition) {
        try {
            ExpandableGroup group = getGroup(groupPosition);
            group.removeChild(childPosition);
            notifyDataSetChanged();
            if (group.getChildCount() == 0) {
                removeGroup(groupPosition);
            }
        } catch (Exception e) {
            CleanState.log(TAG, e);
        }
    }

    /**
     * Like removeChild, but notifies only when the emptied group is removed, so the caller must
     * refresh when the group is kept.
     */
    public void removeChildAndPruneGroup(int groupPosition, int childPosition) {
        try {
            ExpandableGroup group = getGroup(groupPosition);
            group.removeChild(childPosition);
            if (group.getChildCount() == 0) {
                removeGroup(groupPosition);
            }
        } catch (Exception e) {
            CleanState.log(TAG, e);
        }
    }

    public void clear() {
        groups.clear();
        keyIndex.clear();
        notifyDataSetChanged();
    }

    public void setGroupAt(ExpandableGroup group, int groupPosition) {
        groups.set(groupPosition, group);
        // Does not notify the view; the key is mapped to whatever position indexOf finds for the
        // new group.
        keyIndex.put(group.getKey(), groups.indexOf(group));
    }

    public void forEachChild(ChildVisitor visitor) {
        try {
            int euiCount = getGroupCount();
            // Walks groups and children from last to first, so a visitor that removes the current
            // child, or a group it empties, does not shift positions still to be visited.
            for (int groupPosition = euiCount - 1; groupPosition >= 0; groupPosition--) {
                ExpandableGroup egroup = getGroup(groupPosition);
                int ecount = egroup.getChildCount();
                for (int childPosition = ecount - 1; childPosition >= 0; childPosition--) {
                    visitor.visit(groupPosition, childPosition);
                }
            }
        } catch (Throwable t) {
            // Any throwable from the visitor ends the walk early and is only printed.
            t.printStackTrace();
        }
    }
}
