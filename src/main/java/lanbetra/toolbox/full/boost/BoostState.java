/*
 * Single shared holder of RAM and battery readings, filled from a saved-state Bundle by
 * readFromBundle.
 */
package lanbetra.toolbox.full.boost;

import android.os.Bundle;

public class BoostState {
    private static BoostState instance;

    public long freeRam;
    public long totalRam;
    public int batteryLevel;
    public int batteryScale;
    public float batteryTemp;


    private BoostState() {
    }

    static public BoostState getInstance() {
        if (BoostState.instance == null) {
            BoostState.instance = new BoostState();
        }
        return BoostState.instance;
    }

    /**
     * Keys missing from the bundle read as 0. The bundle itself must not be null.
     */
    public void readFromBundle(Bundle savedInstanceState) {
        freeRam = savedInstanceState.getLong("freeRam");
        totalRam = savedInstanceState.getLong("totalRam");
        batteryLevel = savedInstanceState.getInt("batteryLevel");
        batteryScale = savedInstanceState.getInt("batteryScale");
        // The temperature is divided by 10 as an int before it widens to float, so a stored 357
        // becomes 35.0.
        batteryTemp = savedInstanceState.getInt("batteryTemp") / 10;

    }
}
