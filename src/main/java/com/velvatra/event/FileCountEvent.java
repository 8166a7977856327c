/*
 * Carries one category number and one count, both fixed at construction.
 */
package com.velvatra.event;

/**
 * A file count on the EventBus: the home screen reads type (1 to 6, one per category tile) and
 * count; the APK list posts its selected count with type 0.
 */
public class FileCountEvent {
    public final int type;
    public final int count;

    /**
     * The one-argument form gives type 0, the value the APK selection uses.
     */
    public FileCountEvent(int count) {
        this(0, count);
    }

    public FileCountEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
