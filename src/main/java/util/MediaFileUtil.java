/*
 * Takes the text after the path's last dot, lower-cased, and asks the platform's extension table
 * for a MIME type. A path counts as a video only when that type starts with "video/".
 */
package util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Media type of a file, by its extension.
 */
public class MediaFileUtil {

    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // Locale.ROOT lower-casing makes "CLIP.MP4" match "mp4" on any device locale.
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null && mime.startsWith("video/");
    }
}
