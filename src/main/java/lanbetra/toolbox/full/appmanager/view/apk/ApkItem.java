/*
 * One APK file shown in the list: its path, package and version data, display labels, and a
 * checked flag that the visitors read and clear.
 */
package lanbetra.toolbox.full.appmanager.view.apk;

import base.util.ui.listview.ChildItem;

public class ApkItem implements ChildItem {
    public String path;
    public String packageName;
    public String appName;
    public long size;
    public int versionCode;
    public String versionName;
    public String key;
    public boolean checked;
    public boolean system;
    public String label;
    public String installDate;
    public boolean hidden;

    public ApkItem(String path, String packageName, String appName, long size, int versionCode,
                   String versionName, boolean system, String label, String installDate, boolean hidden) {
        this.path = path;
        this.packageName = packageName;
        this.appName = appName;
        this.size = size;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.key = "apk://" + path;
        this.system = system;
        this.label = label;
        this.installDate = installDate;
        this.hidden = hidden;
    }

    @Override
    public long getId() {
        // The id is the file's byte size, so any two items of equal size report the same id.
        return size;
    }

    @Override
    public String getKey() {
        return path;
    }
}
