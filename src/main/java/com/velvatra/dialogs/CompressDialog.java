/*
 * Asks for a name and compresses the files from the "com.extra.DIALOG_FILE" argument into a zip
 * placed beside the first file. CompressNameCallback hands the typed name to compress. If the zip
 * already exists, an OverwriteDialogFragment targeting this fragment asks first, and its
 * confirmation reaches onConfirm, which deletes the old zip and calls compress again.
 * ZipCompressor does the work, and CompressCallback indexes the result and refreshes the target
 * fragment.
 */
package com.velvatra.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import base.util.FileUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.files.FileHolder;
import com.velvatra.util.ZipCompressor;
import com.cyraren.applocker.R;

import java.io.File;
import java.util.List;

public class CompressDialog
  extends DialogFragment
  implements OverwriteDialogFragment.OverwriteListener
{
  /**
   * Full path of the zip for the latest name; CompressCallback reads it to index the result.
   */
  File zipFile;
  private ZipCompressor compressor;
  private List<FileHolder> files;
  private String pendingName;
  private Context appContext;
  
  public CompressDialog() {}
  
  void compress(String name)
  {
    this.pendingName = name;
    // The zip goes in the first file's parent folder: first file /sdcard/a/b.txt and name pics
    // give /sdcard/a/pics.zip. An empty file list makes get(0) throw.
    this.zipFile = new File(((FileHolder)this.files.get(0)).getFile().getParent() + File.separator + name + ".zip");
    if (this.zipFile.exists())
    {
      this.pendingName = name;
      OverwriteDialogFragment overwriteDialog = new OverwriteDialogFragment();
      overwriteDialog.setTargetFragment(this, 0);
      overwriteDialog.show(getFragmentManager(), "OverwriteFileDialog");
      return;
    }
    // Only the file name, not the full path, is handed to the compressor.
    this.compressor.compress(this.files, this.zipFile.getName());
  }
  
  /**
   * Deletes the existing zip through FileUtil.delete and returns whether that worked.
   */
  private boolean canWriteZipFile()
  {
    return FileUtil.delete(this.zipFile, this.appContext);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.appContext = getActivity().getApplicationContext();
    // The file list is only set here, so compress must not run before onCreate.
    this.files = getArguments().getParcelableArrayList("com.extra.DIALOG_FILE");
    this.compressor = new ZipCompressor(getActivity());
    this.compressor.setListener(new CompressCallback(this));
  }
  
  @Override
  public void onConfirm()
  {
    // The old zip is removed first so the retried compress finds no file; if it still exists, the
    // overwrite prompt appears again.
    canWriteZipFile();
    compress(this.pendingName);
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    return new MaterialDialog.Builder(getActivity()).title(R.string.menu_rename).inputType(17).positiveText(android.R.string.ok).negativeText(android.R.string.cancel).input(R.string.compressed_file_name, 0, false, new CompressNameCallback(this)).build();
  }
}
