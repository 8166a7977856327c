package lanbetra.toolbox.full.clean;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Button callback for the grid activity's clean dialog. One override makes the clean button
 * clickable again. The other builds a loading dialog, keeps it on the activity, shows it and
 * starts GridCleanThread with this callback.
 */
class GridItemDialogCallback extends MaterialDialog.ButtonCallback {
    final GridItemActivity activity;

    GridItemDialogCallback(GridItemActivity content) {
        this.activity = content;
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        this.activity.mIsCleanBtnClickable = true;
    }

    @Override
    public void d(MaterialDialog dialog) {
        GridItemActivity content = this.activity;
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(content);
        dialogBuilder.a((CharSequence) this.activity.getString(2131624977));
        dialogBuilder.a(true, 0);
        dialogBuilder.c(false);
        dialogBuilder.b(false);
        // The dialog is stored on the activity and shown before the clean thread starts.
        content.mLoadingDialog = dialogBuilder.a();
        this.activity.mLoadingDialog.show();
        new GridCleanThread(this).start();
    }
}
