/*
 * Drives BaseGroupAdapter's data methods with stub groups and items. Groups keep insertion order
 * and are indexed by key, and a child joins the group already stored under its group's key. A
 * group that becomes empty is removed from both the list and the key index. Adapter returns null
 * views because no view is drawn.
 */
package base.util.ui.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseGroupAdapterTest {

    static class Item implements ChildItem {
        final String key;
        Item(String key) { this.key = key; }
        @Override public String getKey() { return key; }
        /**
         * All ids are 0; grouping and lookup go by key alone.
         */
        @Override public long getId() { return 0; }
    }

    static class Group implements ExpandableGroup {
        final String key;
        final List<ChildItem> children = new ArrayList<>();
        Group(String key) { this.key = key; }
        @Override public String getKey() { return key; }
        @Override public ChildItem getChild(int i) { return children.get(i); }
        @Override public int getChildCount() { return children.size(); }
        @Override public ChildItem removeChild(int i) { return children.remove(i); }
        @Override public void addChild(ChildItem child) { children.add(child); }
        /**
         * Expansion plays no part in these tests.
         */
        @Override public void setExpanded(boolean expanded) { }
    }

    static class Adapter extends BaseGroupAdapter {
        @Override public View getGroupView(int g, boolean expanded, View v, ViewGroup parent) { return null; }
        @Override public View getChildView(int g, int c, boolean last, View v, ViewGroup parent) { return null; }
    }

    /**
     * Lists a group's child keys in order, for comparing with expected lists.
     */
    private static List<String> keys(ExpandableGroup g) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) out.add(g.getChild(i).getKey());
        return out;
    }

    /**
     * How the duplicate-file screen fills the list: children land in the group stored under their
     * key, a group left empty is dropped with its key, and bad positions are swallowed.
     */
    @Test
    public void childrenGroupByKeyAndEmptyGroupsArePruned() {
        Adapter a = new Adapter();
        Group jpg = new Group("jpg");
        a.addChildToGroup(jpg, new Item("a.jpg"));
        a.addChildToGroup(new Group("png"), new Item("a.png"));
        // This second jpg Group is never stored; b.jpg is added to the first jpg instance.
        a.addChildToGroup(new Group("jpg"), new Item("b.jpg"));

        assertEquals(2, a.getGroupCount());
        // The stored group is the very object passed in first.
        assertSame(jpg, a.getGroup(0));
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), keys(jpg));
        assertEquals(3, a.getTotalChildCount());
        assertEquals("b.jpg", a.getChild(0, 1).getKey());
        // A child index past the group's end gives null, not an exception.
        assertNull(a.getChild(0, 2));

        // png had one child, so removing it drops the group and its key, and jpg stays at index 0.
        a.removeChild(1, 0);
        assertEquals(1, a.getGroupCount());
        assertNull(a.getKeyIndex().get("png"));
        // Group 5 and child 7 do not exist. Both calls change nothing, as the total of 2 shows.
        a.removeChild(5, 0);
        a.removeChildAndPruneGroup(0, 7);
        assertEquals(2, a.getTotalChildCount());

        Group png = new Group("png");
        a.addChildToGroup(png, new Item("c.png"));
        // After the pruning, a new png group is stored fresh and placed after jpg, at index 1.
        assertSame(png, a.getGroup(1));

        // Removes a.jpg; jpg keeps b.jpg, so the group stays.
        a.removeChildAndPruneGroup(0, 0);
        assertEquals(Arrays.asList("b.jpg"), keys(jpg));
        a.clear();
        assertEquals(0, a.getGroupCount());
        assertNull(a.getKeyIndex().get("jpg"));
    }

    /**
     * Delete-selected walks last to first, so removing each visited child (and its emptied group)
     * leaves the positions still to come valid.
     */
    @Test
    public void forEachChildWalksBackwardsSoVisitorsCanRemove() {
        final Adapter a = new Adapter();
        // Three groups in order a, b, c, with three, two and one children.
        for (String k : new String[] {"a1", "a2", "a3"}) a.addChildToGroup(new Group("a"), new Item(k));
        for (String k : new String[] {"b1", "b2"}) a.addChildToGroup(new Group("b"), new Item(k));
        for (String k : new String[] {"c1"}) a.addChildToGroup(new Group("c"), new Item(k));
        final List<String> checked = Arrays.asList("a1", "a3", "b1", "b2");
        final List<String> visited = new ArrayList<>();

        a.forEachChild(new ChildVisitor() {
            @Override public void visit(int g, int c) {
                String key = a.getChild(g, c).getKey();
                visited.add(key);
                if (checked.contains(key)) a.removeChild(g, c);
            }
        });

        // Groups are visited last to first, and within each group the children are too.
        assertEquals(Arrays.asList("c1", "b2", "b1", "a3", "a2", "a1"), visited);
        // b loses both children and is pruned, but every position still to visit lies in group a
        // before it, so those stay valid.
        assertEquals(2, a.getGroupCount());
        // In a, removing a3 at index 2 comes before visiting a2 at 1 and a1 at 0, so their indices
        // are unchanged. Only a2 survives.
        assertEquals(Arrays.asList("a2"), keys(a.getGroup(0)));
        assertEquals(Arrays.asList("c1"), keys(a.getGroup(1)));
    }
}
