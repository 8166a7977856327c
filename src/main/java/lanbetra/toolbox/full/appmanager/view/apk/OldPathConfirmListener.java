/*
 * Dialog callback that stores true under key_use_old_path and then calls checkOldData on the
 * fragment. The flag is written first.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import com.afollestad.materialdialogs.MaterialDialog;

import base.util.PrefStore;

class OldPathConfirmListener extends MaterialDialog.b_2 {
    final ApkManagerFragment fragment;

    OldPathConfirmListener(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(MaterialDialog dialog) {
        PrefStore.putBoolean(fragment.getContext(), "key_use_old_path", true);
        fragment.checkOldData();
    }
}
