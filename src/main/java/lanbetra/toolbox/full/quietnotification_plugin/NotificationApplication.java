/*
 * Application subclass that adds nothing of its own; all behavior comes from App.
 */
package lanbetra.toolbox.full.quietnotification_plugin;

import lanbetra.toolbox.full.App;

public class NotificationApplication extends App {

}
