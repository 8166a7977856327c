/*
 * Dialog button callback that sets the preference key_use_old_path to true and then calls rescan
 * on the fragment, so the scan runs after the setting has been stored.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import com.afollestad.materialdialogs.MaterialDialog;

import base.util.PrefStore;

class OldPathDialogCallback extends MaterialDialog.ButtonCallback {
    final ApkManagerFragment fragment;

    OldPathDialogCallback(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(MaterialDialog dialog) {
        PrefStore.putBoolean(this.fragment.getAttachedContext(), "key_use_old_path", true);
        this.fragment.rescan();
    }
}
