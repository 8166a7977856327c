/*
 * Static file helpers: picking a free copy name in a destination folder, opening a file in another
 * app after checking that one can handle it, starting FileManagerActivity at a path, working out
 * extensions and MIME types, and computing hex MD5 or SHA-1 digests. openFile and openFileHolder
 * share the same resolve-then-start steps and differ only in where the MIME type comes from:
 * MimeTypeRegistry or the holder. Both digest methods go through computeDigest, which releases its
 * stream with closeQuietly.
 */
package com.velvatra.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import base.util.PathUtils;

import com.velvatra.FileManagerActivity;
import com.velvatra.R;
import com.velvatra.files.FileHolder;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

public class FileUtils {

    /**
     * Returns dest/fileName if that is free. Otherwise it tries the file_exists_copy name, then
     * file_exists_copy_nn with counters from 2, and returns null if every candidate is taken.
     * Example: for a taken "report.pdf", base "report" is formatted into the copy string and
     * ".pdf" is appended again.
     */
    public static File getUniqueDestinationFile(Context context, File dest, String fileName) {
        File destinationFile = PathUtils.newFile(dest, fileName);
        int counter = 2;
        if (destinationFile.exists()) {
            // we need another name
            String base;
            int lastDot = fileName.lastIndexOf('.');
            String extension = "";
            // Requiring lastDot > 0 keeps a leading-dot name such as ".nomedia" whole as the base
            // with no extension, so the copy text is never put in front of that dot.
            if (lastDot > 0) {
                extension = fileName.substring(lastDot);
                base = fileName.substring(0, lastDot);

            } else
                base = fileName;

            String newBase = context.getString(R.string.file_exists_copy, base);

            destinationFile = PathUtils.newFile(dest, newBase + extension);
            if (destinationFile.exists()) {
                // Counter rises only after a taken name, so the loop formats 2, 3, up to 499;
                // after 499 the pre-increment reaches 500 and the loop stops.
                do {
                    newBase = context.getString(R.string.file_exists_copy_nn, counter, base);
                    destinationFile = PathUtils.newFile(dest, newBase + extension);
                } while (destinationFile.exists() && ++counter < 500);

                // A file that still exists here means counters 2 through 499 were all taken;
                // callers must handle the null result.
                if (destinationFile.exists())
                    // give up here, too many files like that
                    destinationFile = null;
            }
        }
        return destinationFile;
    }

    public static void startFileManager(Context context, File file, String changeTitle) {
        launchFileManager(context, file, changeTitle);
    }

    /**
     * Opens the file in another app with ACTION_VIEW using the holder's MIME type; the handler
     * check matches openFile, but without the APK permission step or NEW_TASK flag.
     */
    public static void openFileHolder(FileHolder fileHolder, Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri uri = PathUtils.getUri(fileHolder.getFile());
        String mimeType = fileHolder.getMimeType();
        if ("*/*".equals(mimeType)) {
            // no detected file handler, add a marker to this intent
            i.setDataAndType(uri, mimeType);
            i.putExtra("com.extra.FROM_OI_FILEMANAGER", true);
        } else {
            i.setDataAndType(uri, mimeType);
        }

        try {
            // Check whether the intent can be handled before
            // starting the activity
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(i,
                    PackageManager.GET_ACTIVITIES);

            // Unable to start an activity if list is empty
            if (list.size() == 0) {
                // An empty query result means nothing can view this type, so the user gets
                // app_not_found instead of an exception from startActivity.
                Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show();
                return;

                // Or only this application can open it
            } else if (list.size() == 1 && context.getApplicationInfo().packageName.equals(list.get(0).activityInfo.packageName)) {
                // A single match from this app's own package is treated like no match, so this
                // path never hands the file back to this app.
                Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show();
                return;
            } else {
                context.startActivity(i);
            }

        } catch (ActivityNotFoundException e) {
            // Raised when no activity can handle the intent
            Toast.makeText(context.getApplicationContext(), R.string.app_not_found, Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            // A permission denial from the target activity is reported with the same app_not_found
            // toast.
            Toast.makeText(context.getApplicationContext(), R.string.app_not_found, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {

        }
    }

    /**
     * Returns the text after the last dot, without the dot: "a.tar.gz" gives "gz". A name with no
     * dot, or whose only dot comes first such as ".profile", gives the empty string, and "a." also
     * gives it.
     */
    public static String getFileExtension(String name) {
        int lastDot;
        String extension = "";
        if ((lastDot = name.lastIndexOf(".")) > 0) {
            extension = name.substring(name.lastIndexOf('.') + 1, name.length());
        }

        return extension;
    }

    /**
     * Removes as many trailing characters from the file name as there are in the extension that
     * PathUtils.getExtension finds in the file's URI string.
     */
    public static String getFileBaseName(File file) {
        String ext = PathUtils.getExtension(PathUtils.getUri(file).toString());
        return file.getName().substring(0, file.getName().length() - ext.length());
    }

    /**
     * Open the selected file using the appropriate client application.
     * 
     * @param selectedFile The file to be launched.
     */
    public static void openFile(File selectedFile, Context context) {
        boolean canInstall;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows starting the viewer from a non-activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 26 and later, a name containing ".apk" anywhere triggers the unknown-sources
        // check; without that permission the user is sent to this app's settings page and the file
        // is not opened.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && selectedFile != null && selectedFile.getName().contains(".apk")) {

            canInstall = context.getPackageManager().canRequestPackageInstalls();

            if (!canInstall) {
                context.startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setPackage(context.getPackageName()));

                return;
            }
        }

        Uri uri = PathUtils.getUri(selectedFile);
        String mimeType = MimeTypeRegistry.getInstance(context).getMimeType(selectedFile.getName());
        if ("*/*".equals(mimeType)) {
            // no detected file handler, add a marker to this intent
            intent.setDataAndType(uri, mimeType);
            intent.putExtra("com.extra.FROM_OI_FILEMANAGER", true);
        } else {
            intent.setDataAndType(uri, mimeType);
        }

        try {
            // Check whether the intent can be handled before
            // starting the activity
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);

            // Unable to start an activity if list is empty
            if (list.size() == 0) {
                Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show();
                return;

                // Or only this application can open it
            } else if (list.size() == 1 && context.getApplicationInfo().packageName.equals(list.get(0).activityInfo.packageName)) {
                Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_SHORT).show();
                return;
            } else {
                context.startActivity(intent);
            }

        } catch (ActivityNotFoundException e) {
            // Raised when no activity can handle the intent
            Toast.makeText(context.getApplicationContext(), R.string.app_not_found, Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {

            Toast.makeText(context.getApplicationContext(), R.string.app_not_found, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {

            ex.getMessage();

        }
    }

    /**
     * Appends File.separator unless the path already ends with it: "/sdcard" becomes "/sdcard/".
     * An empty string throws StringIndexOutOfBoundsException, because substring(-1) is out of
     * range.
     */
    public static String addTrailingSeparator(String path) {
        if (!path.substring(path.length() - 1).equals(File.separator)) {
            path += File.separator;
        }

        return path;
    }

    public static String getMd5(File file) {

        return computeDigest(file, "MD5");
    }

    public static String getSha1(File file) {

        return computeDigest(file, "SHA-1");
    }
    /**
     * Files of 1048576 bytes (1 MiB) or more get MD5 and smaller files get SHA-1, so two results
     * are only comparable for files on the same side of that size.
     */
    public static String getFileHash(File file){
        if(file.length()>=1024*1024){
            // compute for huge files only md5 digest
            return getMd5(file);
        }else{
            return getSha1(file);
        }
    }

    /**
     * Feeds the file through the named MessageDigest in 8192-byte chunks and returns the digest as
     * lowercase hex. It returns null for a missing path, a directory, or any exception or
     * OutOfMemoryError while reading. BigInteger.toString drops leading zeros, so a digest whose
     * first byte is zero gives fewer than 32 (MD5) or 40 (SHA-1) characters.
     */
    private static String computeDigest(File file, String method) {
        if (!file.isFile())
            return null;
        FileInputStream in = null;

        byte buffer[] = new byte[8192];
        int len;

        try {
            MessageDigest digest = MessageDigest.getInstance(method);
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }

            // Signum 1 makes the bytes read as a non-negative number, so the hex never starts with
            // a minus sign.
            BigInteger bigInt = new BigInteger(1, digest.digest());

            return bigInt.toString(16);
        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (OutOfMemoryError E) {
            E.printStackTrace();
        } finally {
            // Runs on every exit, including the return inside the try, so the stream is closed
            // whether hashing worked or not; a stream that was never opened is still null and is
            // skipped.
            closeQuietly(in);
        }
        return null;
    }

    /**
     * Closes each non-null argument in order; an IOException from one is printed and does not stop
     * the others, and a null array or an empty argument list does nothing.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null)
            return;
        for (Closeable closeable : closeables) {

            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Takes the text after the last dot, or the whole string if there is no dot, and looks it up
     * lowercased in MimeTypeMap. Only when that gives nothing does the switch map further
     * extensions, with application/octet-stream as the default. The switch compares the original
     * case, so "MKV" reaches the default.
     */
    public static String getMimeType(String url) {

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = url.substring(url.lastIndexOf(".") + 1);
        String type = mime.getMimeTypeFromExtension(extension.toLowerCase());
        if (type != null) {
            return type;
        } else {
            switch (extension) {
            case "xps":
                return "application/xps";
            case "epub":
                return "application/epub";
            case "chm":
                return "application/chm";
            case "help":
                return "application/help";
            case "umd":
                return "application/umd";
            case "7z":
                return "application/x-7z-compressed";
            case "wav":
                return "audio/x-wav";
            case "jar":
                return "application/java-archive";
            case "au":
            case "snd":
                return "audio/basic";
            case "aif":
            case "aifc":
            case "aiff":
                return "audio/x-aiff";
            case "mid":
            case "rmi":
                return "audio/mid";
            case "m3u":
                return "audio/x-mpegurl";
            case "ra":
            case "ram":
                return "audio/x-pn-realaudio";
            case "mp3":
                return "audio/mpeg";
            case "db":
                return "db";
            case "sqlite":
                return "sqlite";
            case "config":
            case "inf":
            case "conf":
            case "sh":
            case "ini":
            case "log":
                return "text/plain";
            case "mkv":
                return "video/x-matroska";
            default:
                return "application/octet-stream";
            }
        }
    }

    /**
     * Same as startFileManager, but first wraps the string path in a File.
     */
    public static void startFileManagerForPath(Context context, String path, String changeTitle) {
        File file = new File(path);
        launchFileManager(context, file, changeTitle);
    }

    /**
     * Starts FileManagerActivity in a new task with the URI-encoded path under fileUri and a
     * non-clickable path bar. A non-null changeTitle is passed both as the title and as
     * locateKeyword. Exceptions are printed, not thrown.
     */
    public static void launchFileManager(Context context, File file, String changeTitle) {

        try {
            Bundle bundle = new Bundle();
            bundle.putString("fileUri", Uri.encode(file.getAbsolutePath()));
            if (changeTitle != null) {
                bundle.putString("changeTitle", changeTitle);
                bundle.putString("locateKeyword", changeTitle);
            }
            bundle.putBoolean("pathBarClickable", false);
            Intent intent = new Intent(context, FileManagerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FileUtils() {

    }

}
