/*
 * Worker thread that gives NotificationDao's handler a looper: it creates the handler here and
 * then loops, serving the queued database writes.
 */
package lanbetra.toolbox.full.quietnotification_plugin.database;

import android.os.Looper;

class DbLooperThread extends Thread {
    final NotificationDao dao;

    DbLooperThread(NotificationDao notificationDao) {
        dao = notificationDao;
    }

    @Override
    public void run() {
        Looper.prepare();
        dao.handler = dao.new DbHandler();
        Looper.loop();
    }
}
