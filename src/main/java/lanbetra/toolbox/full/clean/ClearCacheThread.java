/*
 * Thread that writes the given items through the finger cache DAO obtained from
 * FingerCacheDbHelper's singleton, then closes the DAO. Nothing is written when no DAO is
 * available.
 */
package lanbetra.toolbox.full.clean;

import lanbetra.toolbox.full.clean.pic.FingerCacheDao;
import lanbetra.toolbox.full.clean.pic.FingerCacheDbHelper;

import java.util.ArrayList;

class ClearCacheThread extends Thread {
    final Refreshable owner;
    final ArrayList items;

    ClearCacheThread(Refreshable owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // The application context is used for the singleton helper, so it does not hold the
        // owner's context.
        FingerCacheDao dao = FingerCacheDbHelper.getInstance(owner.context.getApplicationContext()).getFingerDao();
        if (dao != null) {
            dao.saveAll(this.items);
            dao.close();
        }
    }
}
