package base.util.ui.listview;

/**
 * Callback that receives group and child positions from BaseGroupAdapter.forEachChild, from last
 * to first.
 */
public interface ChildVisitor {
    public void visit(int groupPos, int childPos);
}
