package com.velvatra.dialogs;

import android.text.TextUtils;

import base.util.StorageAccess;
import base.util.storage.StoragePathUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.view.CutAndCopyLayout;

class FolderNameInputCallback
  implements MaterialDialog.InputCallback
{
  final CreateFolderDialog dialog;
  
  FolderNameInputCallback(CreateFolderDialog paramCreateFolderDialog)
  {
    this.dialog = paramCreateFolderDialog;
  }
  
  @Override
  public void onInput(MaterialDialog paramMaterialDialog, CharSequence paramCharSequence)
  {
    try
    {
      String str = base.util.storage.StoragePathUtil.getSdCardPath(this.dialog.t(), true);
      // If the target lies under the SD card path without write access, ta() is called and storage
      // access is requested. The typed name is then dropped.
      if ((!TextUtils.isEmpty(str)) && (this.dialog.dir.getPath().contains(str)) && (!CutAndCopyLayout.hasWriteAccess(this.dialog.t(), this.dialog.dir.getAbsolutePath())))
      {
        this.dialog.ta();
        StorageAccess.requestAccess(this.dialog.L(), null, null);
        return;
      }
      this.dialog.createFolder(paramCharSequence, this.dialog.m());
    }
    catch (Exception localException)
    {
      // Any failure also calls ta() and creates no folder.
      this.dialog.ta();
    }
  }
}
