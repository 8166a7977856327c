/*
 * Dialog button callback that stores true under key_use_old_path for the attached context, then
 * rescans the fragment, so the new scan runs after the setting is saved.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import com.afollestad.materialdialogs.MaterialDialog;

import base.util.PrefStore;

class OldPathPositiveCallback extends MaterialDialog.ButtonCallback {
    final ApkManagerFragment fragment;

    OldPathPositiveCallback(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(MaterialDialog dialog) {
        PrefStore.putBoolean(this.fragment.getAttachedContext(), "key_use_old_path", true);
        this.fragment.rescan();
    }
}
