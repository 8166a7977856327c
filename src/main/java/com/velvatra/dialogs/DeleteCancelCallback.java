package com.velvatra.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteCancelCallback
  extends MaterialDialog.ButtonCallback
{
  final DeleteFilesDialog.DeleteTask task;
  
  DeleteCancelCallback(DeleteFilesDialog.DeleteTask paramDeleteTask)
  {
    this.task = paramDeleteTask;
  }
  
  @Override
  public void onPositive(MaterialDialog paramMaterialDialog)
  {
    // The flag is set before cancel so the running loop stops at its next check. Repeated taps do
    // nothing.
    if (!this.task.owner.cancelled)
    {
      this.task.owner.cancelled = true;
      this.task.cancel(true);
    }
  }
}
