/*
 * Holds a group's junk files with an expanded flag and a cached selection ratio. toggleChecked and
 * applyCheckedRatio push the ratio down to every child, and recalcCheckedRatio rebuilds it from
 * the children. After children are added, removed or toggled directly, the stored ratio stays
 * stale until recalcCheckedRatio runs.
 */
package lanbetra.toolbox.full.clean;

import java.util.ArrayList;

/**
 * Junk group: a collection of junk files
 */
public final class JunkGroup {
    public String name;
    public int index;
    public long size;
    public ArrayList<JunkFile> children;
    // Expansion state: true = expanded, false = collapsed
    public boolean expanded = true;
    // Selection ratio of items in this group
    private float checkedRatio = 0.0F;

    public JunkGroup() {
        this.children = new ArrayList<JunkFile>();
    }

    public void addChild(JunkFile child) {
        this.children.add(child);
    }

    /**
     * Sums the children's sizes on every call. It neither reads nor updates the size field.
     */
    public long getTotalSize() {
        long totalSize = 0L;
        for (JunkFile file : this.children) {
            totalSize += file.size;
        }
        return totalSize;
    }

    public float getCheckedRatio() {
        return this.checkedRatio;
    }

    /**
     * Bubble sort with the newest lastModified first. It swaps only on strictly older, so equal
     * timestamps keep their order, and any exception ends the sort silently.
     */
    public void sortChildrenByDate() {
        if (this.children != null || this.children.size() != 0) {
            try {
                int size = this.children.size();
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < size - 1 - i; j++) {
                        if (((JunkFile) this.children.get(j)).lastModified < ((JunkFile) this.children.get(j + 1)).lastModified) {
                            JunkFile minJunkFile = (JunkFile) this.children.get(j);
                            this.children.set(j, this.children.get(j + 1));
                            this.children.set(j + 1, minJunkFile);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Any non-zero ratio, partial or full, clears every child, and only 0 selects all. For
     * example, 0.5 goes to 0.
     */
    public void toggleChecked() {
        float from = getCheckedRatio();
        float dest = 0.0F;
        if (from == 0.0F) {
            dest = 1.0F;
        }
        applyCheckedRatio(dest);
    }

    public void removeChild(int position) {
        this.children.remove(position);
    }

    /**
     * Only exactly 1.0 selects the children. Any other value, such as 0.5, is stored but deselects
     * all of them.
     */
    public void applyCheckedRatio(float dest) {
        this.checkedRatio = dest;
        int N = this.children.size();
        for (int i = 0; i < N; i++) {
            JunkFile child = (JunkFile) this.children.get(i);
            if (child != null) {
                child.setSelected(dest == 1.0F);
            }
        }
    }

    public float recalcCheckedRatio() {
        float count = 0.0F;
        int N = this.children.size();
        for (int i = 0; i < N; i++) {
            JunkFile child = (JunkFile) this.children.get(i);
            if (child != null && child.isSelected()) {
                count += 1.0F;
            }
        }

        // Null children count in N but never as selected, so 3 selected of 4 gives 0.75. With no
        // children, float 0/0 yields NaN.
        this.checkedRatio = (count / ((float) N));
        return this.checkedRatio;
    }
}
