package lanbetra.luckad.ad;

/**
 * The house-ad click listener under the name the lock screen implements it by.
 */
public interface AdListener2 extends AdListener {
}
