package com.velvatra.dialogs;

import com.velvatra.BackPressHandler;
import com.velvatra.index.FileIndex;
import com.velvatra.util.ZipCompressor;

class CompressCallback
  implements ZipCompressor.ZipCompressListener
{
  final CompressDialog dialog;
  
  CompressCallback(CompressDialog paramCompressDialog)
  {
    this.dialog = paramCompressDialog;
  }
  
  @Override
  public void onCompressed()
  {
    try
    {
      // The new zip is added to the index before the listing refreshes. Failures are only printed.
      FileIndex.getInstance(this.dialog.L().m()).add(this.dialog.zipFile);
      ((BackPressHandler)this.dialog.L()).refresh();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
