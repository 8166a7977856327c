/*
 * Mutable holder for one installed app's display and launch data: icon, label, package name, class
 * name, launch intent, a checked flag for list selection and usage fields. Only label, package
 * name, icon name and the checked flag can be read back through this class; icon, class name and
 * intent have setters only.
 */
package com.cyraren.applocker.appinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class AppInfo {

    private Drawable icon;
    /**
     * Defaults to false, so a new entry starts unselected.
     */
    private boolean checked;
    private String label;
    private String packageName;
    /**
     * Public and also wrapped by accessors, so callers can set it either way.
     */
    public String iconName;
    private String className;
    private Intent intent;

    /**
     * Last-use time and use count both start at 0 and are public, so they are read and written
     * directly rather than through accessors.
     */
    public long lastUsed = 0;
    public int usageCount = 0;

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getIconName() {
        return iconName;
    }

    /**
     * @return the checked
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * @param checked the checked to set
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * @return the packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @param packageName the packageName to set
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setClassName(String clsName) {
        this.className = clsName;
    }

}
