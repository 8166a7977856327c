/*
 * Tries plain java.io first and falls back to the Storage Access Framework for removable storage.
 * getDocumentFile is the bridge: it turns the stored tree uri into a path with getFullPath, checks
 * that the target lies under it, then walks the tree by name. delete, mkdir, copyFile and
 * isWritable call it when the direct route fails. Before Android 11 volume roots come from
 * StoragePathUtils; from Android 11 on they come from StorageManager.
 */
package base.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import base.util.format.StoragePathUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers. Files on a removable SD card are written through the Storage Access Framework
 * tree that the user granted (PrefStore.getStorageList) when plain file access fails.
 */
public class FileUtil {

    /**
     * File.delete fails on a missing file and on a folder that still has children.
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean mkdirs(String path) {
        File dir = new File(path);
        // Also true when a plain file already has this path, since only existence is checked.
        return dir.exists() || dir.mkdirs();
    }

    public static boolean createFile(String path) {
        try {
            // false when the file already exists; an IOException, such as one for a missing parent
            // folder, is logged and also gives false.
            return new File(path).createNewFile();
        } catch (IOException e) {
            CleanState.logError("FileUtil", e);
            return false;
        }
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /**
     * The last part of the path.
     */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    public static boolean copyFile(String source, String target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            copy(in, out);
            return true;
        } catch (IOException e) {
            CleanState.logError("FileUtil", e);
            return false;
        } finally {
            CloseUtils.closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16384];
        int count;
        // Stops at end of stream (-1); the 16 KB buffer is reused for every block.
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }

    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean removeFile(File file) {
        return file != null && file.delete();
    }

    /**
     * A folder with nothing in it.
     */
    public static boolean isJunkDirectory(File dir) {
        if (!dir.isDirectory()) {
            return false;
        }
        String[] children = dir.list();
        // list() returns null on an I/O error, which is treated as not junk; a missing path
        // already fails isDirectory.
        return children != null && children.length == 0;
    }

    /**
     * Deletes a file or a whole folder, through the granted tree where plain deletion fails.
     */
    public static boolean delete(File file, Context context) {
        // Children go first because a folder can only be deleted once empty; their results are
        // ignored and only the top file's outcome is returned.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child, context);
                }
            }
        }
        // A file that is already gone counts as deleted.
        if (file.delete() || !file.exists()) {
            return true;
        }
        // The tree lookup creates nothing, so a path missing from the tree gives false.
        DocumentFile document = getDocumentFile(file, file.isDirectory(), false, context);
        return document != null && document.delete();
    }

    public static boolean mkdir(File dir, Context context) {
        if (dir.exists()) {
            // An existing plain file at this path gives false.
            return dir.isDirectory();
        }
        if (dir.mkdirs()) {
            return true;
        }
        // With createDirectories set, the walk creates every missing folder down to dir itself.
        DocumentFile document = getDocumentFile(dir, true, true, context);
        return document != null && document.exists();
    }

    public static boolean copyFile(File source, File target, Context context) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            // The direct stream is used only when a probe file can be created in the target's
            // folder. Otherwise the target is created in the granted tree, along with any missing
            // folders.
            if (isWritable(target.getParentFile(), context) && canWriteNormally(target.getParentFile())) {
                out = new FileOutputStream(target);
            } else {
                DocumentFile document = getDocumentFile(target, false, true, context);
                if (document == null) {
                    return false;
                }
                // openOutputStream may return null, which the next check turns into false.
                out = context.getContentResolver().openOutputStream(document.getUri());
            }
            if (out == null) {
                return false;
            }
            copy(in, out);
            return true;
        } catch (Exception e) {
            CleanState.logError("FileUtil", e);
            return false;
        } finally {
            CloseUtils.closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * A folder (or the folder of a file) the app can write, directly or through the granted tree.
     */
    public static boolean isWritable(File file, Context context) {
        if (file == null) {
            return false;
        }
        // A missing path is probed as given, so it fails the direct test and passes only if the
        // tree already contains it.
        File dir = file.isDirectory() || !file.exists() ? file : file.getParentFile();
        if (canWriteNormally(dir)) {
            return true;
        }
        DocumentFile document = getDocumentFile(dir, true, false, context);
        return document != null && document.canWrite();
    }

    private static boolean canWriteNormally(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        // The nanoTime suffix makes a clash with an existing name unlikely, and createNewFile
        // returns false rather than overwriting one.
        File probe = new File(dir, ".probe_" + System.nanoTime());
        try {
            if (probe.createNewFile()) {
                probe.delete();
                return true;
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    public static boolean isOnExtSdCard(File file, Context context) {
        return getExtSdCardFolder(file, context) != null;
    }

    /**
     * The root of the removable volume holding the file, or null.
     */
    public static String getExtSdCardFolder(File file, Context context) {
        try {
            // The canonical path resolves symlinks and "..", so the prefix test below compares
            // real locations.
            String path = file.getCanonicalPath();
            // StorageVolume.getDirectory exists only from Android 11, so older versions ask
            // StoragePathUtils for the single removable root.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                String root = StoragePathUtils.getStoragePath(context, true);
                // Appending "/" keeps /storage/AB from matching /storage/ABC.
                return root != null && (path.equals(root) || path.startsWith(root + "/")) ? root : null;
            }
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume volume : sm.getStorageVolumes()) {
                File root = volume.getDirectory();
                if (volume.isRemovable() && root != null) {
                    String rootPath = root.getAbsolutePath();
                    if (path.equals(rootPath) || path.startsWith(rootPath + "/")) {
                        return rootPath;
                    }
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /**
     * The file path of a granted tree uri ("content://…/tree/1234-5678%3ADCIM" gives
     * "/storage/1234-5678/DCIM"), or null.
     */
    public static String getFullPath(String treeUri, Context context) {
        if (treeUri == null || treeUri.length() == 0) {
            return null;
        }
        String docId = DocumentsContract.getTreeDocumentId(Uri.parse(treeUri));
        // Document ids have the form volume:relative; the limit of 2 keeps any later colons in the
        // relative part.
        String[] split = docId.split(":", 2);
        String volumeId = split[0];
        String relative = split.length > 1 ? split[1] : "";
        String volumePath = null;
        if ("primary".equalsIgnoreCase(volumeId)) {
            volumePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Before Android 11, every non-primary volume id maps to the one removable root that
            // StoragePathUtils reports.
            volumePath = StoragePathUtils.getStoragePath(context, true);
        } else {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume volume : sm.getStorageVolumes()) {
                if (volumeId.equals(volume.getUuid()) && volume.getDirectory() != null) {
                    volumePath = volume.getDirectory().getAbsolutePath();
                }
            }
        }
        if (volumePath == null) {
            return null;
        }
        // A tree granted at a volume root has an empty relative part and maps to the volume path
        // itself.
        if (relative.length() == 0) {
            return volumePath;
        }
        return volumePath + File.separator + relative;
    }

    /**
     * The document of a file on the SD card, walking down from the granted tree; missing folders
     * (and, when createDirectories is set, the file itself) are created on the way. Null if no
     * tree is granted or the file lies outside it.
     */
    public static DocumentFile getDocumentFile(File file, boolean isDirectory, boolean createDirectories, Context context) {
        // Only the first stored tree is used.
        String[] trees = PrefStore.getStorageList(context);
        if (trees.length == 0) {
            return null;
        }
        String treeRoot = getFullPath(trees[0], context);
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
        // A tree whose path cannot be resolved, or a file outside the tree, gives null.
        if (treeRoot == null || !(path.equals(treeRoot) || path.startsWith(treeRoot + "/"))) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(trees[0]));
        // A file that is the tree root needs no walk; the tree document itself is returned.
        if (document == null || path.equals(treeRoot)) {
            return document;
        }
        // E.g. root /storage/X and path /storage/X/DCIM/a.jpg give the parts DCIM and a.jpg,
        // looked up one level at a time.
        String[] parts = path.substring(treeRoot.length() + 1).split("/");
        for (int i = 0; i < parts.length; i++) {
            DocumentFile next = document.findFile(parts[i]);
            if (next == null) {
                if (!createDirectories) {
                    return null;
                }
                if (i < parts.length - 1 || isDirectory) {
                    next = document.createDirectory(parts[i]);
                } else {
                    next = document.createFile("*/*", parts[i]);
                }
                if (next == null) {
                    return null;
                }
            }
            document = next;
        }
        return document;
    }
}
