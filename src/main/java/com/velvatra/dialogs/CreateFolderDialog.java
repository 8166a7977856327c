/*
 * Asks for a folder name and creates that folder inside the directory given by the
 * "com.extra.DIR_PATH" argument. FolderNameInputCallback checks SD card access and then calls
 * createFolder. If the folder already exists, the name and context are saved and an
 * OverwriteDialogFragment targeting this fragment asks first. Its confirmation reaches onConfirm,
 * which deletes the existing entry and calls createFolder again. A tree URI granted through
 * onActivityResult is stored with PrefStore, and its permission is kept across restarts.
 */
package com.velvatra.dialogs;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import base.util.FileUtil;
import base.util.StorageAccess;
import base.util.PrefStore;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.Refreshable;
import com.velvatra.index.FileIndexManager;
import com.cyraren.applocker.R;

import java.io.File;

public class CreateFolderDialog
  extends DialogFragment
  implements OverwriteDialogFragment.OverwriteListener
{
  /**
   * Parent directory for new folders; package-visible because FolderNameInputCallback compares it
   * with the SD card path.
   */
  File dir;
  private File newDir;
  /**
   * pendingName and pendingContext are set only on the overwrite path and are read by onConfirm.
   */
  private CharSequence pendingName;
  private Context pendingContext;
  private Context appContext;
  
  public CreateFolderDialog() {}
  
  /**
   * Deletes the existing entry at newDir using the saved context and returns whether that worked.
   */
  private boolean canWriteFolder()
  {
    return FileUtil.delete(this.newDir, this.pendingContext);
  }
  
  @TargetApi(21)
  public final void onTreeUriGranted(int requestCode, int resultCode, Intent data)
  {
    // -1 is Activity.RESULT_OK. data must be non-null here, since getData is called on it.
    if ((resultCode == -1) && (requestCode == 21))
    {
      Uri uri = data.getData();
      PrefStore.setSdCardUri(this.appContext, uri.toString());
      // Keep only the read and write grant flags
      int i = data.getFlags() & 0x3;
      getActivity().getContentResolver().takePersistableUriPermission(uri, i);
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.appContext = getActivity().getApplicationContext();
    // A missing argument makes new File(String) throw NullPointerException.
    this.dir = new File(getArguments().getString("com.extra.DIR_PATH"));
  }
  
  @Override
  public void onConfirm()
  {
    // If the delete failed and the entry still exists, createFolder shows the overwrite prompt
    // again instead of creating anything.
    canWriteFolder();
    createFolder(this.pendingName, this.pendingContext);
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    return new MaterialDialog.Builder(getActivity()).title(R.string.create_new_folder).iconRes(android.R.drawable.ic_dialog_alert).input(R.string.folder_name, 0, false, new FolderNameInputCallback(this)).positiveText(android.R.string.ok).negativeText(android.R.string.cancel).build();
  }
  
  void createFolder(CharSequence name, Context context)
  {
    if (context == null) {
      return;
    }
    if ((name == null) || (name.length() == 0)) {
      return;
    }
    // Example: dir /sdcard/Docs and name Work give /sdcard/Docs/Work.
    this.newDir = new File(this.dir + File.separator + name.toString());
    if (this.newDir.exists())
    {
      this.pendingName = name;
      this.pendingContext = context;
      OverwriteDialogFragment overwriteDialog = new OverwriteDialogFragment();
      overwriteDialog.setTargetFragment(this, 0);
      // No prompt is shown when getFragmentManager() is null.
      if (getFragmentManager() == null) {
        return;
      }
      overwriteDialog.show(getFragmentManager(), "OverwriteFileDialog");
      return;
    }
    boolean bool = false;
    // With storage access supported, plain mkdirs is tried first. If it fails, FileUtil.mkdir is
    // tried, and success also needs getDocumentFile to resolve the new folder.
    if (StorageAccess.isSupported())
    {
      if (this.newDir.mkdirs())
      {
        Toast.makeText(context, R.string.create_dir_success, 0).show();
        bool = true;
      }
      else if (!FileUtil.mkdir(this.newDir, this.appContext))
      {
        Toast.makeText(context, R.string.create_dir_failure, 0).show();
      }
      else if (FileUtil.getDocumentFile(this.newDir, true, true, this.appContext) == null)
      {
        Toast.makeText(context, R.string.create_dir_failure, 0).show();
      }
      else
      {
        Toast.makeText(context, R.string.create_dir_success, 0).show();
        bool = true;
      }
    }
    else if (!this.newDir.mkdirs())
    {
      Toast.makeText(context, R.string.create_dir_failure, 0).show();
    }
    else
    {
      Toast.makeText(context, R.string.create_dir_success, 0).show();
      bool = true;
    }
    // Only a folder that was actually created is added to the index. Refresh and dismiss() run either
    // way.
    if (bool) {
      FileIndexManager.getInstance(context).add(this.newDir);
    }
    ((Refreshable)getTargetFragment()).refresh();
    dismiss();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // onTreeUriGranted uses API 21 calls, so it is only reached on SDK 21 or later.
    if ((Build.VERSION.SDK_INT >= 21) && (requestCode == 21)) {
      onTreeUriGranted(requestCode, resultCode, data);
    }
  }
}
