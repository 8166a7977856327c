/*
 * onPackageRemoved rejects empty names and this app's own package, builds the list with collect,
 * then deletes each listed folder recursively with Command.delete and logs how many there were.
 * collect is public too, so the same folder list with sizes can be shown without deleting
 * anything.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.content.Context;
import android.os.Environment;

import base.util.CleanState;

import lanbetra.toolbox.full.command.Command;

import java.io.File;

/**
 * Removes what an uninstalled app left on shared storage: its folders under Android/data,
 * Android/media and Android/obb. Called once per removed package from App's package receiver.
 */
public class LeftoverCleaner {
    public static final String TAG = "LeftoverCleaner";

    /**
     * Created on the first getInstance call and reused after; the ctx given is not stored.
     */
    private static LeftoverCleaner instance = null;

    private LeftoverCleaner(Context ctx) {
    }

    public static LeftoverCleaner getInstance(Context ctx) {
        if (null == instance) {
            instance = new LeftoverCleaner(ctx);
        }
        return instance;
    }

    public void onPackageRemoved(Context ctx, String pkgName) {
        // Nothing to do without a name, and the app never cleans its own folders.
        if (pkgName == null || pkgName.length() == 0 || ctx.getPackageName().equals(pkgName)) {
            return;
        }
        // If none of the three folders exists, the group is empty, the loop does nothing and the
        // log shows 0.
        LeftoverGroup group = collect(pkgName);
        for (int i = 0; i < group.getChildCount(); i++) {
            LeftoverFile file = (LeftoverFile) group.getChild(i);
            Command.delete(file.file);
        }
        // The count logged is the number of folders found, not a count of deletions that
        // succeeded.
        CleanState.log(TAG, "onPackageRemoved " + pkgName + ", " + group.getChildCount());
    }

    /**
     * One child per leftover folder that still exists, with the folder's size in bytes.
     */
    public LeftoverGroup collect(String pkgName) {
        LeftoverGroup group = new LeftoverGroup(pkgName);
        group.label = pkgName;
        // For example, with a root of /storage/emulated/0 and package com.example, the first path
        // checked is /storage/emulated/0/Android/data/com.example.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] dirs = {"/Android/data/", "/Android/media/", "/Android/obb/"};
        for (String dir : dirs) {
            File folder = new File(root + dir + pkgName);
            if (folder.exists()) {
                LeftoverFile file = new LeftoverFile(folder);
                file.label = folder.getName();
                file.setSize(Command.sizeOf(folder));
                // Each found folder starts checked, so a list built from collect selects
                // everything by default.
                file.setChecked(true);
                group.addChild(file);
            }
        }
        return group;
    }
}
