/*
 * Shows the cut or copy destination picker for the files in the "com.extra.DIALOG_FILE" argument,
 * with title and button text chosen by CopyHelper's current operation. The CutAndCopyLayout view
 * is inflated through a SkinInflaterFactory, so a RefreshEvent can reapply the skin. The fragment
 * is registered on the default EventBus from onCreate to onDestroy. Its onEventMainThread methods
 * receive RefreshEvent and ButtonStateEvent on the main thread. CutAndCopyCallback handles the
 * buttons and calls showProgress, whose progressDialog is then updated and closed by
 * CopyProgressCallback and CopyDoneCallback.
 */
package com.velvatra.dialogs;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;

import com.velvatra.dialogs.RefreshEvent;
import base.util.format.StoragePathUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.files.FileHolder;
import com.velvatra.util.CopyHelper;
import com.velvatra.view.CutAndCopyLayout;
import com.cyraren.applocker.R;
import com.manager.loader.SkinInflaterFactory;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CutAndCopyDialog
  extends DialogFragment
{
  /**
   * Package-visible: CutAndCopyCallback reads the destination and SD card paths from it.
   */
  CutAndCopyLayout layout;
  ArrayList<FileHolder> files;
  private MaterialDialog dialog;
  /**
   * Null until showProgress succeeds; the copy callbacks check for null before using it.
   */
  MaterialDialog progressDialog;
  private SkinInflaterFactory layoutFactory;
  private boolean isCopy;
  
  public CutAndCopyDialog() {}
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (this.layoutFactory != null) {
      this.layoutFactory.clean();
    }
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    try
    {
      // Clear the "factory already set" flag so that a new factory can be installed
      Field field = LayoutInflater.class.getDeclaredField("mFactorySet");
      field.setAccessible(true);
      // If the field lookup fails, layoutFactory stays null and the layout inflates without the
      // skin factory.
      field.setBoolean(inflater, false);
      this.layoutFactory = new SkinInflaterFactory();
      inflater.setFactory(this.layoutFactory);
    }
    catch (NoSuchFieldException e)
    {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    this.layout = ((CutAndCopyLayout)inflater.inflate(R.layout.dialog_cut_copy_layout, null));
    this.isCopy = CopyHelper.getInstance(getContext()).getOperation().equals(CopyHelper.Operation.COPY);
    this.dialog = new MaterialDialog.Builder(getActivity()).title(this.isCopy ? R.string.file_dialog_operation_copy_title : R.string.file_dialog_operation_move_title).customView(this.layout, false).positiveText(this.isCopy ? R.string.file_dialog_operation_copy_button : R.string.file_dialog_operation_move_button).negativeText(R.string.dialog_cancle).autoDismiss(false).callback(new CutAndCopyCallback(this)).build();
    String str = StoragePathUtils.getStoragePath(getContext(), true);
    int i = Build.VERSION.SDK_INT;
    // The label is set on SDK 19 and 20, or when no SD card path is found, and null is passed
    // otherwise; for example, SDK 23 with an SD path gives null.
    if (((i >= 19) && (i < 21)) || (TextUtils.isEmpty(str))) {
      this.dialog.setActionButton(DialogAction.POSITIVE, this.isCopy ? getContext().getResources().getString(R.string.file_dialog_operation_copy_button) : getContext().getResources().getString(R.string.file_dialog_operation_move_button));
    } else {
      this.dialog.setActionButton(DialogAction.POSITIVE, null);
    }
    return this.dialog;
  }
  
  public void onEventMainThread(RefreshEvent event)
  {
    try
    {
      // layoutFactory is null when the reflection failed; the resulting exception is swallowed.
      this.layoutFactory.applySkin();
      return;
    }
    catch (Exception e) {}
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // This registration is paired with the unregister in onDestroy; both are needed for the event
    // methods to be called and later released.
    EventBus.getDefault().register(this);
    this.files = getArguments().getParcelableArrayList("com.extra.DIALOG_FILE");
  }
  
  void showProgress(int fileCount)
  {
    try
    {
      // The progress maximum is fileCount, the file count. Its cancel button goes to
      // CancelCallback.
      this.progressDialog = new MaterialDialog.Builder(getActivity()).title(getString(R.string.file_dialog_operation_in_progress)).progress(false, fileCount, true).cancelable(false).positiveText(R.string.disableall_cancel).callback(new CancelCallback(this)).build();
      this.progressDialog.show();
      return;
    }
    catch (Exception e) {}
  }
  
  public void onEventMainThread(ButtonStateEvent event)
  {
    if (this.dialog == null) {
      return;
    }
    // enabled true passes null as the text; false restores the copy or move label chosen by
    // isCopy.
    if (event.enabled)
    {
      this.dialog.setActionButton(DialogAction.POSITIVE, null);
      return;
    }
    if (this.isCopy)
    {
      this.dialog.setActionButton(DialogAction.POSITIVE, getContext().getResources().getString(R.string.file_dialog_operation_copy_button));
      return;
    }
    this.dialog.setActionButton(DialogAction.POSITIVE, getContext().getResources().getString(R.string.file_dialog_operation_move_button));
  }
}
