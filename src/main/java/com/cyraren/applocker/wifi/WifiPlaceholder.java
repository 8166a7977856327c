/*
 * An empty public class with no fields or methods.
 */
package com.cyraren.applocker.wifi;

public class WifiPlaceholder {
}
