/*
 * Keeps copies of installed app APKs in a backup directory, one file per package version, and
 * prunes them to a count stored in preferences. A backup file name joins package, version name and
 * version code with dashes, then adds one of two suffixes. queryBackupState treats either suffix
 * as a backup, and BackupFileFilter uses isBackupOf and isBackupFile to list one package's copies.
 * resolveBackupDir picks the directory: on Lollipop and later it prefers the first stored storage
 * volume, otherwise a custom path, otherwise a default. keepBackupLimit sorts the listed copies
 * with BackupFileComparator and deletes every file past the limit, reporting each one to an
 * optional listener first.
 */
package lanbetra.toolbox.full.appmanager;

import android.content.Context;
import android.os.Build;

import base.util.AppVersionUtil;
import base.util.FileUtil;
import base.util.PrefStore;
import base.util.PrefUtils;
import base.util.format.StoragePathUtils;

import debug.android.log.Logger;

import lanbetra.toolbox.full.R;
import lanbetra.toolbox.full.appmanager.view.uninstall.UninstallAppItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackupManager {
    private static final String TAG_LOG = "h";
    /**
     * Both suffixes are lowercase, and isBackupFile lowercases the name before matching, so a name
     * ending in .APK.BACKUP still counts.
     */
    public static String backupSuffix = ".apk.backup";
    public static String lockSuffix = "-lock.apk";

    private static String pathSeparator = "/";
    private static String fieldSeparator = "-";

    public static boolean hasBackup(Context context, UninstallAppItem app) {
        return queryBackupState(context, app.packageName, app.versionName, app.versionCode);
    }

    /** 获得备份目录 */
    public static String getBackupDir(Context context) {
        // Unlike resolveBackupDir, this ignores the storage list: it takes the custom path when
        // one is set, otherwise the default, and then appends backupDir.
        return (StoragePathUtils.hasCustomPath(context) ?
                PrefUtils.getStoragePath(context) : StoragePathUtils.defaultPath) + backupDir;
    }

    /** 解析备份目录 */
    public static String resolveBackupDir(Context context) {
        // Any exception in the try block is swallowed, so callers get this initial value back
        // instead of an error.
        String backupDirStr = "";
        try {
            // On Lollipop and later, the first entry of the stored storage list, turned into a
            // full path, wins. An empty list falls back to the same custom-or-default choice that
            // older releases use.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                if(PrefStore.getStorageList(context).length != 0) {
                    String allPath = FileUtil.getFullPath(PrefStore.getStorageList(context)[0], context.getApplicationContext());
                    backupDirStr = allPath + backupDir;
                } else {
                    backupDirStr = StoragePathUtils.hasCustomPath(context) ?
                            PrefUtils.getStoragePath(context) + backupDir : StoragePathUtils.defaultPath + backupDir;
                }
            } else {
                backupDirStr = StoragePathUtils.hasCustomPath(context) ?
                        PrefUtils.getStoragePath(context) + backupDir : StoragePathUtils.defaultPath + backupDir;
            }
        } catch (Exception e) {
        }
        return backupDirStr;
    }

    /**
     * This value starts and ends with a slash, so it can be appended directly to a storage root.
     */
    private static String backupDir = "/Applocker/backup/";

    /**
     * 查询该包所对应的版本备份信息
     */
    public static boolean queryBackupState(Context context, String pkg, String verName, int verCode) {
        // Builds both candidate names for one version. For package a.b, version 1.0 and code 3,
        // these are a.b-1.0-3.apk.backup and a.b-1.0-3-lock.apk.
        String backupFile = resolveBackupDir(context)
                + pathSeparator + buildBackupName(pkg, verName, verCode, backupSuffix);
        String lockFile = resolveBackupDir(context) + pathSeparator + buildBackupName(pkg, verName, verCode, lockSuffix);

        Logger.log(TAG_LOG, "BAK::queryBackupState " + FileUtil.exists(backupFile)
                + ", " + FileUtil.exists(lockFile));

        // A copy under either suffix counts as a backup.
        return FileUtil.exists(backupFile) || FileUtil.exists(lockFile);
    }

    /**
     * 备份一个APP
     */
    public static boolean backupApp(Context context, String pkg) {
        String verName = AppVersionUtil.getVersionName(context, pkg);
        int verCode = AppVersionUtil.getVersionCode(context, pkg);
        String sourcePath = AppVersionUtil.getApkPath(context, pkg);
        // No separator is inserted here because backupDir already ends with a slash. The copy
        // always takes the lock-suffixed name, which queryBackupState also checks.
        String backupFilename = resolveBackupDir(context) + buildLockName(pkg, verName, verCode);
        // Creates the directory before the existence check and the copy, so the copy has somewhere
        // to land.
        FileUtil.mkdirs(resolveBackupDir(context));
        // An existing copy with the same package, version name and code is kept and reported as
        // success, without copying again.
        if (!FileUtil.exists(backupFilename)) {
            return FileUtil.copyFile(new File(sourcePath), new File(backupFilename), context);
        }
        return true;
    }

    public static String buildLockName(String pkg, String verName, int verCode) {
        String s = buildBackupName(pkg, verName, verCode, lockSuffix);
        return s;
    }

    /** 记录备份的key */
    public static void storeBackupKey(Context context, String backupKey) {
        try {
            // Writes under the same preference key that getBackupLimit reads, so the stored string
            // becomes the new limit.
            PrefStore.putString(context, context.getString(R.string.pref_data_backup_num), backupKey);
        } catch (Exception e) {
        }
    }

    public static String buildBackupName(String pkg, String verName, int verCode, String suffix) {
        return pkg + fieldSeparator + verName + fieldSeparator + verCode + suffix;
    }

    /**
     * Receives each surplus file just before keepBackupLimit deletes it.
     */
    public interface FileRemovalListener {
        public void onRemoved(File file);
    }

    /** 获得备份的限制数 */
    public static int getBackupLimit(Context context) {
        int backupLimit = 0;
        try {
            String backupNumStr = PrefStore.getString(context, context.getString(R.string.pref_data_backup_num),
                    context.getResources().getString(R.string.pref_data_backup_num_value));
            // If the stored or default string is not a number, the limit stays 0, and
            // keepBackupLimit treats 0 as no limit.
            backupLimit = Integer.parseInt(backupNumStr);
        } catch (Exception e) {
        }

        return backupLimit;
    }

    /**
     * 检查该包的备份数量是否超过限制
     */
    public static void trimBackups(Context context, String pkg) {
        keepBackupLimit(context, pkg, null);
    }

    public static void keepBackupLimit(Context context, String pkg,
                                                     FileRemovalListener listener) {
        Logger.log(TAG_LOG, "BAK::RES::keepBackupLimit ========================");
        int backupLimit = getBackupLimit(context);
        // A limit of zero or less turns trimming off entirely.
        if (backupLimit <= 0) {
            return;
        }

        BackupFileFilter finder = new BackupFileFilter(pkg);
        File dir = new File(resolveBackupDir(context));
        // listFiles returns null when the directory is missing or unreadable; that case is treated
        // like having nothing to trim.
        File[] fs = dir.listFiles(finder);
        if (fs == null || fs.length <= backupLimit) {
            return; // nothing to do
        }

        List<File> files = new ArrayList<>();
        for (int i = 0; i < fs.length; i++) {
            files.add(fs[i]);
        }

        // files past the limit in this order get removed
        Collections.sort(files, new BackupFileComparator());

        int size = files.size();
        // Keeps the first backupLimit files of the sorted list. With a limit of 3 and 5 matching
        // files, indices 3 and 4 are reported and deleted.
        for (int i = backupLimit; i < size; i++) {
            File f_del = files.get(i);
            if (null != listener) {
                listener.onRemoved(f_del);
            }
            FileUtil.delete(f_del, context);
        }
    }

    public static boolean isBackupOf(String filename, String packageName) {
        // The trailing dash stops package a.b from matching files of a longer package such as
        // a.bc.
        return filename.startsWith(packageName + fieldSeparator);
    }

    public static boolean isBackupFile(String filename) {
        String segment = filename.toLowerCase();
        final boolean b_lock = segment.endsWith(lockSuffix);
        final boolean b_backup = segment.endsWith(backupSuffix);

        return b_lock || b_backup;
    }

    public static boolean copyBackupFile(File src, File target, Context context) {
        boolean ret = true;
        // When the copy fails, the target is removed so no partial file is left behind, and the
        // method returns false.
        if (!FileUtil.copyFile(src, target, context)) {
            FileUtil.removeFile(target);
            ret = false;
        }

        return ret;
    }
}
