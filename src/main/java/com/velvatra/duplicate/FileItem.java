/*
 * One file row in a duplicate group, holding the name, modification time, size and path read from
 * a File at construction; its selected flag is what FileGroup.countChecked counts.
 */
package com.velvatra.duplicate;

import base.util.ui.listview.ChildItem;

import java.io.File;

public class FileItem
  implements ChildItem
{
  public boolean selected;
  public String label;
  public String fileName;
  public long lastModified;
  public long size;
  public String path;

  public FileItem(String label, File file)
  {
    this.label = label;
    this.fileName = file.getName();
    this.lastModified = file.lastModified();
    this.size = file.length();
    this.path = file.getPath();
  }

  /**
   * The id is the file size, so items of equal size share an id; getKey returns the path.
   */
  @Override
  public long getId()
  {
    return this.size;
  }

  public long getLastModified()
  {
    return this.lastModified;
  }

  @Override
  public String getKey()
  {
    return this.path;
  }
}
