/*
 * Dialog callback that stores true under "key_use_old_path" when b is invoked, using the
 * fragment's context.
 */
package lanbetra.toolbox.full.appmanager.view.uninstall;

import com.afollestad.materialdialogs.MaterialDialog;

import base.util.PrefStore;

class UninstallDialogCallback extends MaterialDialog.b_2 {
  final AppsFragment fragment;

  UninstallDialogCallback(AppsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void b(MaterialDialog dialog) {
    PrefStore.putBoolean(this.fragment.getContext(), "key_use_old_path", true);
  }
}
