/*
 * A single eager instance holds the application context, its Resources and a list of screens to
 * notify. Lookups read through whichever Resources is current, and load and restoreDefault both
 * set it back to the app's own resources and then call every listener's onThemeUpdate.
 */
package com.manager.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import skin.loader.listener.ThemeUpdateListener;

/**
 * The skin: colours and drawables by resource id. No skin package is ever loaded, so every id
 * resolves to the app's own resources; a theme update tells the registered screens to re-apply
 * their skinned attributes. init(Context) must run first (the Application does it).
 */
public class IconLoader {
    private static final IconLoader instance = new IconLoader();

    /**
     * The application context, so the singleton holds no activity.
     */
    private Context context;
    private Resources resources;
    private final List<ThemeUpdateListener> listeners = new ArrayList<ThemeUpdateListener>();

    private IconLoader() {
    }

    public static IconLoader getInstance() {
        return instance;
    }

    /**
     * resources stays null until this runs, so every lookup depends on it.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
    }

    /**
     * Loads the current skin, which is the app's own resources, and tells the listeners.
     */
    public void load() {
        resources = context.getResources();
        notifyThemeUpdate();
    }

    /**
     * Goes back to the app's own resources and tells the listeners.
     */
    public void restoreDefault() {
        resources = context.getResources();
        notifyThemeUpdate();
    }

    /**
     * The name of the loaded skin. Only the app's own resources are ever loaded, which is the
     * skin "skin_default".
     */
    public String getSkin() {
        return "skin_default";
    }

    public void register(ThemeUpdateListener listener) {
        // Screens register on every resume; each is kept once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ThemeUpdateListener listener) {
        listeners.remove(listener);
    }

    private void notifyThemeUpdate() {
        // Iterates over a copy, so a listener may register or unregister during its callback
        // without breaking the loop.
        for (ThemeUpdateListener listener : new ArrayList<ThemeUpdateListener>(listeners)) {
            listener.onThemeUpdate();
        }
    }

    public int getColor(int resId) {
        return resources.getColor(resId);
    }

    /**
     * The colour as "#rrggbb", for HTML text.
     */
    public String getColorString(int resId) {
        // The mask drops alpha and %06x keeps leading zeros: 0x800000FF gives "#0000ff".
        return String.format("#%06x", getColor(resId) & 0xFFFFFF);
    }

    public ColorStateList getColorStateList(int resId) {
        return resources.getColorStateList(resId);
    }

    /**
     * Also takes colour ids, which give a ColorDrawable.
     */
    public Drawable getDrawable(int resId) {
        return resources.getDrawable(resId);
    }
}
