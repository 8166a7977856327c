/*
 * Empty marker event that HomeKeyWatcher posts when the home key is pressed.
 */
package lanbetra.toolbox.full.boost;

public class BoostFinishedEvent {
    public BoostFinishedEvent() {}
}
