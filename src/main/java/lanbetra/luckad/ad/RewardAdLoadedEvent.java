/*
 * Immutable event whose status is fixed in the constructor and only read afterwards by handlers.
 */
package lanbetra.luckad.ad;

/**
 * Rewarded ad loaded for the locked-tools page (status 0: loaded). EventBus event; the build has
 * no rewarded-ad source, so nothing posts it.
 */
public class RewardAdLoadedEvent {
    public final int status;

    public RewardAdLoadedEvent(int status) {
        this.status = status;
    }
}
