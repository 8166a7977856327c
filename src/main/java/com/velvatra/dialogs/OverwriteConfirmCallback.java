package com.velvatra.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

class OverwriteConfirmCallback
  extends MaterialDialog.ButtonCallback
{
  final OverwriteDialogFragment dialog;
  
  OverwriteConfirmCallback(OverwriteDialogFragment paramOverwriteDialogFragment)
  {
    this.dialog = paramOverwriteDialogFragment;
  }
  
  @Override
  public void onPositive(MaterialDialog paramMaterialDialog)
  {
    ((OverwriteDialogFragment.OverwriteListener)this.dialog.getTargetFragment()).onConfirm();
  }
}
