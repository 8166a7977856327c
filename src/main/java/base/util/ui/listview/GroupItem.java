/*
 * Models a keyed, expandable group owning an index-addressable list of child items.
 */
package base.util.ui.listview;

public interface GroupItem {

    ChildItem getChild(int index);

    void setExpanded(boolean expanded);

    int getChildCount();

    void addChild(ChildItem child);

    ChildItem removeChildAt(int childPos);

    String getKey();
}
