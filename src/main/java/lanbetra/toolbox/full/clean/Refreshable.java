/*
 * start() runs the scan on background threads: DcimScanThread gathers files with collectFiles and
 * hands them to handleDcimFiles, which builds photo items and starts InitDataThread; that thread
 * runs initData, which fingerprints the items and rebuilds the groups list. Callers read the
 * result through getGroups, which copies the list under the shared LOCK. A ScanListener can be set
 * to hear when a scan is finished. The photos list is replaced whole on each DCIM pass, so
 * initData always works on the latest snapshot.
 */
package lanbetra.toolbox.full.clean;

import android.content.ContentResolver;
import android.content.Context;

import lanbetra.toolbox.full.clean.pic.AbstractFingerAlgo;
import lanbetra.toolbox.full.clean.pic.FingerCacheDao;
import lanbetra.toolbox.full.clean.pic.FingerCacheDbHelper;
import lanbetra.toolbox.full.clean.pic.PicSimilarFingerCache;
import lanbetra.toolbox.full.clean.pic.PicSimilarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * The similar-photo scanner. DcimScanThread lists the pictures under DCIM, then InitDataThread
 * fingerprints them (cached in the finger database) and groups neighbours in time whose
 * fingerprints are close. In each group the newest photo is kept and the others are selected.
 */
public class Refreshable {
    /**
     * Static, so one lock covers every instance; getGroups copies under it while initData clears
     * and refills groups.
     */
    public static final Object LOCK = new Object();
    public static final String TAG = "Refreshable";

    public interface ScanListener {
        void onScanFinished();
    }

    final Context context;
    /**
     * Volatile because these flags are written and read on different scan threads.
     */
    volatile boolean dcimScanned = false;
    /**
     * handleDcimFiles starts InitDataThread only while this is false; nothing in this class sets
     * it.
     */
    volatile boolean initStarted = false;
    ScanListener scanListener;
    private final PicSimilarHelper helper = new PicSimilarHelper();
    private ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
    private final ArrayList<PhotoGroup> groups = new ArrayList<PhotoGroup>();

    public Refreshable(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setScanListener(ScanListener listener) {
        this.scanListener = listener;
    }

    public void start() {
        new DcimScanThread(this).start();
    }

    public ArrayList<PhotoGroup> getGroups() {
        synchronized (LOCK) {
            // Returns a copy so callers can iterate while initData rebuilds the list; the
            // PhotoGroup objects inside are shared, not copied.
            return new ArrayList<PhotoGroup>(groups);
        }
    }

    /**
     * Adds every JPEG and PNG file below dir, skipping hidden folders such as .thumbnails.
     */
    void collectFiles(ArrayList result, String dir) {
        File[] files = new File(dir).listFiles();
        // listFiles gives null for a missing or unreadable directory, which is simply skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Only directory names are checked for a leading dot; a file such as ".x.jpg" is
                // still collected.
                if (!file.getName().startsWith(".")) {
                    collectFiles(result, file.getPath());
                }
            } else {
                // Lower-casing lets "IMG.JPG" match the same as "img.jpg".
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    result.add(file);
                }
            }
        }
    }

    /**
     * Turns the files into photo items labelled with their MediaStore id (the fingerprint reads
     * the thumbnail by that id), then starts the fingerprinting.
     */
    void handleDcimFiles(ArrayList files) {
        ContentResolver cr = context.getContentResolver();
        ArrayList<PhotoItem> list = new ArrayList<PhotoItem>();
        for (Object o : files) {
            File file = (File) o;
            String mediaId = helper.queryMediaId(cr, file.getPath());
            // Files that MediaStore has no id for are dropped, since the fingerprint needs that id
            // and initData parses it as a long.
            if (mediaId == null || mediaId.length() == 0) {
                continue;
            }
            PhotoItem item = new PhotoItem();
            item.path = file.getPath();
            item.name = file.getName();
            item.label = mediaId;
            item.size = file.length();
            item.modifiedTime = file.lastModified();
            list.add(item);
        }
        // The list is swapped whole rather than changed in place, so a running initData keeps
        // iterating its old snapshot.
        photos = list;
        if (!initStarted) {
            new InitDataThread(this).start();
        }
    }

    /**
     * Runs under LOCK on InitDataThread.
     */
    void initData() {
        FingerCacheDao dao = FingerCacheDbHelper.getInstance(context).getFingerDao();
        // The cache is keyed by file path, the same key loadAll uses.
        HashMap<String, PicSimilarFingerCache> cached = dao.loadAll();
        ArrayList<PicSimilarFingerCache> fresh = new ArrayList<PicSimilarFingerCache>();
        for (PhotoItem item : photos) {
            PicSimilarFingerCache finger = cached.get(item.path);
            // A cached fingerprint is reused only if the file's modification time is unchanged; an
            // edited photo with a new lastModified is fingerprinted again.
            if (finger == null || finger.lastModified != item.modifiedTime) {
                finger = helper.getFinger(item);
                finger.fileName = item.path;
                finger.lastModified = item.modifiedTime;
                finger.id = Long.parseLong(item.label);
                fresh.add(finger);
            }
            item.hash = finger.aveAlgoFinger;
        }
        if (!fresh.isEmpty()) {
            // New fingerprints are handed to ClearCacheThread so the grouping below does not wait
            // on that work.
            new ClearCacheThread(this, fresh).start();
        }

        ArrayList<PhotoItem> sorted = new ArrayList<PhotoItem>();
        for (PhotoItem item : photos) {
            // Items with an invalid fingerprint are left out of grouping, so they are never in a
            // group or selected.
            if (AbstractFingerAlgo.isValidFinger(item.hash)) {
                sorted.add(item);
            }
        }
        // Ascending time order lets each photo be compared only with the one taken just before it.
        Collections.sort(sorted, new Comparator<PhotoItem>() {
            @Override
            public int compare(PhotoItem a, PhotoItem b) {
                return Long.compare(a.modifiedTime, b.modifiedTime);
            }
        });

        // Groups are rebuilt from nothing on every run.
        groups.clear();
        PhotoGroup current = null;
        PhotoItem last = null;
        for (PhotoItem item : sorted) {
            // Neighbours in time (the window is in seconds) with close fingerprints and sizes.
            boolean similar = last != null
                    && helper.isWithinTimeWindow((item.modifiedTime - last.modifiedTime) / 1000)
                    && helper.isSmallDistance(helper.distanceRatio(item, last))
                    && helper.isSimilar(last.hash, item.hash);
            // Similarity is chained through neighbours: with A~B, B~C but C not ~D, the result is
            // one group [A, B, C], even if A and C alone would not match; D then ends it and a
            // later similar pair opens a new group.
            if (similar) {
                if (current == null) {
                    // A group is opened on the first similar pair, so it also takes the previous
                    // photo, which was not added on its own.
                    current = new PhotoGroup();
                    current.photos.add(last);
                    groups.add(current);
                }
                current.photos.add(item);
            } else {
                current = null;
            }
            last = item;
        }
        // The group's index becomes each member's groupId, so ids run from 0 and follow the groups
        // list order.
        for (int i = 0; i < groups.size(); i++) {
            PhotoGroup group = groups.get(i);
            group.sortByModifiedTime();
            group.timestamp = group.photos.get(0).modifiedTime;
            long total = 0;
            for (int j = 0; j < group.photos.size(); j++) {
                PhotoItem photo = group.photos.get(j);
                photo.groupId = i;
                // After sortByModifiedTime, the photo at index 0 is the one kept: it is the
                // reference and unselected, while every other member is selected for removal.
                photo.reference = (j == 0);
                photo.setSelected(j != 0);
                // The total includes the kept reference photo, not just the selected ones.
                total += photo.size;
            }
            group.totalSize = total;
            // The ratio is recomputed only after all selections in the group are set.
            group.recalcCheckedRatio();
        }
    }
}
