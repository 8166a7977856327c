package base.skin.event;

/**
 * EventBus event: the skin or the shown data changed, so subscribed views re-read their colours.
 */
public class DataChangedEvent {
}
