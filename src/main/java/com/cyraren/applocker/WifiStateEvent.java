package com.cyraren.applocker;

/**
 * EventBus event for a Wi-Fi state change; the Wi-Fi and battery screens subscribe to it.
 */
public class WifiStateEvent {
}
