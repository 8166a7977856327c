package lanbetra.toolbox.full;

/**
 * EventBus event posted when a floating prompt window (the unlock-boost window) is shown.
 */
public class WindowShowEvent {
}
