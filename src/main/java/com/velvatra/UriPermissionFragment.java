/*
 * Base fragment that handles the result of a folder-access request: on success it stores the
 * granted tree URI as the SD-card URI and persists its read/write grant.
 */
package com.velvatra;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import base.util.PrefStore;
import base.util.ui.fragment.BaseFragment;

public abstract class UriPermissionFragment extends BaseFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // The result is handled before the base class sees it, so subclasses get this behaviour
        // without calling handleUriPermissionResult themselves.
        handleUriPermissionResult(requestCode, resultCode, resultData);
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    @TargetApi(21)
    public final void handleUriPermissionResult(int requestCode, int resultCode, Intent resultData) {
        if (resultCode == Activity.RESULT_OK && requestCode == 21) {
            Uri treeUri = resultData.getData();
            PrefStore.setSdCardUri(getContext(), treeUri.toString());

            // Only the read and write bits present in the result are kept, since
            // takePersistableUriPermission accepts no other flags.
            final int takeFlags = resultData.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getActivity().getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
        }
    }
}
