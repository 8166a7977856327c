/*
 * Forwards CopyHelper's progress count to CutAndCopyDialog's progress dialog when one exists. Any
 * exception, such as from a closed dialog, is swallowed.
 */
package com.velvatra.dialogs;

import com.velvatra.util.CopyHelper;

class CopyProgressCallback
  implements CopyHelper.CopyProgressListener
{
  final CutAndCopyCallback owner;
  
  CopyProgressCallback(CutAndCopyCallback owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onProgress(int progress)
  {
    try
    {
      if (this.owner.dialog.progressDialog != null) {
        this.owner.dialog.progressDialog.setProgress(progress);
      }
      return;
    }
    catch (Exception e) {}
  }
}
