/*
 * On confirm, calls onConfirm on the overwrite prompt's target fragment. That fragment must
 * implement OverwriteListener, or a ClassCastException follows.
 */
package com.velvatra.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

class OverwriteConfirmCallback
  extends MaterialDialog.ButtonCallback
{
  final OverwriteDialogFragment dialog;
  
  OverwriteConfirmCallback(OverwriteDialogFragment dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onPositive(MaterialDialog materialDialog)
  {
    ((OverwriteDialogFragment.OverwriteListener)this.dialog.getTargetFragment()).onConfirm();
  }
}
