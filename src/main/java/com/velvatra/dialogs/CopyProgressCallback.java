package com.velvatra.dialogs;

import com.velvatra.util.CopyHelper;

class CopyProgressCallback
  implements CopyHelper.CopyProgressListener
{
  final CutAndCopyCallback owner;
  
  CopyProgressCallback(CutAndCopyCallback paramCutAndCopyCallback)
  {
    this.owner = paramCutAndCopyCallback;
  }
  
  @Override
  public void onProgress(int paramInt)
  {
    try
    {
      if (this.owner.dialog.progressDialog != null) {
        this.owner.dialog.progressDialog.setProgress(paramInt);
      }
      return;
    }
    catch (Exception localException) {}
  }
}
