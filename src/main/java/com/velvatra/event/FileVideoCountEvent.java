/*
 * An immutable event holding a single count, set when it is created.
 */
package com.velvatra.event;

/**
 * Posted on the EventBus with the number of items currently selected.
 */
public class FileVideoCountEvent {
    private final int count;

    public FileVideoCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
