package lanbetra.luckad.ad;

/**
 * Unlock the tool offered by the locked-tools page's reward dialog. EventBus event; the build has
 * no rewarded-ad source, so nothing posts it.
 */
public class RewardUnlockEvent {
}
