/*
 * Maps a file to a JUNK_ code using ordered path tests, where the first match wins. A directory
 * gets JUNK_DIRECTORY when FileUtil.isJunkDirectory accepts it, and JUNK_UNKNOWN otherwise.
 * Anything else goes through the cache, thumbnail, log, lost.dir, .apk and size tests in that
 * order.
 */
package lanbetra.toolbox.full.clean;

import java.io.File;
import java.util.regex.Pattern;

import base.util.FileUtil;

/**
 * Determines the type of junk for a given file
 */
public class JunkFileClassifier {

    public static final int JUNK_CACHE = 0;
    public static final int JUNK_THUMBNAIL = 1;
    public static final int JUNK_LOST_DIR = 2;
    public static final int JUNK_LOG = 3;
    public static final int JUNK_DIRECTORY = 4;
    public static final int JUNK_APK = 5;
    public static final int JUNK_LARGE_FILE = 6;
    public static final int JUNK_UNKNOWN = -1;


    /**
     * Only temp needs a trailing non-alphanumeric here, while cache and tmp just need one before
     * them, so /cachex matches. The patterns are case-sensitive, so /Cache/ does not match.
     */
    private static final Pattern CACHE_DIR_PATTERN = Pattern.compile("[^a-zA-Z0-9](cache|caches|tmp|temp[^a-zA-Z0-9])");

    private static final Pattern CACHE_SUFFIX_PATTERN = Pattern.compile("(cache|caches|tmp|temp)[^a-zA-Z0-9]");

    private static final Pattern THUMBNAIL_PATTERN = Pattern.compile("[^a-zA-Z0-9](thumbnails|iconcache|imgcache|imagecache)");

    private static final Pattern LOG_PATTERN = Pattern.compile("[^a-zA-Z0-9](log|logs)[^a-zA-Z0-9]");

    public static int classify(File file) {
        String path = file.getAbsolutePath();

        if (file.isDirectory()) {
            if (FileUtil.isJunkDirectory(file)) {
                return JUNK_DIRECTORY;
            }
        } else {
            // Cache or temp path
            if (CACHE_DIR_PATTERN.matcher(path).find() || CACHE_SUFFIX_PATTERN.matcher(path).find()) {
                return JUNK_CACHE;
            }

            // Thumbnail or image cache path
            if (THUMBNAIL_PATTERN.matcher(path).find()) {
                return JUNK_THUMBNAIL;
            }

            // Log file
            if (LOG_PATTERN.matcher(path).find()) {
                return JUNK_LOG;
            }

            // Lost directory
            if (path.toLowerCase().contains("lost.dir")) {
                return JUNK_LOST_DIR;
            }

            // APK file
            if (path.endsWith(".apk")) {
                return JUNK_APK;
            }


            // Large file
            final long LARGE_FILE_SIZE = 10 * 1024; // KB
            if (file.length() > LARGE_FILE_SIZE * 1024) {
                return JUNK_LARGE_FILE;
            }
        }

        return JUNK_UNKNOWN;
    }

}
