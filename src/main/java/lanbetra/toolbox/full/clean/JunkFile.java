/*
 * Mutable record of one junk file's name, path, kind, size and timestamp, plus a selection flag
 * that starts false.
 */
package lanbetra.toolbox.full.clean;

public final class JunkFile {
    public String name;
    public String path;
    public int kind;
    public long size;
    public long lastModified;
    // Is this item selected?
    public boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void toggleSelected() {
        setSelected(!selected);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
