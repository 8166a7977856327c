package base.util.ui.listview;

/**
 * Group entry for BaseGroupAdapter: a key, a mutable child list addressed by position, and an
 * expanded flag set by the group listeners.
 */
public interface ExpandableGroup {
    public String getKey();

    public ChildItem getChild(int childPosition);

    public int getChildCount();

    public ChildItem removeChild(int childPosition);

    public void addChild(ChildItem child);

    public void setExpanded(boolean whetherExpand);

}
