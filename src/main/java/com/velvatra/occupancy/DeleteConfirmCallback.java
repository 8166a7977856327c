/*
 * Runs when the delete dialog is confirmed: it builds a DeleteTask for the dialog's nodes, shows
 * the loading state and bottom buttons, then hands the task to the fragment's executor.
 */
package com.velvatra.occupancy;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteConfirmCallback extends MaterialDialog.ButtonCallback {
    final SimpleAnalysisListFragment.DeleteConfirmDialog task;
    final SimpleAnalysisListFragment fragment;

    DeleteConfirmCallback(SimpleAnalysisListFragment.DeleteConfirmDialog deleteTask, SimpleAnalysisListFragment simpleAnalysisListFragment) {
        task = deleteTask;
        fragment = simpleAnalysisListFragment;
    }

    @Override
    public void onPositive(MaterialDialog materialdialog) {
        // The task is given fragment.handler2 to report through.
        SimpleAnalysisListFragment.DeleteTask scantask = fragment.new DeleteTask(task.nodes, fragment.handler2);
        fragment.showLoading(true);
        fragment.showBottomButtons();
        // Loading is shown before execute so the indicator is already up before the task can
        // finish.
        fragment.executor.execute(scantask);
    }
}
