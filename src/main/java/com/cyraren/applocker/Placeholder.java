/*
 * Empty event type that UsageStatsOpListener posts on the EventBus once usage-stats access is
 * allowed.
 */
package com.cyraren.applocker;

public class Placeholder {
}
