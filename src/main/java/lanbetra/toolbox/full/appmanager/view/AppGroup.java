/*
 * Holds one keyed group of children for an expandable list, keeping them in an ArrayList created
 * by both constructors. The no-argument constructor leaves key null. Visibility and the selected
 * flag are public fields that callers may also set directly.
 */
package lanbetra.toolbox.full.appmanager.view;

import base.util.ui.listview.ChildItem;
import base.util.ui.listview.GroupItem;

import java.util.ArrayList;
import java.util.List;

public class AppGroup implements GroupItem {
    public List<ChildItem> children;

    public String key;
    public String title;
    public boolean visible = true;
    public boolean selected = false;

    public AppGroup(String key) {
        this.key = key;
        children = new ArrayList<>();
    }

    public AppGroup() {
        children = new ArrayList<>();
    }

    @Override
    public void addChild(ChildItem item) {
        children.add(item);
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setExpanded(boolean expanded) {
        selected = expanded;
    }

    @Override
    public ChildItem getChild(int position) {
        return children.get(position);
    }

    @Override
    public ChildItem removeChildAt(int index) {
        ChildItem item = null;
        // Any exception from the removal, such as an index outside 0..size-1, is swallowed, so the
        // method returns null instead of throwing.
        try {
            item = children.remove(index);
        } catch (Exception e) {
        }
        return item;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int getChildCount() {
        return children.size();
    }
}
