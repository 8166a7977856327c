/*
 * Holds a reference to a LockScreenFragment and implements AdMarker, with no behaviour of its own.
 */
package lanbetra.toolbox.full.lockscreen;

import lanbetra.luckad.ad.AdMarker;

class AdCallbackListener implements AdMarker {

    final LockScreenFragment fragment;

    AdCallbackListener(LockScreenFragment fragment) {
        this.fragment = fragment;
    }
}
