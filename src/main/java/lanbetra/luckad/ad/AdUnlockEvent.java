/*
 * Immutable event carrying one int, type, fixed when the event is built.
 */
package lanbetra.luckad.ad;

/**
 * A tool was unlocked by a rewarded ad (type: which tool). EventBus event; the build has no
 * rewarded-ad source, so nothing posts it.
 */
public class AdUnlockEvent {
    public final int type;

    public AdUnlockEvent(int type) {
        this.type = type;
    }
}
