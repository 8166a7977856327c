/*
 * Immutable event: status is a final field, so a posted instance reports one value to every
 * handler.
 */
package lanbetra.luckad.ad;

/**
 * Rewarded ad still preparing for the locked-tools page (status 0: tell the user). EventBus
 * event; the build has no rewarded-ad source, so nothing posts it.
 */
public class RewardAdPreparingEvent {
    public final int status;

    public RewardAdPreparingEvent(int status) {
        this.status = status;
    }
}
