/*
 * Confirm button of the delete prompt: starts a new DeleteTask of the owning dialog.
 */
package com.velvatra.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteConfirmCallback
  extends MaterialDialog.ButtonCallback
{
  final DeleteFilesDialog dialog;
  
  DeleteConfirmCallback(DeleteFilesDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onPositive(MaterialDialog materialDialog)
  {
    this.dialog.new DeleteTask().execute(new Void[0]);
  }
}
