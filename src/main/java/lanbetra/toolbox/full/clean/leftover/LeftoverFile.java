/*
 * Models one file as a checkable list item with a depth, a label and optional child files. getId
 * reports a size that starts at the file's length and can be raised with addSize.
 */
package lanbetra.toolbox.full.clean.leftover;

import base.util.ui.listview.ChildItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LeftoverFile implements ChildItem {
    public int depth;

    public File file;
    public String label;

    public boolean checked;
    private List<LeftoverFile> children;

    private long size;

    public LeftoverFile(File file) {
        this.file = file;
        // File.length gives 0 when the file does not exist.
        this.size = file.length();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public String getKey(){
        return file.getAbsolutePath();
    }

    @Override
    public long getId() {
        return size;
    }

    public List<LeftoverFile> getChildren() {
        return children;
    }

    public void addSize(long size) {
        setSize(getId() + size);
    }

    public void addChild(LeftoverFile subFile) {
        // The list is created on the first addChild, so getChildren returns null for a file that
        // has no children.
        if (children == null) {
            children = new ArrayList<LeftoverFile>();
        }
        children.add(subFile);
    }
}
