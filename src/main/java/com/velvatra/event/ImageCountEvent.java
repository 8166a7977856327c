/*
 * Immutable event holding a single int count, fixed at construction and read back through
 * getCount.
 */
package com.velvatra.event;

/**
 * Posted on the EventBus with the number of items currently selected.
 */
public class ImageCountEvent {
    private final int count;

    public ImageCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
