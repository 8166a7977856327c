/*
 * Builds and starts intents that share one or several files through the system chooser, and that
 * ask the launcher to pin a shortcut that reopens FileManagerActivity at a file. It also opens
 * FileActionDialog for a root directory. A refresher object is attached before the dialog is
 * shown, so the calling fragment reloads when the dialog reports a change. When no app can take a
 * share, the user sees a short share_error toast rather than a crash.
 */
package com.velvatra.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import base.util.PathUtils;

import com.velvatra.FileManagerActivity;
import com.velvatra.R;
import com.velvatra.files.FileHolder;
import com.velvatra.lists.SimpleFileListFragment;
import com.velvatra.searchengine.view.FileSearchFragment;

import java.io.File;
import java.util.ArrayList;

public abstract class FileShareUtils {

    public FileShareUtils() {

    }

    /**
     * The refresher is set before show, so any onRefresh from the dialog reloads this search
     * fragment.
     */
    public static void showSearchDialog(FileSearchFragment fragment, File rootDir, String changeTitle) {
        FileActionDialog menu = new FileActionDialog(fragment.getActivity());
        menu.setRefreshListener(new FileSearchRefresher(fragment));
        menu.show(rootDir, changeTitle);
    }

    /**
     * Same flow as showSearchDialog, but the refresh reloads a SimpleFileListFragment.
     */
    public static void showListDialog(SimpleFileListFragment fragment, File rootDir, String changeTitle) {
        FileActionDialog menu = new FileActionDialog(fragment.getActivity());
        menu.setRefreshListener(new SimpleFileListRefresher(fragment));
        menu.show(rootDir, changeTitle);
    }

    /**
     * Sends one file with ACTION_SEND, using the holder's MIME type and its name as the subject,
     * wrapped in a chooser titled where_to_share.
     */
    public static void shareFile(FileHolder fileholder, Context context) {
        String subject = fileholder.getName();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.setType(fileholder.getMimeType());
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        shareIntent.putExtra(Intent.EXTRA_STREAM, PathUtils.getUri(fileholder.getFile()));
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + "fileprovider.example" + "" + fileholder.getFile().getAbsolutePath()));

        Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.where_to_share));
        try {
            context.startActivity(chooserIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, R.string.share_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares all files in a single ACTION_SEND_MULTIPLE intent with URIs from PathUtils; the type
     * is fixed to text/plain whatever the files are, and an empty list sends an empty URI list.
     */
    public static void shareFiles(ArrayList<FileHolder> manyFozz, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> files = new ArrayList<Uri>();
        share.setType("text/plain");
        for (FileHolder fileholder : manyFozz) {
            files.add(PathUtils.getUri(fileholder.getFile()));
        }

        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

        try {
            context.startActivity(Intent.createChooser(share, context.getString(R.string.share_files)));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context, R.string.share_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the launcher by broadcast for a home-screen shortcut named after the file with the
     * app's launcher icon; the "duplicate" extra is false, and any exception is swallowed, so a
     * failure passes silently.
     */
    public static void addShortcut(FileHolder fileholder, Context context) {
        try {
            Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, fileholder.getName());

            Parcelable icon = Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), R.drawable.fm_launcher);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            Intent myIntent = new Intent();
            myIntent.setClass(context, FileManagerActivity.class);

            // The absolute path goes in as-is under fileUri, while launchFileManager stores the
            // same key URI-encoded.
            myIntent.putExtra("fileUri", fileholder.getFile().getAbsolutePath());

            // CLEAR_TOP together with SINGLE_TOP clears activities above an existing
            // FileManagerActivity in the task and hands it the intent instead of starting another
            // instance.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            addIntent.putExtra("android.intent.extra.shortcut.INTENT", myIntent);
            context.sendBroadcast(addIntent);
        } catch (Exception e) {

        }
    }

}
