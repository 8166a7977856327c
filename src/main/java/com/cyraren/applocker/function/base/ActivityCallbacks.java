package com.cyraren.applocker.function.base;

/**
 * Marker interface implemented by {@link BaseFragmentActivity}.
 */
public interface ActivityCallbacks {    
}
