/*
 * Scans two folders under external storage, the camera thumbnail cache and the lost-file folder,
 * and posts the result through the base command. Each scan method resets the running total,
 * creates a new scanner, gives it a listener that holds this instance, scans both folders in turn
 * and then posts the counters.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.os.Environment;

import lanbetra.toolbox.full.junkscan.FileScanner;

import java.util.List;

public class ThumbnailCleaner extends Command {
    public final static String TAG = "y";
    private static String storageRoot = Environment.getExternalStorageDirectory().toString();
    private static String thumbnailDir = storageRoot + "/DCIM/.thumbnails";
    private static String lostDir = storageRoot + "/LOST.DIR";
    private FileScanner scanner;
    long totalSize;
    long scannedCount;

    public ThumbnailCleaner(Context context) {
        super(context);
    }


    @Override
    public void scanThumbnails() {
        // Both counters are reset first, so a repeated call reports only this run's files.
        totalSize = 0;
        scannedCount = 0;
        scanner = new FileScanner(getContext());
        scanner.setListener(new ScanListener(this));
        scanner.scan(thumbnailDir);
        scanner.scan(lostDir);
        // This posts once, after both folders have been handed to the scanner.
        postScanResult(getContext(), scannedCount, totalSize);
    }

    @Override
    public void scanThumbnailsFiltered(List... filterList) {
        // The scan runs only when no filter lists are passed. With any argument the method returns
        // without scanning or posting.
        if (filterList.length == 0) {
            totalSize = 0;
            scanner = new FileScanner(getContext());
            scanner.setListener(new FilteredScanListener(this));
            scanner.scan(thumbnailDir);
            scanner.scan(lostDir);
            // -1: the file count is not reported here
            postFilteredResult(getContext(), -1, totalSize);
        }
    }

}
