/*
 * Holds a mutable pair of group and child indexes into a grouped list.
 */
package base.util.ui.listview;

public class ChildPosition {

	public int groupIndex;
	public int childIndex;

	public ChildPosition(int groupIndex, int childIndex) {
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}
}
