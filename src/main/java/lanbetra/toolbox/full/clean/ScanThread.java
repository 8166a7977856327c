/*
 * Runs AppDataScanner.scanData on a background thread under AppDataScanner.LOCK. If a scanListener
 * is set, it calls onScanFinished before releasing the lock.
 */
package lanbetra.toolbox.full.clean;

class ScanThread extends Thread {
    final AppDataScanner scanner;

    ScanThread(AppDataScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        synchronized (AppDataScanner.LOCK) {
            this.scanner.scanData();
            if (this.scanner.scanListener != null) {
                this.scanner.scanListener.onScanFinished();
            }
        }
    }
}
