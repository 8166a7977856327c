/*
 * Immutable event: status is fixed at construction and read by the event's subscribers.
 */
package lanbetra.luckad.ad;

/**
 * Rewarded ad loaded for the tools page (status 0: loaded). EventBus event; the build has no
 * rewarded-ad source, so nothing posts it.
 */
public class AdLoadedEvent {
    public final int status;

    public AdLoadedEvent(int status) {
        this.status = status;
    }
}
