package com.velvatra.dialogs;

/**
 * EventBus event: the destination list of the copy/move dialog changed, so themed views refresh.
 */
public class RefreshEvent {
    /** Set when the whole list was rebuilt rather than one folder reloaded. */
    public boolean fullRefresh;
}
