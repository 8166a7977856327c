/*
 * scanThumbnails resets the shared paths list and totalSize, runs the subclass scan from the
 * external storage root, and records each accepted path not already listed, adding its size and
 * posting progress. It then posts the final result. scanThumbnailsFiltered deletes the given or
 * remembered paths and removes each one from paths, so a later call with no lists does not revisit
 * them. The paths list is the only state carried between a scan and a clean.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.os.Environment;

import lanbetra.toolbox.full.junkscan.ScanListener;
import lanbetra.toolbox.full.junkscan.ScanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the commands that take their files from the shared storage scan (ScanManager). Each
 * subclass names the junk types (JunkFileClassifier codes) it keeps. The clean deletes the listed
 * paths, or every path the last scan found when no list is given.
 */
abstract class JunkScanCommand extends Command {
    protected final List<String> paths = new ArrayList<String>();
    protected long totalSize;

    JunkScanCommand(Context context) {
        super(context);
    }

    protected abstract boolean accepts(int type);

    /**
     * Runs the ScanManager call for this command's type.
     */
    protected abstract void scan(ScanManager manager, String root, ScanListener listener);

    @Override
    public void scanThumbnails() {
        paths.clear();
        totalSize = 0;
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        scan(ScanManager.getInstance(getContext()), root, new ScanListener() {
            @Override
            public void onItemFound(int type, File file) {
                // Duplicates are found by absolute path with a linear contains, so a file reported
                // twice is counted and sized once.
                if (accepts(type) && !paths.contains(file.getAbsolutePath())) {
                    paths.add(file.getAbsolutePath());
                    totalSize += sizeOf(file);
                    postProgress(getContext(), paths.size(), totalSize);
                }
            }
        });
        // Posted once, after the subclass scan call returns, with the final count and byte total.
        postScanResult(getContext(), paths.size(), totalSize);
    }

    @Override
    public void scanThumbnailsFiltered(List... lists) {
        List<String> targets = new ArrayList<String>();
        // Passing no lists at all cleans everything the last scan found. Passing an explicit empty
        // list cleans nothing.
        if (lists.length == 0) {
            targets.addAll(paths);
        } else {
            for (List list : lists) {
                if (list == null) continue;
                for (Object o : list) targets.add(String.valueOf(o));
            }
        }
        // Sums the bytes each delete call returns. The count posted below is targets.size(), which
        // includes paths that freed nothing.
        long cleaned = 0;
        for (String path : targets) {
            cleaned += delete(new File(path));
            // Removing each path keeps paths in step with what is still on disk for the next clean
            // with no lists.
            paths.remove(path);
        }
        postFilteredResult(getContext(), targets.size(), cleaned);
    }
}
