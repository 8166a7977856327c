package com.velvatra.util;

/**
 * EventBus event: the user cancelled the running copy or move.
 */
public class OperationCancelEvent {
}
