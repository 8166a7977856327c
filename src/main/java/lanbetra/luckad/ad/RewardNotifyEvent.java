/*
 * Immutable event: its final type field is fixed when built and read by handlers.
 */
package lanbetra.luckad.ad;

/**
 * Tell the user which tool a rewarded ad unlocked (type: which tool). EventBus event; the build
 * has no rewarded-ad source, so nothing posts it.
 */
public class RewardNotifyEvent {
    public final int type;

    public RewardNotifyEvent(int type) {
        this.type = type;
    }
}
