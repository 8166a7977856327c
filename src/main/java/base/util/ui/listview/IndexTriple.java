/*
 * Mutable holder of three ints, which the constructor names index, group and child.
 */
package base.util.ui.listview;

public class IndexTriple {
    public IndexTriple(int index, int group, int child) {
        first = index;
        second = group;
        third = child;
    }

    public int first;
    public int second;
    public int third;
}
