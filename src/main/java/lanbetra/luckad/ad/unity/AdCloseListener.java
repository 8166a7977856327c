/*
 * Single-method callback that UnityAdManager invokes when a Unity ad finishes.
 */
package lanbetra.luckad.ad.unity;

public interface AdCloseListener {
    void onAdClosed();
}
