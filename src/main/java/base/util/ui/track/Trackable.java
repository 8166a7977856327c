package base.util.ui.track;

/**
 * Supplies the module name that the tracking base classes pass to TrackManager.
 */
public interface Trackable {

    public String getTrackModule();

}
