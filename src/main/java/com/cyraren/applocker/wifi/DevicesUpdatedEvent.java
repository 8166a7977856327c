package com.cyraren.applocker.wifi;

/**
 * Posted when the reachability check of the scanned devices is done.
 */
public class DevicesUpdatedEvent {
}
