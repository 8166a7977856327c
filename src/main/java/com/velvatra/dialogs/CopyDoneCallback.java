/*
 * When CopyHelper finishes, closes CutAndCopyDialog's progress dialog if present, detaches the
 * progress listener and refreshes the target fragment. Errors while dismissing are swallowed so
 * the refresh still runs.
 */
package com.velvatra.dialogs;

import com.velvatra.Refreshable;
import com.velvatra.util.CopyHelper;

class CopyDoneCallback
  implements CopyHelper.CopyDoneListener
{
  final CutAndCopyCallback owner;
  
  CopyDoneCallback(CutAndCopyCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onComplete(boolean success)
  {
    try
    {
      if (this.owner.dialog.progressDialog != null) {
        this.owner.dialog.progressDialog.dismiss();
      }
    }
    catch (Exception e) {}
    CopyHelper.getInstance(this.owner.dialog.getContext()).setProgressListener((CopyHelper.CopyProgressListener)null);
    ((Refreshable)this.owner.dialog.getTargetFragment()).refresh();
  }
}
