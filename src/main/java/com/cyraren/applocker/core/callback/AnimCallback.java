/*
 * Declares no methods, so it serves only as a type marker.
 */
package com.cyraren.applocker.core.callback;

public interface AnimCallback {
}
