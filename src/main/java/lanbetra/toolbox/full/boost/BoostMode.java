/*
 * Holds the level that BoostAnimController reads to choose its texts and icons.
 */
package lanbetra.toolbox.full.boost;

public class BoostMode {
    int value = 1;

    public BoostMode(int level) {
        value = level;
    }
}
