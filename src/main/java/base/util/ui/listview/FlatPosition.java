/*
 * Holds a group index, child index and flat index as public mutable fields set by its constructor.
 */
package base.util.ui.listview;

public class FlatPosition {

    public int groupIndex;
    public int childIndex;
    public int flatIndex;

    public FlatPosition(int groupIndex, int childIndex, int flatIndex) {
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.flatIndex = flatIndex;
    }
}
