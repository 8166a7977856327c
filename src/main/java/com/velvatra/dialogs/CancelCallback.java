/*
 * Handles the cancel button of the copy progress dialog from CutAndCopyDialog.showProgress. It
 * posts an OperationCancelEvent on the default EventBus.
 */
package com.velvatra.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.util.OperationCancelEvent;

import de.greenrobot.event.EventBus;

class CancelCallback
  extends MaterialDialog.ButtonCallback
{
  final CutAndCopyDialog dialog;
  
  CancelCallback(CutAndCopyDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onPositive(MaterialDialog materialDialog)
  {
    EventBus.getDefault().post(new OperationCancelEvent());
  }
}
