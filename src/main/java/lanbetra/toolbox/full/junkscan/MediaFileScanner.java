/*
 * Finds junk candidates by querying the MediaStore files and thumbnails tables instead of walking
 * the disk. Each public scan method builds QuerySpec pieces, each a selection with ? placeholders
 * plus matching arguments. Most scans go through queryWithWhitelist, which adds a NOT LIKE clause
 * per whitelist entry, and then queryWithExclusion, which adds a clause limiting matches to paths
 * under the external storage root. queryFiles runs the query on the calling thread, checks each
 * returned path on disk, and reports it with the type code the scan method chose. totalCount,
 * scannedCount and completed hold per-query progress, and each new query overwrites them.
 */
package lanbetra.toolbox.full.junkscan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import base.util.CleanState;
import base.util.CloseUtils;
import base.util.format.StoragePathUtils;

import lanbetra.toolbox.full.appmanager.BackupManager;
import lanbetra.toolbox.full.whitelist.WhitelistManager;

import java.io.File;

/**
 * Scanner that queries the MediaStore database to find junk files.
 */
public class MediaFileScanner extends QueryHelper {

    private static final String logTag = "f";

    private static final Uri filesUri =
            MediaStore.Files.getContentUri("external");

    private static final Uri thumbnailsUri =
            MediaStore.Images.Thumbnails.getContentUri("external");

    /**
     * Directory excluded by scanApkAndBackups; it is built from the external root and ends with a
     * slash.
     */
    public static final String backupDir =
            StoragePathUtils.externalRoot + "/MagicClean/systembackup/";

    /** Query args matching any path under the external storage root. */
    private static final String[] appDirArgs = new String[]{"%" + StoragePathUtils.externalRoot + "%"};

    /** LIKE patterns matching cache, temp and log paths. */
    private static final String[] cachePatterns = new String[]{
            "%/cache%", "%cache/%", "%.cache%", "%cache.%", "%-cache%", "%cache-%",
            "%/tmp%", "%tmp/%", "%.tmp%", "%tmp.%", "%-tmp%", "%tmp-%",
            "%/temp%", "%temp/%", "%.temp%", "%temp.%", "%-temp%", "%temp-%",
            "%/log", "%log/%", "%.log", "%log.%", "%-log%", "%log-%"};

    /** LIKE patterns matching thumbnail cache paths. */
    private static final String[] thumbnailPatterns = new String[]{
            "%thumbnails%",
            "%iconcache%",
            "%imgcache%", "%imagecache%"};

    /** LIKE pattern matching APK files. */
    private static final String[] apkPatterns = new String[]{"%.apk"};

    /**
     * Single argument bound to the _size=? placeholder in the empty-directory queries.
     */
    private static final String[] zeroSizeArgs = new String[]{"0"};

    /** Thumbnail files stored under the DCIM directory. */
    private static final String[] dcimThumbPatterns = new String[]{"%/DCIM/.thumbnails%"};

    /** The single _data column. */
    private static final String[] dataColumns = new String[]{DATA};

    /** LIKE pattern matching paths under the backup directory. */
    private static final String[] backupDirPatterns = new String[]{"%" + backupDir + "%"};

    /**
     * Process-wide singleton, created with the Context of the first getInstance call.
     */
    private static MediaFileScanner instance;

    private int totalCount;
    private int scannedCount;
    private boolean cancelled;
    /**
     * queryFiles sets this on each row: true on the last row, false on any earlier one, so it
     * stays false if iteration stops early.
     */
    private boolean completed;

    private Context context;

    private MediaFileScanner(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the same object and ignore their Context argument.
     */
    public static MediaFileScanner getInstance(Context context) {
        if (instance == null) {
            instance = new MediaFileScanner(context);
        }

        return instance;
    }

    /**
     * Puts (_data like ?), bound to %externalRoot%, before the caller's clauses so the argument
     * order stays aligned with the placeholders; returns whether the cursor had any rows.
     */
    private boolean queryWithExclusion(Uri uri, QuerySpec querySpec, String sort, int type, ScanListener callback) {
        boolean flag = false;

        // Only match paths under the external storage root
        QuerySpec args = new QuerySpec(wrapInParens(dataLikeCondition()),
                appDirArgs);

        querySpec = new QuerySpec(args, querySpec);

        if (queryDataColumn(uri, querySpec, sort, type, callback)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Appends one _data not like ? per whitelist entry, bound to %entry%, so any path containing a
     * whitelisted string is excluded; for example two entries add (_data not like ? and _data not
     * like ?) with their two arguments.
     */
    private boolean queryWithWhitelist(Uri uri, QuerySpec querySpec, String sort, int type, ScanListener callback) {
        String[] array = wildcardArgs(WhitelistManager.getInstance(getContext()).getWhitelist());

        QuerySpec args = new QuerySpec(
                notLikeAllOf(array), array);

        querySpec = new QuerySpec(querySpec, args);

        return queryWithExclusion(uri, querySpec, sort, type, callback);
    }

    /**
     * Prefix-matches the given directory, requires a cache/tmp/temp/log pattern and excludes
     * thumbnail and APK patterns; unlike scanCacheFiles it skips the whitelist clause, and it
     * reports with type 0.
     */
    public void scanCacheUnderDir(ScanListener bVar, String string) {
        String[] arrstring = new String[]{string + "%"};
        QuerySpec sQ = new QuerySpec(likeAnyOf(arrstring), arrstring);
        QuerySpec sQ2 = new QuerySpec(likeAnyOf(cachePatterns), cachePatterns);
        QuerySpec sQ3 = new QuerySpec(notLikeAllOf(thumbnailPatterns), thumbnailPatterns);
        QuerySpec sQ4 = new QuerySpec(notLikeAllOf(apkPatterns), apkPatterns);
        QuerySpec sQ5 = new QuerySpec(sQ, sQ2, sQ3, sQ4);
        this.queryWithExclusion(filesUri, sQ5, null, 0, bVar);
    }

    public Context getContext() {
        return this.context;
    }

    public long getScannedCount() {
        return instance != null ? (long) instance.scannedCount : -1L;
    }

    public long getTotalCount() {
        return instance != null ? (long) instance.totalCount : -1L;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public boolean isCompleted() {
        CleanState.log(logTag, "FC::isCompele = " + this.completed);
        return this.completed;
    }

    /**
     * Matches any of the 24 cache/tmp/temp/log patterns and excludes the 4 thumbnail patterns and
     * APK paths, then the whitelist and external-root clauses are added. The final argument array
     * is 1 + 24 + 4 + 1 + whitelist size long, in placeholder order, and matches are reported as
     * type 0.
     */
    public void scanCacheFiles(ScanListener callback) {
        QuerySpec args1 = new QuerySpec(likeAnyOf(cachePatterns), cachePatterns);
        QuerySpec args2 = new QuerySpec(notLikeAllOf(thumbnailPatterns), thumbnailPatterns);
        QuerySpec args3 = new QuerySpec(notLikeAllOf(apkPatterns), apkPatterns);
        QuerySpec querySpec = new QuerySpec(args1, args2, args3);

        queryWithWhitelist(filesUri, querySpec, null, 0, callback);
    }

    /**
     * Queries only the requested projection and reads each row's _data path. A row is reported
     * when the file is readable and, for type 4, is also a directory with no entries on disk.
     * Returns true whenever the cursor had rows, even if none were reported.
     */
    private boolean queryFiles(Uri uri, String[] projection, QuerySpec querySpec, String sort, int type, ScanListener callback) {
        boolean flag = false;
        Cursor cursor = getContext().getContentResolver().query(uri, projection, querySpec.selection, querySpec.selectionArgs, sort);
        if (cursor == null) {
            return false;
        }
        int dataIndex = cursor.getColumnIndex(DATA);
        this.totalCount = cursor.getCount();
        this.scannedCount = 0;

        try {
            int count = 0;
            while (cursor.moveToNext() && !isCancelled()) {
                if (count == totalCount - 1) {
                    setCompleted(true);
                } else {
                    setCompleted(false);
                }
                File file = new File(cursor.getString(dataIndex));
                // type 4 entries must be empty directories
                if (file.canRead() && (type != 4 || isEmptyDirectory(file)) && callback != null) {
                    ++scannedCount;
                    callback.onItemFound(type, file);
                }
                count++;
            }
        } catch (Throwable th) {
        }

        // Reached both after the loop ends normally and after any Throwable thrown while
        // iterating, which is discarded, so the cursor is closed in either case.
        CloseUtils.closeQuietly(cursor);
        if (this.totalCount > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * Matches paths ending in .apk, filtered by the whitelist and the external root, and reports
     * them as type 5.
     */
    public void scanApks(ScanListener callback) {
        QuerySpec querySpec = new QuerySpec(likeAnyOf(apkPatterns), apkPatterns);
        queryWithWhitelist(filesUri, querySpec, null, 5, callback);
    }

    /**
     * Looks in the thumbnails table first. Because queryFiles returns whether rows existed, a
     * non-empty result leads to a second pass over the files table that also excludes
     * DCIM/.thumbnails paths. An empty result retries the files table with the plain thumbnail
     * filter. Both passes report type 1.
     */
    public void scanThumbnails(ScanListener callback) {
        QuerySpec thumbSpec = new QuerySpec(likeAnyOf(thumbnailPatterns), thumbnailPatterns);
        QuerySpec apkSpec = new QuerySpec(notLikeAllOf(apkPatterns), apkPatterns);
        QuerySpec dcimSpec = new QuerySpec(notLikeAllOf(dcimThumbPatterns), dcimThumbPatterns);
        QuerySpec querySpec = new QuerySpec(thumbSpec, apkSpec);

        if (!queryWithWhitelist(thumbnailsUri, querySpec,
                null, 1, callback)) {
            queryWithWhitelist(filesUri, querySpec, null,
                    1, callback);
        } else {
            // The thumbnails table had results; also scan the files table, skipping DCIM thumbnails
            QuerySpec args2 = new QuerySpec(thumbSpec, apkSpec, dcimSpec);
            queryWithWhitelist(filesUri, args2, null,
                    1, callback);
        }
    }

    /**
     * Same two-pass thumbnail logic as scanThumbnails, limited to paths starting with dir and
     * without the whitelist clause.
     */
    public void scanThumbnailsUnderDir(ScanListener callback, String dir) {
        String[] mimeType = new String[]{dir + "%"};
        QuerySpec args1 = new QuerySpec(likeAnyOf(mimeType), mimeType);
        QuerySpec args2 = new QuerySpec(likeAnyOf(thumbnailPatterns), thumbnailPatterns);
        QuerySpec args3 = new QuerySpec(notLikeAllOf(apkPatterns), apkPatterns);
        QuerySpec args4 = new QuerySpec(notLikeAllOf(dcimThumbPatterns), dcimThumbPatterns);
        QuerySpec querySpec = new QuerySpec(args1, args2, args3);
        if (!this.queryWithExclusion(thumbnailsUri, querySpec, null, 1, callback)) {
            this.queryWithExclusion(filesUri, querySpec, null, 1, callback);
        } else {
            QuerySpec args5 = new QuerySpec(args1, args2, args3, args4);
            this.queryWithExclusion(filesUri, args5, null, 1, callback);
        }
    }

    /**
     * Selects rows under the given prefix whose _size is 0 and whose _id is no row's parent in the
     * files table, meaning entries with no indexed children. Type 4 then makes queryFiles confirm
     * on disk that the directory lists as empty.
     */
    public void scanEmptyDirsUnderDir(ScanListener bVar, String string) {
        String[] mimeType = new String[]{string + "%"};
        QuerySpec args1 = new QuerySpec(likeAnyOf(mimeType), mimeType);
        String string2 = "_size=?" + andOperator() + notInSubquery(_ID,
                "parent");
        QuerySpec args2 = new QuerySpec(wrapInParens(string2), zeroSizeArgs);
        QuerySpec querySpec = new QuerySpec(args1, args2);
        this.queryWithExclusion(filesUri, querySpec, null, 4,
                bVar);
    }

    /**
     * Whitelist-filtered form of scanEmptyDirsUnderDir over the whole external root; the selection
     * is (_size=? and _id not in (select distinct parent from files)) with argument 0.
     */
    public void scanEmptyDirs(ScanListener callback) {
        String string = SIZE + "=?" + andOperator() + notInSubquery(_ID,
                "parent");
        QuerySpec args = new QuerySpec(wrapInParens(string), zeroSizeArgs);
        queryWithWhitelist(filesUri, args, null, 4, callback);
    }

    private boolean queryDataColumn(Uri uri, QuerySpec querySpec, String sort, int type, ScanListener callback) {
        return queryFiles(uri, dataColumns, querySpec, sort, type, callback);
    }

    /**
     * File.list() returns null for a non-directory, so this is true only for a readable directory
     * with zero entries and false for null or unreadable input.
     */
    private boolean isEmptyDirectory(File file) {
        String[] children;
        if (file != null && file.canRead() && (children = file.list()) != null && children.length == 0) {
            return true;
        }
        return false;
    }

    public void scanApksUnderDir(ScanListener callback, String dir) {
        String[] mimeType = new String[]{dir + "%"};
        QuerySpec args1 = new QuerySpec(likeAnyOf(mimeType), mimeType);
        QuerySpec args2 = new QuerySpec(likeAnyOf(apkPatterns), apkPatterns);
        QuerySpec querySpec = new QuerySpec(args1, args2);
        this.queryWithExclusion(filesUri, querySpec, null, 5, callback);
    }

    /**
     * Matches .apk files and files ending in BackupManager.backupSuffix, except under backupDir.
     * It calls queryDataColumn directly, so neither the whitelist nor the external-root clause
     * applies. Arguments run patterns first, then the backupDir exclusion, matching the selection
     * order.
     */
    public void scanApkAndBackups(ScanListener callback) {
        String[] mimeType = new String[]{"%.apk", "%" + BackupManager.backupSuffix};
        QuerySpec args1 = new QuerySpec(notLikeAllOf(backupDirPatterns), backupDirPatterns);
        QuerySpec args2 = new QuerySpec(likeAnyOf(mimeType), mimeType);
        QuerySpec querySpec = new QuerySpec(args2, args1);
        this.queryDataColumn(filesUri, querySpec, null, 5, callback);
    }

    /**
     * Selects files larger than size bytes, sorted by _size ascending (the SQL default for an
     * order clause with no direction), and reports them as type 6.
     */
    public void scanLargeFiles(long size, ScanListener callback) {
        String[] mimeType = new String[]{String.valueOf(size)};
        QuerySpec querySpec = new QuerySpec("_size>?", (String[]) mimeType);
        this.queryWithWhitelist(filesUri, querySpec, SIZE, 6, callback);
    }

    private void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Pair of (selection, selectionArgs) for a ContentProvider query.
     */
    private static class QuerySpec {
        String selection = "";
        String[] selectionArgs = null;

        QuerySpec(String selection, String[] selectionArgs) {
            this.selection = selection;
            this.selectionArgs = selectionArgs;
        }

        /**
         * Joins the parts' selections with " and " and appends their arguments in the same order,
         * keeping placeholders and arguments aligned; for example ("(a like ?)", [x]) and ("(b
         * like ?)", [y]) give "(a like ?) and (b like ?)" with [x, y]. Parts are not re-wrapped,
         * so an OR inside a part must already be parenthesised, as likeAny's output is. With no
         * parts the selection stays empty and the arguments stay null.
         */
        QuerySpec(QuerySpec... specs) {
            int count = specs.length;
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    QuerySpec spec = specs[i];
                    if (i < count - 1) {
                        this.selection = this.selection + spec.selection + andOperator();
                    } else {
                        this.selection = this.selection + spec.selection;
                    }
                    this.selectionArgs = concatArgs(this.selectionArgs, spec.selectionArgs);
                }
            }
        }
    }
}
