/*
 * Handles the buttons of AClean's exit dialog. Cancel only logs an analytics event. Exit marks
 * mIsExit, cancels any updateTask, logs an event and finishes.
 */
package lanbetra.toolbox.full.clean;

import com.afollestad.materialdialogs.MaterialDialog;

import app.analytics.EventLogger;

class ExitDialogCallback extends MaterialDialog.ButtonCallback {
    final AClean activity;

    ExitDialogCallback(AClean activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        EventLogger.logEvent(this.activity.getContext(), "V1_Clean_Dialog_Exit_BtnCancel");
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // mIsExit is set before the task is cancelled and finish runs, so code that runs
        // afterwards reads true.
        this.activity.mIsExit = true;
        if (this.activity.updateTask != null) {
            this.activity.updateTask.cancel(true);
        }
        EventLogger.logEvent(this.activity.getContext(), "V1_Clean_Dialog_Exit_BtnExit");
        this.activity.finish();
    }
}
