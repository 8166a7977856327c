/*
 * Immutable event: the status code is set in the constructor and cannot change afterwards.
 */
package lanbetra.luckad.ad;

/**
 * Rewarded-ad state for the tools page (status 0: the ad is done). EventBus event; the build has
 * no rewarded-ad source, so nothing posts it.
 */
public class AdStateEvent {
    public final int status;

    public AdStateEvent(int status) {
        this.status = status;
    }
}
