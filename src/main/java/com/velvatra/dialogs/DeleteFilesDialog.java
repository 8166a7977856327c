/*
 * Confirms and then deletes the files from the "com.extra.DIALOG_FILE" argument in the background.
 * DeleteConfirmCallback starts a DeleteTask, which opens a progress dialog and walks the files
 * with deleteRecursively. Each deleted path is removed from FileIndexManager, and the task finally
 * toasts the outcome and refreshes the target fragment. The outer cancelled flag is shared:
 * DeleteCancelCallback sets it, and the loop and recursion check it before each step.
 */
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

public class DeleteFilesDialog
  extends DialogFragment
{
  /**
   * Package-visible so that DeleteCancelCallback can set it; onPreExecute resets it to false.
   */
  boolean cancelled = false;
  private List<FileHolder> files;
  private Context appContext;
  
  public DeleteFilesDialog() {}
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.appContext = getActivity().getApplicationContext();
    this.files = getArguments().getParcelableArrayList("com.extra.DIALOG_FILE");
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // The prompt shows the file count; for example, 3 files format really_delete_multiselect with
    // 3.
    return new MaterialDialog.Builder(getActivity()).content(getString(R.string.really_delete_multiselect, new Object[] { Integer.valueOf(this.files.size()) })).positiveText(android.R.string.ok).negativeText(android.R.string.cancel).callback(new DeleteConfirmCallback(this)).build();
  }
  
  class DeleteTask
    extends ModernAsyncTask<Void, Void, Void>
  {
    /**
     * Gives DeleteCancelCallback access to the outer dialog's cancelled flag.
     */
    final DeleteFilesDialog owner = DeleteFilesDialog.this;
    /**
     * Starts at 1 and is multiplied by 1 or 0 after each delete, so one failure leaves it 0:
     * results true, false, true give 1*1*0*1 = 0 and the failure toast.
     */
    private int success = 1;
    private MaterialDialog progressDialog;
    /**
     * Set at construction, so the task must be created while the target fragment has an activity;
     * it is set to null after the final toast.
     */
    private Context context = DeleteFilesDialog.this.getTargetFragment().getActivity().getApplicationContext();
    
    public DeleteTask() {}
    
    @Override
    protected void onCancelled(Void result)
    {
      try
      {
        // Shows the same outcome toast as onPostExecute but sends no refresh broadcast.
        Toast.makeText(this.progressDialog.getContext(), this.success == 0 ? R.string.delete_failure : R.string.delete_success, 1).show();
        ((Refreshable)DeleteFilesDialog.this.getTargetFragment()).refresh();
        this.progressDialog.dismiss();
        this.context = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    @Override
    protected Void doInBackground(Void... params)
    {
      try
      {
        int i = 0;
        for (FileHolder fileHolder : DeleteFilesDialog.this.files)
        {
          if (DeleteFilesDialog.this.cancelled) {
            return null;
          }
          deleteRecursively(fileHolder.getFile());
          try
          {
            // Progress is the index of the file just handled, so 3 files report 0, 1 and 2 against
            // a maximum of 3. This runs on the background thread, and its errors are ignored.
            this.progressDialog.setProgress(i);
          }
          catch (Exception e) {}
          i += 1;
        }
        return null;
      }
      catch (Exception e) {}
      return null;
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
      try
      {
        Toast.makeText(this.progressDialog.getContext(), this.success == 0 ? R.string.delete_failure : R.string.delete_success, 1).show();
        ((Refreshable)DeleteFilesDialog.this.getTargetFragment()).refresh();
        this.progressDialog.dismiss();
        // Only a run that completes sends the "com.refresh_clean" local broadcast.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("com.refresh_clean"));
        this.context = null;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    @Override
    protected void onPreExecute()
    {
      DeleteFilesDialog.this.cancelled = false;
      this.progressDialog = new MaterialDialog.Builder(DeleteFilesDialog.this.getActivity()).content(this.context.getString(R.string.deleting)).progress(false, DeleteFilesDialog.this.files.size(), true).cancelable(false).positiveText(R.string.disableall_cancel).callback(new DeleteCancelCallback(this)).build();
      this.progressDialog.show();
    }
    
    void deleteRecursively(File file)
    {
      if (DeleteFilesDialog.this.cancelled) {
        return;
      }
      // When storage access is supported and the path resolves as a document file or folder,
      // FileUtil.delete removes it in one call without manual recursion.
      if ((StorageAccess.isSupported()) && ((FileUtil.getDocumentFile(file, false, false, this.context) != null) || (FileUtil.getDocumentFile(file, true, false, this.context) != null)))
      {
        if (DeleteFilesDialog.this.cancelled) {
          return;
        }
        int k = FileUtil.delete(file, this.context) ? 1 : 0;
        this.success *= k;
        if (k != 0) {
          FileIndexManager.getInstance(this.context).remove(file.getPath(), file.isDirectory());
        }
        return;
      }
      // listFiles returns null for plain files and unreadable directories. In that case only
      // file itself is deleted.
      File[] children = file.listFiles();
      if ((children != null) && (children.length != 0))
      {
        for (File child : children)
        {
          // On cancel, children stop being visited, but the delete of file below still runs.
          if (DeleteFilesDialog.this.cancelled) {
            break;
          }
          // Subfolders recurse; plain files are deleted directly and removed from the index as
          // files.
          if (child.isDirectory())
          {
            deleteRecursively(child);
          }
          else
          {
            int j = child.delete() ? 1 : 0;
            this.success *= j;
            if (j != 0) {
              FileIndexManager.getInstance(this.context).remove(child.getPath(), false);
            }
          }
        }
      }
      // The entry itself is deleted last, because File.delete fails on a non-empty folder. For d
      // containing sub/b.txt, the order is b.txt, then sub, then d.
      int i = file.delete() ? 1 : 0;
      this.success *= i;
      if (i != 0) {
        FileIndexManager.getInstance(this.context).remove(file.getPath(), false);
      }
    }
  }
}
