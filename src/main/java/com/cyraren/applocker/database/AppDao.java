/*
 * Marker interface with no members; SqliteAppDao implements it.
 */
package com.cyraren.applocker.database;

public abstract interface AppDao {
}
