package lanbetra.toolbox.full;

/**
 * EventBus event: the app came to the front. App sets its foreground flag on it.
 */
public class ForegroundEvent {
}
