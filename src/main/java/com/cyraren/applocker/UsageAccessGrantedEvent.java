/*
 * Empty marker type with no fields, so its only information is its type.
 */
package com.cyraren.applocker;

public class UsageAccessGrantedEvent {
}
