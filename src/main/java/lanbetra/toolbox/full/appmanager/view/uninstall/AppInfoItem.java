/*
 * A plain data holder with public mutable fields and no logic; no value is checked.
 */
package lanbetra.toolbox.full.appmanager.view.uninstall;

/**
 * One installed app in a plain app list: its label, package name and install time.
 */
public class AppInfoItem {
	public String label;
	public String packageName;
	public long installTime;
}
