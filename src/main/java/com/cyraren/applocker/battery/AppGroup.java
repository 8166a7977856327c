/*
 * Pairs a group id with a mutable list of apps that starts empty; getChildren returns the live
 * list, so callers add and remove children in place.
 */
package com.cyraren.applocker.battery;

import com.cyraren.applocker.core.AppProcessInfo;

import java.util.ArrayList;
import java.util.List;

public class AppGroup
{
  private int groupId;
  private List<AppProcessInfo> children;
  
  public AppGroup(int groupId) {
    this.groupId = groupId;
    this.children = new ArrayList<>();
  }
  
  public List<AppProcessInfo> getChildren()
  {
    return this.children;
  }
}
