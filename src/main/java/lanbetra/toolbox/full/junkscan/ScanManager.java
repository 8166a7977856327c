/*
 * Runs FileScanner walks and keeps the classified paths they produce so later requests can be
 * served without walking again. Each public scan method follows one rule: if the last walk did not
 * finish or the time limit has passed, startScan clears the lists and walks again, reporting live
 * through the shared ScanResultCollector. Otherwise the matching list is replayed to the listener.
 * The collector writes into the package-private lists and forwards each item to the current
 * listener, so setScanListener, stopScan and the replay loops all act on one shared listener
 * field.
 */
package lanbetra.toolbox.full.junkscan;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.util.ThrottlePrefs;

import lanbetra.toolbox.full.clean.JunkFileClassifier;

/**
 * Facade around {@link FileScanner} that keeps scan results so they can be replayed
 * without a full rescan when the scan is still considered fresh.
 * <p/>
 * Classified file paths are cached in memory and replayed through the {@link ScanListener}
 * when a finished scan is still within the time limit.
 */
public class ScanManager {
    private ScanListener scanListener;
    private static ScanManager instance;
    private FileScanner currentScanner;
    List<String> residualPaths;  // types 0, 2 and 3
    List<String> apkPaths;  // type 5
    List<String> cachePaths;  // type 1
    List<String> emptyDirPaths;  // type 4
    List<String> largeFilePaths;  // type 6
    private Context context;
    /**
     * Summed sizes of the files the collector put into cachePaths and apkPaths.
     */
    public long cacheBytes;
    public long apkBytes;
    /**
     * One collector for the manager's lifetime; each new FileScanner gets this same instance.
     */
    private FileCallback fileCallback = new ScanResultCollector(this);


    private ScanManager(Context context) {
        this.context = context;
        this.residualPaths = new ArrayList<String>();
        this.apkPaths = new ArrayList<String>();
        this.cachePaths = new ArrayList<String>();
        this.emptyDirPaths = new ArrayList<String>();
        this.largeFilePaths = new ArrayList<String>();
    }

    /**
     * The list mixes types 0, 2 and 3, so each path is reclassified on replay instead of getting a
     * fixed type; the loop stops early if the listener is cleared, for example by stopScan.
     */
    private void replayResidualPaths(ScanListener listener) {
        this.setScanListener(listener);
        for (int i = 0; i < this.residualPaths.size() && getScanListener() != null; ++i) {
            File file = new File(this.residualPaths.get(i));
            this.getScanListener().onItemFound(JunkFileClassifier.classify(file), file);
        }
    }

    /**
     * Checked through ThrottlePrefs against the "time_limit" timestamp that startScan writes in
     * milliseconds, with a 120000 window.
     */
    private boolean isTimeLimitExpired() {
        return ThrottlePrefs.isExpired(this.context, "time_limit", 120000L);
    }

    /**
     * A manager with no finished walk always rescans, so a walk that returned early (empty,
     * missing or whitelisted root) is retried on every request.
     */
    public void scanResiduals(String s, ScanListener listener) {
        if (this.isTimeLimitExpired() || !this.isScanFinished()) {
            this.startScan(s, listener);
        } else {
            this.replayResidualPaths(listener);
        }
    }

    /**
     * Keeps the first caller's Context; later arguments are ignored.
     */
    public static ScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScanManager(context);
        }
        return instance;
    }

    private void replayApkPaths(ScanListener listener) {
        this.setScanListener(listener);
        for (int i = 0; i < this.apkPaths.size() && getScanListener() != null; ++i) {
            File file = new File(this.apkPaths.get(i));
            this.getScanListener().onItemFound(5, file);
        }
    }

    private void replayEmptyDirs(ScanListener listener) {
        this.setScanListener(listener);
        for (int i = 0; i < this.emptyDirPaths.size() && getScanListener() != null; ++i) {
            File file = new File(this.emptyDirPaths.get(i));
            this.getScanListener().onItemFound(4, file);
        }
    }

    private void replayCachePaths(ScanListener listener) {
        this.setScanListener(listener);
        for (int i = 0; i < this.cachePaths.size() && getScanListener() != null; ++i) {
            File file = new File(this.cachePaths.get(i));
            this.getScanListener().onItemFound(1, file);
        }
    }

    public void scanLargeFiles(String s, ScanListener listener) {
        if (this.isTimeLimitExpired() || !this.isScanFinished()) {
            this.startScan(s, listener);
        } else {
            this.replayLargeFiles(listener);
        }
    }

    private void clearPaths() {
        this.residualPaths.clear();
        this.apkPaths.clear();
        this.cachePaths.clear();
        this.emptyDirPaths.clear();
        this.largeFilePaths.clear();
    }

    private void replayLargeFiles(ScanListener listener) {
        this.setScanListener(listener);
        for (int i = 0; i < this.largeFilePaths.size() && getScanListener() != null; ++i) {
            File file = new File(this.largeFilePaths.get(i));
            this.getScanListener().onItemFound(6, file);
        }
    }

    public void scanApks(String s, ScanListener listener) {
        if (this.isTimeLimitExpired() || !this.isScanFinished()) {
            this.startScan(s, listener);
        } else {
            this.replayApkPaths(listener);
        }
    }

    public void scanCaches(String s, ScanListener listener) {
        if (this.isTimeLimitExpired() || !this.isScanFinished()) {
            this.startScan(s, listener);
        } else {
            this.replayCachePaths(listener);
        }
    }

    public void scanEmptyDirs(String s, ScanListener listener) {
        if (this.isTimeLimitExpired() || !this.isScanFinished()) {
            this.startScan(s, listener);
        } else {
            this.replayEmptyDirs(listener);
        }
    }

    /**
     * Blocks until the walk ends or is cancelled, because FileScanner.scan runs on this thread;
     * the timestamp is written afterwards, so the time window starts when the walk returns.
     */
    public void startScan(String s, ScanListener listener) {
        this.clearPaths();
        this.setScanListener(listener);
        this.currentScanner = new FileScanner(this.context);
        this.currentScanner.setListener(this.fileCallback);
        this.currentScanner.scan(s);
        ThrottlePrefs.putTime(this.context, "time_limit", System.currentTimeMillis());
    }

    /**
     * Unlike startScan, this keeps the existing lists and the stored timestamp, so the new walk's
     * results are appended to them.
     */
    public void resumeScan(String rootPath, ScanListener listener) {
        setScanListener(listener);
        this.currentScanner = new FileScanner(context);
        this.currentScanner.setListener(this.fileCallback);
        this.currentScanner.scan(rootPath);
    }

    public static boolean isJellyBeanOrNewer() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /**
     * Cancelling the scanner also detaches its callback, and clearing the listener stops both
     * collector forwarding and any replay loop.
     */
    public void stopScan() {
        if (this.currentScanner != null) {
            this.currentScanner.cancel(true);
        }
        this.setScanListener((ScanListener) null);
    }

    /**
     * Removes one occurrence of the exact path string so later replays skip it; returns whether it
     * was listed.
     */
    public boolean removeEmptyDir(String s) {
        return this.emptyDirPaths.remove(s);
    }

    /**
     * Returns -1 until the first scan has created a scanner.
     */
    public long getTotalBytes() {
        return this.currentScanner != null ? this.currentScanner.totalBytes : -1L;
    }

    public long getScannedBytes() {
        return this.currentScanner != null ? this.currentScanner.scannedBytes : -1L;
    }

    /**
     * False before any scan and after a cancelled or early-returning walk.
     */
    public boolean isScanFinished() {
        return this.currentScanner != null ? this.currentScanner.isFinished() : false;
    }

    public void setScanListener(ScanListener listener) {
        this.scanListener = listener;
    }

    public boolean removeApk(String s) {
        return this.apkPaths.remove(s);
    }

    public ScanListener getScanListener() {
        return this.scanListener;
    }

    public boolean removeResidualPath(String s) {
        return this.residualPaths.remove(s);
    }
}
