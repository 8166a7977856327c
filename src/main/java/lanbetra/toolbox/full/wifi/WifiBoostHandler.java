/*
 * Main-thread handler through which background work updates the boost fragment's list and progress
 * views. Code 0 starts an UpdateTask unless one is running, code 1 adds the AppProcessItem carried
 * in obj, code 2 removes the item at arg1, and code 3 clears the list. Code 4 finishes the update
 * and refreshes all three texts, code 5 updates the progress text and bar, and code 9 moves the
 * spiral's progress. Exceptions are caught and printed, so one bad message does not stop later
 * ones.
 */
package lanbetra.toolbox.full.wifi;

import android.os.Handler;
import android.os.Message;

import lanbetra.toolbox.full.boost.AppProcessItem;

class WifiBoostHandler extends Handler {
    final WifiBoostFragment fragment;

    WifiBoostHandler(WifiBoostFragment wifiBoostFragment) {
        this.fragment = wifiBoostFragment;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case 0:
                    if (!this.fragment.isUpdateTaskRunning()) {
                        this.fragment.mUpdateTask = this.fragment.new UpdateTask();
                        this.fragment.mUpdateTask.execute(new Void[0]);
                        return;
                    }
                    return;
                case 1:
                    AppProcessItem appProcessItem = (AppProcessItem) message.obj;
                    this.fragment.mAdapter.addItem(appProcessItem);
                    this.fragment.updateShadowText(false);
                    return;
                case 2:
                    this.fragment.mAdapter.removeItem(message.arg1);
                    return;
                case 3:
                    this.fragment.mAdapter.clearItems();
                    return;
                case 4:
                    this.fragment.mAdapter.finishUpdate();
                    this.fragment.updateStatusbarText();
                    this.fragment.updateShadowText(false);
                    this.fragment.updateToolbarText();
                    return;
                case 5:
                    // The text is optional and is set only when obj is non-null.
                    if (message.obj != null) {
                        this.fragment.mProgressText.setText(message.obj.toString());
                    }
                    // The bar is updated only when arg1 is at most arg2: 3 of 10 is shown, while
                    // 12 of 10 is skipped entirely.
                    if (message.arg1 <= message.arg2) {
                        this.fragment.mProgressView.setProgress(message.arg1);
                        this.fragment.mProgressView.setMax(message.arg2);
                        return;
                    }
                    return;
                case 9:
                    this.fragment.mActivitySpiralPresenter.spiralHolder.setProgress(message.arg1);
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
