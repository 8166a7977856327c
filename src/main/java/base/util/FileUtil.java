package base.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
