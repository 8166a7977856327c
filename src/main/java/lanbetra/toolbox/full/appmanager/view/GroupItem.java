/*
 * Expandable list group that keeps its ChildItems in an ArrayList in insertion order. Its key,
 * title, visibility and expansion state are public fields that anyone can set directly.
 */
package lanbetra.toolbox.full.appmanager.view;

import base.util.ui.listview.ChildItem;
import base.util.ui.listview.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

public class GroupItem implements ExpandableGroup {
  public boolean visible = true;
  public List<ChildItem> children;
  public String key;
  public boolean expanded = false;
  public String title;

  /**
   * Leaves key and title null.
   */
  public GroupItem() {
    children = new ArrayList<>();
  }

  public GroupItem(String key) {
    this.key = key;
    children = new ArrayList<>();
  }

  @Override
  public void addChild(ChildItem child) {
    children.add(child);
  }

  @Override
  public ChildItem getChild(int index) {
    return children.get(index);
  }

  @Override
  public int getChildCount() {
    return children.size();
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public ChildItem removeChild(int position) {
    // An out-of-range position returns null instead of throwing, so callers must check the result
    // for null.
    try {
      return children.remove(position);
    } catch (Exception e) {
      return null;
    }
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  @Override
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }
}
