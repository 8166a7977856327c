/*
 * Mutable record of one photo's file details and grouping data. Its selection flag starts false,
 * and PhotoGroup.moveReferenceToFront looks for its reference flag. sortKey can only be reached
 * through its accessors.
 */
package lanbetra.toolbox.full.clean;

/**
 * Photo item: one photo file
 */
public final class PhotoItem {
    public String hash = "";
    public String path;
    public String label = "";
    public String mimeType;
    public long size;
    public long modifiedTime;
    public int groupId;
    public double score;
    public boolean selected = false;
    private long sortKey;

    public boolean reference;
    public String name = "";

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public long getSortKey() {
        return sortKey;
    }

    public void toggleSelected() {
        setSelected(!selected);
    }

    public String getPath() {
        return path;
    }

    public void setSortKey(long sortKey) {
        this.sortKey = sortKey;
    }
}
