package lanbetra.toolbox.full.appmanager.baseevent;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * 基于EventBus的APP数据分发机制,这里只定义用到的内容事件定义
 *
 */
public class AppViewEventPoster {

  /**
   * Notify Fragment to refresh ** Use
   * AppViewEvent.EvenType.handleRefresh
   */
  public static void postRefresh(int item) {
    Bundle b = new Bundle();
    // Subscribers read the index under "item_index"; the key must match theirs.
    b.putInt("item_index", item);

    AppViewEvent event = new AppViewEvent(AppViewEvent.EvenType.handleRefresh, b);

    // Posted on the default bus and delivered to every subscriber registered there.
    EventBus.getDefault().post(event);
  }

  /**
   * Notify Fragment to add a new pkg info to data ** Use AppViewEvent.EvenType.handleAdd
   */
  public static void postPkgAdd(String pkg) {
    Bundle b = new Bundle();
    // Package and APK adds share handleAdd; a subscriber tells them apart by "item_pkg_name"
    // versus "apk_path".
    b.putString("item_pkg_name", pkg);

    AppViewEvent event = new AppViewEvent(AppViewEvent.EvenType.handleAdd, b);

    EventBus.getDefault().post(event);
  }

  /**
   * Notify Fragment to add a new apk file to data ** Use AppViewEvent.EvenType.handleAdd
   */
  public static void postApkAdd(String path) {
    Bundle b = new Bundle();
    // Same event type as postPkgAdd; only the "apk_path" key marks this as a file.
    b.putString("apk_path", path);

    AppViewEvent event = new AppViewEvent(AppViewEvent.EvenType.handleAdd, b);

    EventBus.getDefault().post(event);
  }

  /**
   * Notify Fragment to Update list item view ** Use AppViewEvent.EvenType.handleUpdate
   */
  public static void postUpdate(String pkg, int index) {
    Bundle data = new Bundle();
    data.putString("item_pkg_name", pkg);
    data.putInt("item_index", index);

    AppViewEvent event = new AppViewEvent(AppViewEvent.EvenType.handleUpdate, data);
    EventBus.getDefault().post(event);
  }
}
