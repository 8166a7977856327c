/*
 * Runnable that gives a prepared list to a ListCallback by calling onListReady. The callback
 * therefore runs on whichever thread executes this runnable, such as a thread it is posted to.
 */
package lanbetra.toolbox.full.wifi;

import lanbetra.toolbox.full.cooler.ListCallback;

import java.util.ArrayList;

class WifiDeliverRunnable implements Runnable {
    final WifiBoostFragment fragment;
    final ListCallback target;
    final ArrayList items;

    WifiDeliverRunnable(WifiBoostFragment wifiBoostFragment, ListCallback listCallback, ArrayList arrayList) {
        this.fragment = wifiBoostFragment;
        this.target = listCallback;
        this.items = arrayList;
    }

    @Override
    public void run() {
        this.target.onListReady(this.items);
    }
}
