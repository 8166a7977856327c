package com.velvatra.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

class CompressNameCallback
  implements MaterialDialog.InputCallback
{
  final CompressDialog dialog;
  
  CompressNameCallback(CompressDialog paramCompressDialog)
  {
    this.dialog = paramCompressDialog;
  }
  
  @Override
  public void onInput(MaterialDialog paramMaterialDialog, CharSequence paramCharSequence)
  {
    // The name is typed without an extension; compress appends ".zip".
    this.dialog.compress(paramCharSequence.toString());
  }
}
