package base.util.ui.listview;

/**
 * Child entry of an ExpandableGroup, exposing a string key and a numeric id.
 */
public interface ChildItem {
    public String getKey();
    public long getId();
}
