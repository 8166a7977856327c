package com.velvatra.dialogs;

import android.text.TextUtils;

import base.util.StorageAccess;
import base.util.format.StoragePathUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.view.CutAndCopyLayout;

class FolderNameInputCallback
  implements MaterialDialog.InputCallback
{
  final CreateFolderDialog dialog;
  
  FolderNameInputCallback(CreateFolderDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onInput(MaterialDialog materialDialog, CharSequence input)
  {
    try
    {
      String str = StoragePathUtils.getStoragePath(this.dialog.getContext(), true);
      // If the target lies under the SD card path without write access, dismiss() is called and storage
      // access is requested. The typed name is then dropped.
      if ((!TextUtils.isEmpty(str)) && (this.dialog.dir.getPath().contains(str)) && (!CutAndCopyLayout.isPathAllowed(this.dialog.getContext(), this.dialog.dir.getAbsolutePath())))
      {
        this.dialog.dismiss();
        StorageAccess.requestAccess(this.dialog.getTargetFragment(), null, null);
        return;
      }
      this.dialog.createFolder(input, this.dialog.getActivity());
    }
    catch (Exception e)
    {
      // Any failure also calls dismiss() and creates no folder.
      this.dialog.dismiss();
    }
  }
}
