/*
 * Event payload carrying an activity class, posted on the EventBus.
 */
package com.cyraren.applocker.result;

public class ActivityClassHolder {
    public Class<?> activityClass;

    public ActivityClassHolder(Class<?> cls) {
        this.activityClass = cls;
    }
}
