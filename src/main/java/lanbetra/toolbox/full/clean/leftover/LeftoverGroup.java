/*
 * Holds child items under a key and keeps totalSize as a running sum of their getId values. It
 * adds on insert and subtracts on removal. Setting the check flag pushes it to every child.
 */
package lanbetra.toolbox.full.clean.leftover;

import base.util.ui.listview.ChildItem;
import base.util.ui.listview.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

public final class LeftoverGroup implements ExpandableGroup {
    public String label;
    private List<ChildItem> children;
    private long totalSize;
    private boolean checked;
    public int kind;
    public String description;
    public String key;

    public LeftoverGroup(String key) {
        this.key = key;
        children = new ArrayList<ChildItem>();

    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is cast to LeftoverFile, so adding any other ChildItem type makes this
            // throw ClassCastException.
            LeftoverFile file = (LeftoverFile) getChild(i);
            file.setChecked(isChecked());
        }
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public String getKey(){
        return key;
    }

    @Override
    public void addChild(ChildItem child) {
        // ArrayList.add always returns true, so every added child is counted, duplicates included.
        if (children.add(child)) {
            totalSize += child.getId();
        }
    }

    @Override
    public ChildItem removeChild(int index) {
        ChildItem child = children.remove(index);
        // The child's current getId is subtracted, which only cancels its earlier addition if its
        // size has not changed since then.
        totalSize -= child.getId();
        return child;
    }

    @Override
    public ChildItem getChild(int index) {
        return children.get(index);
    }

    @Override
    public void setExpanded(boolean isExpanded) {
    }
}
