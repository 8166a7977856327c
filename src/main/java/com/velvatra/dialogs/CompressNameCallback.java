/*
 * Passes the text typed into CompressDialog's name field to compress, which builds the zip path
 * from it.
 */
package com.velvatra.dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

class CompressNameCallback
  implements MaterialDialog.InputCallback
{
  final CompressDialog dialog;
  
  CompressNameCallback(CompressDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onInput(MaterialDialog materialDialog, CharSequence input)
  {
    this.dialog.compress(input.toString());
  }
}
