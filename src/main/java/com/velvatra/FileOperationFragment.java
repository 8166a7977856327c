/*
 * Handles the result of an activity started with request code 21. On RESULT_OK it saves the
 * returned URI in PrefStore as the SD card URI and takes a persistable permission on it, so access
 * to that URI survives restarts.
 */
package com.velvatra;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import base.util.PrefStore;
import base.util.ui.fragment.BaseFragment;

public class FileOperationFragment extends BaseFragment {
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		// The URI is handled before the base class sees the result.
		onActivityResultLollipop(requestCode, resultCode, resultData);
		super.onActivityResult(requestCode, resultCode, resultData);
	}
	
	@Override
	protected BaseFragment getFragment() {
		return this;
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void onActivityResultLollipop(int requestCode, int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK) {
        	return;
        }
        // Other request codes and non-OK results are ignored.
        if (requestCode != 21) {
        	return;
        }
        Uri uri = resultData.getData();
        PrefStore.setSdCardUri(getContext(), uri.toString());
        int takeFlags = resultData.getFlags();
        // Keeps only the read and write grant bits from the result flags, since those are the only
        // modes takePersistableUriPermission accepts.
        takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        getActivity().getContentResolver().takePersistableUriPermission(uri, takeFlags);
    }

}
