package com.velvatra.occupancy;

import com.afollestad.materialdialogs.MaterialDialog;

class DeleteConfirmCallback extends MaterialDialog.ButtonCallback {
    final SimpleAnalysisListFragment.DeleteTask task;
    final SimpleAnalysisListFragment fragment;

    DeleteConfirmCallback(SimpleAnalysisListFragment.DeleteTask deleteTask, SimpleAnalysisListFragment simpleAnalysisListFragment) {
        task = deleteTask;
        fragment = simpleAnalysisListFragment;
    }

    @Override
    public void d(MaterialDialog materialdialog) {
        SimpleAnalysisListFragment.ScanTask scantask = task.fragment.new ScanTask(task.files, task.fragment.mHandler);
        task.fragment.setLoading(true);
        task.fragment.hideBottomLayout();
        task.fragment.mExecutors.execute(scantask);
    }
}
