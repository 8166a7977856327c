/*
 * Large images are copied into the recycle folder before the original is deleted, and all other
 * files are simply deleted. Directories are walked depth-first under the same rule for each file.
 * The photo backup copies any file into the photo recycle folder under an mc_ prefix and then
 * deletes the source. purgeExpired later removes recycle entries whose retention has run out.
 */
package lanbetra.toolbox.full.recycle;

import android.content.Context;
import android.text.TextUtils;

import base.util.FileUtil;
import base.util.format.StoragePathUtils;

import java.io.File;

/**
 * 回收站管理器
 */
public class RecycleManager {

    public static final String RECYCLE_DIR = StoragePathUtils.SDCARD_PATH + "/ixbenor/recycle/";
    public static final String CAMERA_DIR = StoragePathUtils.SDCARD_PATH + "/DCIM/Camera/";
    public static final String PHOTO_RECYCLE_DIR = StoragePathUtils.SDCARD_PATH + "/ixbenor/photorecycle/";

    /**
     * 判断图片是否超过最低限制大小
     */
    public static boolean isLargeImage(String path) {
        // Extension matching is case-insensitive. PNGs must exceed 150 KiB, and JPEG, JPG, BMP and
        // WebP files must exceed 100 KiB. For example, a 120 KiB .jpg passes and a 120 KiB .png
        // does not. Any other extension returns false.
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return FileUtil.getFileSize(path) > 150 * 1024;
        }
        if (lower.endsWith(".jpeg") || lower.endsWith(".jpg") || lower.endsWith(".bmp") || lower.endsWith(".webp")) {
            return FileUtil.getFileSize(path) > 100 * 1024;
        }
        return false;
    }

    /**
     * 备份照片到照片回收站
     */
    public static void backupToPhotoRecycle(String filePath) {
        FileUtil.mkdirs(PHOTO_RECYCLE_DIR);
        String backupFile = "mc_" + FileUtil.getFileName(filePath);
        FileUtil.copyFile(filePath, PHOTO_RECYCLE_DIR + backupFile);
        FileUtil.deleteFile(filePath);
    }

    /**
     * 回收单个文件
     */
    public static void recycleFile(String filePath) {
        if (RecycleManager.isLargeImage(filePath)) {
            FileUtil.mkdirs(RECYCLE_DIR);
            FileUtil.copyFile(filePath, RECYCLE_DIR + FileUtil.getFileName(filePath));
        }
        // The original is deleted whether or not a copy was kept.
        FileUtil.deleteFile(filePath);
    }

    /**
     * 递归回收文件/目录
     */
    public static void recycleRecursively(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    recycleRecursively(child.getAbsolutePath());
                }
            }
        } else {
            recycleFile(file.getAbsolutePath());
        }
        // Runs after the children are handled, so a directory is deleted only once its contents
        // have been processed.
        FileUtil.deleteFile(path);
    }

    /**
     * 清理过期文件
     */
    public static void purgeExpired(Context ctx) {
        File dir = new File(RECYCLE_DIR);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                RecycleFileInfo info = new RecycleFileInfo(file);
                // Reaches 0 once the file is at least 7 whole days old. listFiles returns null for
                // a missing folder, and nothing is deleted then.
                if (info.remainingDays() == 0) {
                    FileUtil.deleteFile(info.path);
                }
            }
        }
    }
}
