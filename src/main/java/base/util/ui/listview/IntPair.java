/*
 * Mutable pair of ints, filled from a group position and a child position.
 */
package base.util.ui.listview;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int group, int child) {
        first = group;
        second = child;
    }
}
