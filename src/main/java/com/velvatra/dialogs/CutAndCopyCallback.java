/*
 * Button handler for CutAndCopyDialog. The positive button checks SD card access, opens the
 * progress dialog and starts CopyHelper.pasteTo.
 */
package com.velvatra.dialogs;

import android.text.TextUtils;

import base.util.StorageAccess;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.util.CopyHelper;
import com.velvatra.view.CutAndCopyLayout;

import java.io.File;

class CutAndCopyCallback
  extends MaterialDialog.ButtonCallback
{
  final CutAndCopyDialog dialog;
  
  CutAndCopyCallback(CutAndCopyDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onNegative(MaterialDialog materialDialog)
  {
    super.onNegative(materialDialog);
    // The dialog is built with autoDismiss(false), so each button closes it itself.
    materialDialog.dismiss();
  }
  
  @Override
  public void onPositive(MaterialDialog materialDialog)
  {
    super.onPositive(materialDialog);
    // With no destination chosen, nothing happens and the dialog stays open.
    if (this.dialog.layout.getDestinationPath() == null) {
      return;
    }
    // contains is a substring test, so SD path /storage/sd matches /storage/sd/Music. If that path
    // is not allowed, access is requested and the dialog stays open.
    if ((!TextUtils.isEmpty(this.dialog.layout.getSdCardPath())) && (this.dialog.layout.getDestinationPath().contains(this.dialog.layout.getSdCardPath())) && (!CutAndCopyLayout.isPathAllowed(this.dialog.getContext(), this.dialog.layout.getDestinationPath())))
    {
      StorageAccess.requestAccess(this.dialog.getTargetFragment(), null, null);
      return;
    }
    this.dialog.showProgress(this.dialog.files.size());
    CopyHelper.getInstance(this.dialog.getContext()).pasteTo(new File(this.dialog.layout.getDestinationPath()), new CopyDoneCallback(this), new CopyProgressCallback(this));
    materialDialog.dismiss();
  }
}
