/*
 * Backs an expandable list with a list of groups plus a hashtable from each group key to its
 * position, which addChild uses to route a child into an existing group or append a new one. Most
 * mutators keep the map in step with the list and call notifyDataSetChanged so the view rebinds,
 * and removing a group renumbers the later entries. Group ids derive from keys and are declared
 * stable, so expansion state follows a group when positions shift. Subclasses supply the
 * view-building methods.
 */
package base.util.ui.listview;

import android.widget.BaseExpandableListAdapter;

import base.util.ErrorLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public abstract class GroupedExpandableAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "c";
    /**
     * Groups in display order; a group's index here is its group position in the list view.
     */
    private List<GroupItem> groups = new ArrayList<GroupItem>();
    /**
     * Maps each group key to its index in groups, letting addChild find a group without scanning.
     */
    private Hashtable<String, Integer> groupIndexMap = new Hashtable<>();

    /**
     * Replaces the list reference without touching groupIndexMap; setData replaces both together.
     */
    public void setGroups(List<GroupItem> groups) {
        this.groups = groups;
    }

    /**
     * Removes one child and drops the group once it is empty; any exception, such as a
     * NullPointerException when getGroup returns null for a position past the end, is logged
     * instead of thrown, and the view is only notified when the group is pruned.
     */
    public void removeChildAndPrune (int groupPos, int childPos) {
        try {
            GroupItem group = getGroup(groupPos);
            group.removeChildAt(childPos);
            if (group.getChildCount() == 0) {
                removeGroup(groupPos);
            }
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    public List<GroupItem> getGroups() {
        return groups;
    }

    public Hashtable<String, Integer> getGroupIndexMap() {
        return groupIndexMap;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws NullPointerException for a position at or past the group count, since getGroup
        // returns null there.
        return getGroup(groupPosition).getChildCount();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    public void setGroupIndexMap(Hashtable<String, Integer> groupIndexMap) {
        this.groupIndexMap = groupIndexMap;
    }

    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        // Checks only the upper bounds; too large an index gives null, while a negative one
        // reaches ArrayList and throws.
        if (groupPosition < groups.size() && childPosition < groups.get(groupPosition).getChildCount()) {
            return getGroup(groupPosition).getChild(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public GroupItem getGroup(int groupPosition) {
        if (groupPosition < groups.size()) {
            return groups.get(groupPosition);
        }
        return null;
    }

    /**
     * Nothing checks that each key in the map names its group's index in the list, so the caller
     * must pass a matching pair.
     */
    public void setData(List<GroupItem> groups, Hashtable<String, Integer> groupIndexMap){
        setGroups(groups);
        setGroupIndexMap(groupIndexMap);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id follows the group's key, not its position, so after a removal the list finds an
        // expanded group at its new position instead of giving its state to the group that moved
        // into its old slot. The mask keeps ids off -1 (INVALID_ROW_ID).
        GroupItem g = getGroup(groupPosition);
        // For example a key whose hashCode is -1 yields 4294967295; groups without a key fall back
        // to their position.
        return g != null && g.getKey() != null ? g.getKey().hashCode() & 0xffffffffL : groupPosition;
    }

    public int addGroup(GroupItem g) {
        groups.add(g);
        // indexOf finds the first equal element, which is the appended group at size minus one
        // unless an equal group precedes it.
        groupIndexMap.put(g.getKey(), groups.indexOf(g));
        notifyDataSetChanged();
        return groups.indexOf(g);
    }

    /**
     * Sums child counts across all groups; groups holding 2, 0 and 3 children give 5.
     */
    public int getTotalChildCount(){
        int count = 0;
        int index=0;
        while (index < getGroupCount()) {
            count += getChildrenCount(index);
            index++;
        }
        return count;
    }

    /**
     * An unknown key appends the passed group first; a known key puts the child into the already
     * mapped group, and the passed object is not stored.
     */
    public void addChild(GroupItem group, ChildItem childItem) {
        Integer i = groupIndexMap.get(group.getKey());
        if (i == null) i = addGroup(group);
        if (i != -1)
        {
            getGroup(i).addChild(childItem);
            notifyDataSetChanged();
        }
    }

    public void removeGroup(int groupPosition) {
        // Throws IndexOutOfBoundsException for a bad position, which the remove-child methods
        // catch and log.
        GroupItem g = groups.remove(groupPosition);
        groupIndexMap.remove(g.getKey());
        // Groups after the removed one moved up by one position
        for (int index = groupPosition; index < groups.size(); index++) {
            // For groups A, B, C, removing position 1 leaves C at index 1, so its entry changes
            // from 2 to 1; keyless groups get no entry.
            String key = groups.get(index).getKey();
            if (key != null) {
                groupIndexMap.put(key, index);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies after every child removal and again through removeGroup when the group empties.
     */
    public void removeChildAndNotify (int groupPos, int childPos) {
        try {
            GroupItem group = getGroup(groupPos);
            group.removeChildAt(childPos);
            notifyDataSetChanged();
            if (group.getChildCount() == 0) {
                removeGroup(groupPos);
            }
        } catch (Exception e) {
            ErrorLog.log(TAG, e);
        }
    }

    public void clear() {
        // The list passed to setGroups is kept by reference, so the caller's list is emptied too.
        groups.clear();
        groupIndexMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the group at the given position and maps its key to its index.
     *
     * @param gp            the new group
     * @param groupPosition the position to replace
     */
    public void setGroup(GroupItem gp, int groupPosition) {
        // The replaced group's key entry stays in the map and the view is not notified.
        groups.set(groupPosition, gp);
        groupIndexMap.put(gp.getKey(), groups.indexOf(gp));
    }

    @Override
    public boolean hasStableIds() {
        // Backed by the key-based group ids; child ids are positions within their group.
        return true;
    }

    public void forEachChild(ChildVisitor childVisitor) {
        try {
            // Walks groups and children from last to first, so a visitor may remove the current
            // child or an emptied group without shifting indexes still to come; any Throwable ends
            // the walk and is only printed.
            for (int i = getGroupCount() - 1; i >= 0; i--)
                for (int j = getGroup(i).getChildCount() - 1; j >= 0; j--)
                    childVisitor.visit(i, j);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
