/*
 * Self-repeating handler: each message restarts the header's icon animation and posts the next
 * empty message 1000 ms later. One message therefore keeps the loop going until the queue is
 * cleared.
 */
package lanbetra.toolbox.full.boost;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final BoostHeaderView host;

    RefreshHandler(BoostHeaderView host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        host.restartAnimation();
        host.refreshHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
