/*
 * Holds a numeric group type and a mutable list of boost items that callers fill through the list
 * returned by getChildren.
 */
package com.cyraren.applocker.battery;

import java.util.ArrayList;
import java.util.List;

public class BatteryGroup {
    private int type;
    private List<com.cyraren.applocker.boost.BoostItem> children;

    public BatteryGroup(int type) {
        this.type = type;
        children = new ArrayList<com.cyraren.applocker.boost.BoostItem>();
    }

    public List<com.cyraren.applocker.boost.BoostItem> getChildren() {
        return children;
    }
}
