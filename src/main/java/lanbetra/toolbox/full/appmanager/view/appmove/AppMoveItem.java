/*
 * List entry for one installed package on the app-move screens. It holds the label, byte size and
 * formatted size text used for display and sorting. It also holds selected, highlighted and
 * movable flags that groups, counters and comparators read directly.
 */
package lanbetra.toolbox.full.appmanager.view.appmove;

import android.content.Context;
import android.text.format.Formatter;

import base.util.AppVersionUtil;
import base.util.ui.listview.ChildItem;

public class AppMoveItem implements ChildItem {
  boolean selected;
  boolean highlighted;
  String key;
  String label;
  String packageName;
  long cacheSize;
  boolean movable;
  String sizeText;
  long size;

  public AppMoveItem(Context context, String packageName, long size, String label) {
    this.packageName = packageName;
    this.label = label;
    this.size = size;
    this.key = "package://" + packageName;
    this.sizeText = Formatter.formatFileSize(context, size);
    // Cache size is looked up once here and is not refreshed later.
    this.cacheSize = AppVersionUtil.getCacheSize(context, packageName);
  }

  public boolean setSelected(boolean selected) {
    this.selected = selected;
    // Returns the flag just stored, letting callers chain on the new state.
    return this.isSelected();
  }

  public boolean isMovable() {
    return this.movable;
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  public void setMovable(boolean movable) {
    this.movable = movable;
  }

  public boolean isSelected() {
    return this.selected;
  }

  @Override
  public String getKey() {
    return this.key;
  }

  @Override
  public long getId() {
    // The id is the byte size, so two apps of equal size report the same id.
    return this.size;
  }
}
