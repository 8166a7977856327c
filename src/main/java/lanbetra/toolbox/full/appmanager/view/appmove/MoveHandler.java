/*
 * Runs on the handler's thread and applies results posted from background work to the app-move
 * fragment. It creates the single on-phone group on first use, feeds items and updates into the
 * adapter, and drives the horizontal and status progress views. It shares the fragment's
 * updateTask, groups, adapter and progress widgets.
 */
package lanbetra.toolbox.full.appmanager.view.appmove;

import android.os.Handler;
import android.os.Message;

import base.util.ui.listview.ExpandableGroup;
import com.cyraren.applocker.function.util.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViews;

import java.util.ArrayList;
import lanbetra.toolbox.full.R;

/**
 * Drives the app-move list from background messages: 0 starts the update task, 1 adds an item,
 * 2 updates a child, 3 finishes loading, 4 refreshes the list and 5 reports move progress.
 */
class MoveHandler extends Handler {
  final App2SdFragment fragment;

  MoveHandler(App2SdFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message message) {
    // Messages that arrive after the fragment is detached are dropped, since getString and view
    // access need an attached fragment.
    if (this.fragment.isAdded()) {
      switch (message.what) {
        case 0:
          // A new task is built whenever the current one is missing or not RUNNING, so a pending
          // task is replaced as well as a finished one.
          if (this.fragment.updateTask == null || this.fragment.updateTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
            this.fragment.updateTask = this.fragment.new UpdateTask();
            this.fragment.updateTask.b();
          }
          break;
        case 1:
          // The group list is created lazily on the first item; its header is hidden and expanded
          // so children show as a flat list.
          if (this.fragment.adapter.getGroup(0) == null) {
            AppMoveGroup group = new AppMoveGroup("0_GROUP_ON_PHONE");
            group.title = this.fragment.getString(R.string.mb0033);
            group.setVisible(false);
            group.setExpanded(true);
            this.fragment.groups = new ArrayList();
            this.fragment.groups.add(group);
            this.fragment.adapter.addGroup((ExpandableGroup) this.fragment.groups.get(0));
          }

          // arg1 indexes the groups list, which only ever gets index 0 here, so any other arg1
          // throws IndexOutOfBoundsException.
          this.fragment.adapter.addChild((ExpandableGroup) this.fragment.groups.get(message.arg1), (AppMoveItem) message.obj);
          break;
        case 2:
          this.fragment.adapter.updateChild(message.arg1, message.arg2);
          break;
        case 3:
          this.fragment.adapter.finishLoading();
          // After loading, the horizontal progress is shown and reset to 0 out of 100.
          ProgressViews.setProgressVisible2(this.fragment.getFragment(), true);
          ProgressViews.setHorizontalProgress(this.fragment.getFragment(), 0, 100);
          break;
        case 4:
          // This is the only case that guards against a null adapter; cases 1 to 3 assume it
          // exists.
          if (this.fragment.adapter != null) {
            this.fragment.adapter.refresh();
          }
          break;
        case 5:
          // 0 is View.VISIBLE, so the status row becomes visible.
          this.fragment.status_ll.setVisibility(0);
          int itemIndex = message.getData().getInt("item_index");
          int itemCount = message.getData().getInt("item_count");
          // message.obj is appended after the label text; a null obj prints as "null".
          this.fragment.mProgressTextView.setText(this.fragment.getString(2131624711) + ": " + message.obj);
          // With item_count 10 and item_index 3 the bar shows 3 of 10; missing keys read as 0.
          this.fragment.mProgressBar.setMax(itemCount);
          this.fragment.mProgressBar.setProgress(itemIndex);
      }
    }

  }
}
