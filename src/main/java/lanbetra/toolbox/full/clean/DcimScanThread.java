/*
 * Scans the DCIM folder on external storage in the background: owner.collectFiles fills a new
 * list, handleDcimFiles receives it, and only then does dcimScanned become true.
 */
package lanbetra.toolbox.full.clean;

import android.os.Environment;

import java.util.ArrayList;

class DcimScanThread extends Thread {
    final Refreshable owner;

    DcimScanThread(Refreshable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String dir = Environment.getExternalStorageDirectory() + "/DCIM";
        ArrayList result = new ArrayList();
        owner.collectFiles(result, dir);
        owner.handleDcimFiles(result);
        owner.dcimScanned = true;
    }
}
