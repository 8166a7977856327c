/*
 * Completion callback for media scans that does nothing when a scan finishes.
 */
package com.velvatra.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
