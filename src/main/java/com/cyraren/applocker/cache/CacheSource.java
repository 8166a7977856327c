/*
 * Marker interface with no members; AppCache implements it.
 */
package com.cyraren.applocker.cache;

public interface CacheSource {
}
