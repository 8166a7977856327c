/*
 * Cancel button of the delete progress dialog. The first press sets the shared cancelled flag and
 * cancels the task with interruption; later presses do nothing.
 */
package com.velvatra.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteCancelCallback
  extends MaterialDialog.ButtonCallback
{
  final DeleteFilesDialog.DeleteTask task;
  
  DeleteCancelCallback(DeleteFilesDialog.DeleteTask task)
  {
    this.task = task;
  }
  
  @Override
  public void onPositive(MaterialDialog dialog)
  {
    if (!this.task.owner.cancelled)
    {
      this.task.owner.cancelled = true;
      this.task.cancel(true);
    }
  }
}
