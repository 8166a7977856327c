/*
 * Runs the APK list's UI updates on the handler thread, choosing the action by message.what: 0
 * starts loading, 3 rebuilds the two groups, 1 adds an item, 5 shows scan progress, 2 sorts, 4
 * refreshes, and 6 and 7 clear group check marks. Case 3 must run before any case 1, because it
 * creates the groups list that case 1 indexes. Any exception is caught and printed, so one bad
 * message does not stop later ones.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import android.os.Handler;
import android.os.Message;

import com.cyraren.applocker.R;

import com.cyraren.applocker.function.util.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressStatusViews;

import java.util.ArrayList;

class ApkMessageHandler extends Handler {
    final ApkManagerFragment fragment;

    ApkMessageHandler(ApkManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 0:
                    // start loading unless a load is already running
                    if (fragment.loadTask == null || fragment.loadTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
                        // A new task object is built for each load instead of reusing the previous
                        // one.
                        fragment.loadTask = fragment.new LoadTask();
                    } else {
                        return;
                    }
                    fragment.loadTask.execute(new Void[0]);
                    break;
                case 2:
                    // arg1 and arg2 are passed unchanged to the adapter's sort.
                    fragment.adapter.sort(message.arg1, message.arg2);
                    break;
                case 5:
                    // obj is joined to an empty string, so a null obj is shown as the text "null".
                    ProgressStatusViews.setScanningText(fragment.getStatusView(), "" + message.obj);
                    ProgressStatusViews.setHorizontalProgress(fragment.getStatusView(), message.arg1, message.arg2);
                    break;
                case 4:
                    if (fragment.adapter != null)
                        fragment.adapter.refresh();
                    break;
                case 3:
                    fragment.adapter.clear();
                    // Index 0 of groups is the not-installed group and index 1 the installed
                    // group; case 1 picks between them with arg1. Both start hidden.
                    ApkManagerFragment.ApkGroup install = fragment.new ApkGroup("0_not_installed");
                    install.title = fragment.getResString(R.string.not_installed);
                    install.setVisible(false);
                    ApkManagerFragment.ApkGroup peoples = fragment.new ApkGroup("1_is_installed");
                    peoples.title = fragment.getResString(R.string.is_installed);
                    peoples.setVisible(false);
                    fragment.groups = new ArrayList();
                    fragment.groups.add(install);
                    fragment.groups.add(peoples);
                    fragment.adapter.addGroup(fragment.groups.get(0));
                    fragment.adapter.addGroup(fragment.groups.get(1));
                    break;
                case 1:
                    ApkItem apk = (ApkItem) message.obj;
                    // arg1 must be 0 or 1; any other value throws, and the catch below prints the
                    // exception.
                    fragment.adapter.addChild((ApkManagerFragment.ApkGroup) fragment.groups.get(message.arg1), apk);
                    break;
                case 6:
                    // Same as case 7, except that nothing happens when the adapter is null.
                    if (fragment.adapter != null) {
                        for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {
                            ((ApkManagerFragment.ApkGroup) fragment.adapter.getGroup(i)).setCheckState(0.0F);
                        }
                        fragment.adapter.notifyDataSetChanged();
                        fragment.updateSelectionInfo();
                    }
                    break;
                case 7:
                    for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {
                        ((ApkManagerFragment.ApkGroup) fragment.adapter.getGroup(i)).setCheckState(0.0F);
                    }
                    fragment.adapter.notifyDataSetChanged();
                    fragment.updateSelectionInfo();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
