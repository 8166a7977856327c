/*
 * Mutable battery snapshot shared with BatteryStateController, holding the last level (starting at
 * 80) and its stage from 0 to 3.
 */
package lanbetra.toolbox.full.lockscreen;

public class BatteryState {

    int level = 80;
    int stage = 0;

}
