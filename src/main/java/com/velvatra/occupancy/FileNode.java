/*
 * Builds a tree of file sizes in which each node holds an absolute path, a parent, children and a
 * size. The size starts as the file's own length and grows as children are added through addChild.
 * recalculateSize rebuilds a node's total from its own size plus its direct children's stored
 * sizes.
 */
package com.velvatra.occupancy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class FileNode<T> implements Iterable<T> {
    public long size = 0;
    public String path;

    FileNode<T> parent = null;
    ArrayList<FileNode<T>> children;

    public FileNode(File f) {
        this.path = f.getAbsolutePath();
        this.children = new ArrayList<FileNode<T>>();
        updateSize();
    }

    /**
     * A directory counts as 4096 bytes for itself. Unreadable files, and paths that are neither
     * file nor directory, keep their current size, which is 0 at construction.
     */
    private void updateSize() {
        File f = null;
        try {
            f = new File(this.path);
            if (f.isFile() && f.canRead()) {
                this.size = f.length();
            } else {
                if (f.isDirectory()) {
                    // Memory Usage of the folder file it self.
                    this.size = 4096;
                }
            }
        } catch (Exception e) {
            this.size = 0;
        }
    }

    public FileNode<T> addChild(File f) {
        FileNode<T> node = new FileNode<T>(f);
        node.parent = this;
        // Only this node gains the child's size; ancestors above it are not updated.
        this.size += node.size;
        this.children.add(node);
        return node;
    }

    /**
     * This does not recurse, so grandchildren count only through their parent's stored size.
     * Example: a folder of 4096 with children of 100 and 4196 totals 8392.
     */
    public final void recalculateSize() {
        updateSize();
        for (FileNode<T> child : this.children) {
            this.size += child.size;
        }
    }

    @Override
    public Iterator<T> iterator() {
        return null;
    }
}
