package lanbetra.luckad.ad;

/**
 * The user earned the reward of a rewarded ad on the tools page. EventBus event; the build has no
 * rewarded-ad source, so nothing posts it.
 */
public class AdRewardEvent {
}
