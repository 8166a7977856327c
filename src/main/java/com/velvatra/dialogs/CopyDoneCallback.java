package com.velvatra.dialogs;

import com.velvatra.Refreshable;
import com.velvatra.util.CopyHelper;

class CopyDoneCallback
  implements CopyHelper.CopyDoneListener
{
  final CutAndCopyCallback owner;
  
  CopyDoneCallback(CutAndCopyCallback paramCutAndCopyCallback)
  {
    this.owner = paramCutAndCopyCallback;
  }
  
  @Override
  public void onComplete(boolean paramBoolean)
  {
    try
    {
      if (this.owner.dialog.progressDialog != null) {
        this.owner.dialog.progressDialog.dismiss();
      }
    }
    catch (Exception localException) {}
    // The listener is detached so that no later progress reaches this dialog.
    CopyHelper.getInstance(this.owner.dialog.getContext()).setProgressListener((CopyHelper.CopyProgressListener)null);
    ((Refreshable)this.owner.dialog.getTargetFragment()).refresh();
  }
}
