/*
 * Group header for app-move items that keeps a selection ratio in step with its children's
 * selected flags. Setting the ratio pushes a select-all or deselect-all down to the children.
 * Computing the ratio pulls the current state back up from them.
 */
package lanbetra.toolbox.full.appmanager.view.appmove;

import lanbetra.toolbox.full.appmanager.view.GroupItem;

public class AppMoveGroup extends GroupItem {
  private float selectedRatio;

  AppMoveGroup(String key) {
    super(key);
  }

  /**
   * Only a ratio of exactly 1.0 selects the children; any other value, including a partial 0.5,
   * clears every child.
   */
  public void setSelectedRatio(float ratio) {
    this.selectedRatio = ratio;

    for(int index = 0; index < this.getChildCount(); ++index) {
      ((AppMoveItem)this.getChild(index)).selected = this.getSelectedRatio() == 1.0F;
    }

  }

  float getSelectedRatio() {
    return this.selectedRatio;
  }

  void toggleSelection() {
    // Only an empty selection (0.0) flips to all selected; a partial or full selection flips to
    // none.
    this.setSelectedRatio(this.getSelectedRatio() == 0.0F?1.0F:0.0F);
  }

  float computeSelectedRatio() {
    float childCount = (float)this.getChildCount();
    float selectedCount = 0.0F;

    for(int index = 0; (float)index < childCount; ++index) {
      if(((AppMoveItem)this.getChild(index)).selected) {
        ++selectedCount;
      }
    }

    // For 3 selected of 4 children this stores 0.75; with no children the float division 0/0
    // yields NaN, and toggleSelection then treats NaN as non-zero and clears the selection.
    this.selectedRatio = selectedCount / childCount;
    return this.selectedRatio;
  }
}
