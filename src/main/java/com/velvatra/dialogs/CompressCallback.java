/*
 * Runs when ZipCompressor reports completion. It adds the new zip to the FileIndexManager index
 * and refreshes CompressDialog's target fragment. Any exception, such as a ClassCastException when
 * that target is not Refreshable, is printed and dropped.
 */
package com.velvatra.dialogs;

import com.velvatra.Refreshable;
import com.velvatra.index.FileIndexManager;
import com.velvatra.util.ZipCompressor;

class CompressCallback
  implements ZipCompressor.ZipCompressListener
{
  final CompressDialog dialog;
  
  CompressCallback(CompressDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onCompressed()
  {
    try
    {
      FileIndexManager.getInstance(this.dialog.getTargetFragment().getActivity()).add(this.dialog.zipFile);
      ((Refreshable)this.dialog.getTargetFragment()).refresh();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
