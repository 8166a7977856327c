package lanbetra.toolbox.full.clean;

/**
 * Thread that runs the scanner's scan and then tells its listener, if any, that the scan finished.
 * Both steps run under CacheScanner's shared lock.
 */
class FacebookScanThread extends Thread {
    final CacheScanner scanner;

    FacebookScanThread(CacheScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        // Holding the lock across the callback keeps other holders of sLock out until the listener
        // has returned.
        synchronized (CacheScanner.sLock) {
            scanner.scanFacebook();
            if (scanner.listener != null) {
                scanner.listener.onFacebookScanFinished();
            }
        }
    }
}
