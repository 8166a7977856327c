/*
 * Plain data holder for an app's label, icon, launch intent, package and process names, check
 * state, memory size and pid, filled through setters or by assigning public fields.
 */
package com.cyraren.applocker.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class AppInfo {
    private String label;
    private Drawable icon= null;
    private Intent launchIntent= null;
    private String packageName;
    private String processName;
    private boolean checked;
    /**
     * memorySize and pid are public and stay 0 until a caller assigns them.
     */
    public long memorySize =0;
    public int pid = 0;

    /**
     * title is public, so it can be set directly as well as through setTitle.
     */
    public String title;

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle(){
        return this.title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setTitle(String title){
        this.title = title;
    }
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }
}
