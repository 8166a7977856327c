package com.velvatra.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import base.util.FileUtil;
import base.util.StorageAccess;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velvatra.Refreshable;
import com.velvatra.index.FileIndexManager;
import com.velvatra.files.FileHolder;
import com.cyraren.applocker.R;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * A material design themed input dialog that allows the user to input a new name for the specified file.<br />
 * Requires a {@link FileHolder} instance in the arguments for retrieving the target file. Files on
 * external storage are renamed through a {@link DocumentFile}, others with the normal File API.
 */
public class RenameDialogFragment extends DialogFragment {
    private FileHolder fileHolder;
    private Context appContext;

    /**
     * Renames the held file inside its own parent folder. An empty name, an existing target, a
     * missing document or a failed rename all leave success false and show the failure toast. On
     * success the file index is moved to the new path and the host is refreshed.
     */
    void renameFile(String newName) {
        boolean success = false;
        File newTarget;
        if (newName.length() > 0) {
            File oldTarget = fileHolder.getFile();
            // The name is appended to the old parent, so a name containing a separator points into
            // a subfolder. Example: parent /sdcard/Music with "a.mp3" gives /sdcard/Music/a.mp3.
            newTarget = new File(fileHolder.getFile().getParent() + File.separator + newName);
            // Use a document on external storage, else the normal File API
            if (StorageAccess.isSupported() && FileUtil.isOnExtSdCard(oldTarget, appContext) &&
                    !newTarget.exists() && !TextUtils.isEmpty(newName)) {
                DocumentFile doc;
                // Directories and plain files are looked up with a different second flag.
                if (oldTarget.isDirectory()) {
                    doc = FileUtil.getDocumentFile(oldTarget, true, false, appContext);
                } else {
                    doc = FileUtil.getDocumentFile(oldTarget, false, false, appContext);
                }
                // A null document leaves success false.
                if (doc != null) {
                    success = doc.renameTo(newName);
                }
            } else if (!newTarget.exists()) {
                success = fileHolder.getFile().renameTo(newTarget);
            }

            if (success) {
                // oldTarget was taken before the rename, so the index entry can still be found by
                // its old path.
                FileIndexManager.getInstance(getTargetFragment().getActivity()).updatePath(oldTarget.getPath(), newTarget);
                ((Refreshable) getTargetFragment()).refresh();
            }
        }
        int msg = success ? R.string.rename_success : R.string.rename_failure;

        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
        // The FileHolder must be passed under this key. Without it the dialog built below
        // dereferences null.
        fileHolder = (FileHolder) getArguments().getParcelable("com.extra.DIALOG_FILE");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title(R.string.menu_rename);
        builder.inputType(17);
        builder.positiveText(android.R.string.ok);
        builder.negativeText(android.R.string.cancel);

        builder.input(fileHolder.getName(), fileHolder.getName(), false, new RenameCallback(this));

        return builder.build();
    }
}
