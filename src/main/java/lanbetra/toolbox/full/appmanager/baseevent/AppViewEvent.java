/*
 * Holds one event kind together with a Bundle of extras. The Bundle keys depend on the kind, as
 * AppViewEventPoster fills them in.
 */
package lanbetra.toolbox.full.appmanager.baseevent;

import android.os.Bundle;

public class AppViewEvent {
  public enum EvenType {
    handleSort, handleRemove, handleRefresh, handleAdd, handleUpdate,
  }

  private EvenType type;
  private Bundle extras;

  public AppViewEvent(EvenType type, Bundle extras) {
    this.type = type;
    this.extras = extras;
  }

  public Bundle getExtras() {
    return extras;
  }

  public EvenType getType() {
    return type;
  }
}
