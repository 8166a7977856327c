package com.velvatra.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import base.util.FileUtil;
import base.util.StorageAccess;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.Refreshable;
import com.velvatra.files.FileHolder;
import com.velvatra.index.FileIndexManager;
import com.cyraren.applocker.R;

import com.cyraren.applocker.function.util.ModernAsyncTask;

import java.io.File;
import java.util.List;

/**
 * Confirms and then deletes the files passed under "com.extra.DIALOG_FILE".
 */
public class DeleteFilesDialog
  extends DialogFragment
{
  /**
   * Shared by DeleteTask and DeleteCancelCallback. It is checked before each file and inside the
   * recursion.
   */
  boolean cancelled = false;
  private List<FileHolder> files;
  private Context appContext;
  
  public DeleteFilesDialog() {}
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.appContext = getActivity().getApplicationContext();
    this.files = getArguments().getParcelableArrayList("com.extra.DIALOG_FILE");
  }
  
  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    return new MaterialDialog.Builder(getActivity()).content(getString(R.string.really_delete_multiselect, new Object[] { Integer.valueOf(this.files.size()) })).positiveText(android.R.string.ok).negativeText(android.R.string.cancel).callback(new DeleteConfirmCallback(this)).build();
  }
  
  class DeleteTask
    extends ModernAsyncTask<Void, Void, Void>
  {
    final DeleteFilesDialog owner = DeleteFilesDialog.this;
    /**
     * success is 1 or 0. Multiplying keeps any failure: 1*1*0*1 = 0.
     */
    private int success = 1;
    private MaterialDialog progressDialog;
    private Context context = DeleteFilesDialog.this.getTargetFragment().getActivity().getApplicationContext();
    
    public DeleteTask() {}
    
    @Override
    protected void onCancelled(Void paramVoid)
    {
      try
      {
        // On cancel the same result toast is shown, but no "com.refresh_clean" intent is sent.
        Toast.makeText(this.progressDialog.getContext(), this.success == 0 ? R.string.delete_failure : R.string.delete_success, 1).show();
        ((Refreshable)DeleteFilesDialog.this.getTargetFragment()).refresh();
        this.progressDialog.dismiss();
        this.context = null;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    
    @Override
    protected Void doInBackground(Void... paramVarArgs)
    {
      try
      {
        int i = 0;
        for (FileHolder localFileHolder : DeleteFilesDialog.this.files)
        {
          if (DeleteFilesDialog.this.cancelled) {
            return null;
          }
          deleteRecursively(localFileHolder.getFile());
          try
          {
            // Called from the background thread. Any exception is ignored.
            this.progressDialog.setProgress(i);
          }
          catch (Exception localException2) {}
          i += 1;
        }
        return null;
      }
      catch (Exception localException1) {}
      return null;
    }
    
    @Override
    protected void onPostExecute(Void paramVoid)
    {
      try
      {
        Toast.makeText(this.progressDialog.getContext(), this.success == 0 ? R.string.delete_failure : R.string.delete_success, 1).show();
        ((Refreshable)DeleteFilesDialog.this.getTargetFragment()).refresh();
        this.progressDialog.dismiss();
        // The "com.refresh_clean" intent goes out only after a normal finish.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("com.refresh_clean"));
        this.context = null;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    
    @Override
    protected void onPreExecute()
    {
      // The flag is reset so a task started after an earlier cancel still runs.
      DeleteFilesDialog.this.cancelled = false;
      this.progressDialog = new MaterialDialog.Builder(DeleteFilesDialog.this.getActivity()).content(this.context.getString(R.string.deleting)).progress(false, DeleteFilesDialog.this.files.size(), true).cancelable(false).positiveText(R.string.disableall_cancel).callback(new DeleteCancelCallback(this)).build();
      this.progressDialog.show();
    }
    
    void deleteRecursively(File paramFile)
    {
      if (DeleteFilesDialog.this.cancelled) {
        return;
      }
      // When a DocumentFile exists for the path, the whole entry is removed by one FileUtil.delete
      // call, with no recursion.
      if ((StorageAccess.isSupported()) && ((FileUtil.getDocumentFile(paramFile, false, false, this.context) != null) || (FileUtil.getDocumentFile(paramFile, true, false, this.context) != null)))
      {
        if (DeleteFilesDialog.this.cancelled) {
          return;
        }
        int k = FileUtil.delete(paramFile, this.context) ? 1 : 0;
        this.success *= k;
        if (k != 0) {
          FileIndexManager.getInstance(this.context).remove(paramFile.getPath(), paramFile.isDirectory());
        }
        return;
      }
      // listFiles returns null for plain files and unreadable directories. In that case only
      // paramFile itself is deleted.
      File[] arrayOfFile = paramFile.listFiles();
      if ((arrayOfFile != null) && (arrayOfFile.length != 0))
      {
        for (File localFile : arrayOfFile)
        {
          // On cancel, children stop being visited, but the delete of paramFile below still runs.
          if (DeleteFilesDialog.this.cancelled) {
            break;
          }
          if (localFile.isDirectory())
          {
            deleteRecursively(localFile);
          }
          else
          {
            int j = localFile.delete() ? 1 : 0;
            this.success *= j;
            if (j != 0) {
              FileIndexManager.getInstance(this.context).remove(localFile.getPath(), false);
            }
          }
        }
      }
      // The directory is deleted after its children. If it is still not empty, the delete fails
      // and success becomes 0.
      int i = paramFile.delete() ? 1 : 0;
      this.success *= i;
      if (i != 0) {
        FileIndexManager.getInstance(this.context).remove(paramFile.getPath(), false);
      }
    }
  }
}
