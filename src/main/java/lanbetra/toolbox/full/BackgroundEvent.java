package lanbetra.toolbox.full;

/**
 * EventBus event: the app went to the back. App clears its foreground flag on it.
 */
public class BackgroundEvent {
}
