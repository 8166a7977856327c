/*
 * One expandable group of duplicate files keyed by a string. It holds FileItem children in a list,
 * with a second list recording each added child's last-modified time. The selected flag doubles as
 * the expanded state through setExpanded, and countChecked counts the children whose own selected
 * flag is set.
 */
package com.velvatra.duplicate;

import base.util.ui.listview.ChildItem;
import base.util.ui.listview.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

public class FileGroup
  implements ExpandableGroup
{
  public boolean visible = true;
  public boolean selected = false;
  public String key;
  public List<ChildItem> children;
  public List<Long> childTimes;

  public FileGroup(String key)
  {
    this.key = key;
    this.children = new ArrayList<>();
    this.childTimes = new ArrayList<>();
  }

  @Override
  public void addChild(ChildItem child)
  {
    // Children must be FileItem; any other ChildItem throws ClassCastException before either list
    // changes.
    FileItem fileItem = (FileItem)child;
    this.children.add(child);
    this.childTimes.add(Long.valueOf(fileItem.getLastModified()));
  }

  @Override
  public ChildItem getChild(int index)
  {
    return this.children.get(index);
  }

  @Override
  public int getChildCount()
  {
    return this.children.size();
  }

  @Override
  public String getKey()
  {
    return this.key;
  }

  @Override
  public ChildItem removeChild(int index)
  {
    try
    {
      // An out-of-range index is caught, and null is returned instead of an exception.
      ChildItem removed = this.children.remove(index);
      FileItem fileItem = (FileItem)removed;
      // Long.valueOf makes this List.remove(Object), which drops the first equal time value rather
      // than the entry at the same index.
      this.childTimes.remove(Long.valueOf(fileItem.getLastModified()));
      return removed;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  @Override
  public void setExpanded(boolean expanded)
  {
    this.selected = expanded;
  }

  public int countChecked()
  {
    int childCount = getChildCount();
    int checked = 0;
    for (int i = 0; i < childCount; i++)
      if (((FileItem)getChild(i)).selected)
        checked++;
    return checked;
  }
}
