/*
 * Handles the delete button of the analysis list. It asks for storage access when the current path
 * lies under the path returned by StoragePathUtils and that path is not yet allowed. Otherwise it
 * opens a confirmation dialog for the adapter's checked files, and it logs an event either way.
 */
package com.velvatra.occupancy;

import android.text.TextUtils;
import android.view.View;

import app.analytics.EventLogger;
import base.util.StorageAccess;
import base.util.format.StoragePathUtils;

import com.velvatra.files.FileHolder;
import com.velvatra.view.CutAndCopyLayout;

import java.util.ArrayList;

class DeleteClickListener implements android.view.View.OnClickListener{
    final SimpleAnalysisListFragment fragment;

    DeleteClickListener(SimpleAnalysisListFragment simpleAnalysisListFragment) {
        fragment = simpleAnalysisListFragment;
    }

    @Override
    public void onClick(View view) {
        String customSdCardPath = StoragePathUtils.getStoragePath(fragment.getContext(), true);
        // Access is requested only when that path is non-empty, the current path contains it as a
        // substring, and isPathAllowed rejects the current path.
        if (!TextUtils.isEmpty(customSdCardPath) && fragment.getCurrentPath().contains(customSdCardPath) && !CutAndCopyLayout.isPathAllowed(fragment.getContext(), fragment.getCurrentPath())) {
            StorageAccess.requestAccess(fragment, null, null);
        } else {
            ArrayList<FileHolder> selectedFileList = fragment.adapter.getSelectedFiles();
            fragment.new DeleteConfirmDialog(selectedFileList).show();
        }

        // The event is logged on every click, whichever branch ran; fromExtraDir picks its name.
        if (fragment.fromExtraDir) {
            EventLogger.logEvent(fragment.getContext(), "v8_fm_analysisexternal_delete");
        } else {
            EventLogger.logEvent(fragment.getContext(), "v8_fm_analysisinternal_delete");
        }
    }
}
