/*
 * Hands a stored item list to a CoolerItemList when run, so the replacement can be queued as a
 * Runnable. The fragment is kept, but run uses only the list and its target.
 */
package lanbetra.toolbox.full.wifi;

import lanbetra.toolbox.full.cooler.CoolerItemList;

import java.util.ArrayList;

class WifiCoolerUpdateRunnable implements Runnable {
    final CoolerItemList cooler;
    final WifiBoostFragment fragment;
    final ArrayList items;

    WifiCoolerUpdateRunnable(WifiBoostFragment wifi, CoolerItemList coolerList, ArrayList arraylist) {
        fragment = wifi;
        cooler = coolerList;
        items = arraylist;
    }

    @Override
    public void run() {
        cooler.setItems(items);
    }
}
