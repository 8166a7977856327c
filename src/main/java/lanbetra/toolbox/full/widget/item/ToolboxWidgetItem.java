/*
 * Describes the entries of a toolbox widget and builds their icons from the Toolbox glyph set
 * through IconDrawableBuilder. Items come only from the two list factories, and each constructor
 * call resolves its icon at once by passing the item's className, which is a class name or an
 * action key, to loadIcon and so to loadColorIcon. Icon lookup is a string switch over fully
 * qualified class names and action keys, and a name with no case yields a null Drawable. The
 * remaining static helpers choose the widget layout and background colour from the skin name held
 * by the shared IconLoader.
 */
package lanbetra.toolbox.full.widget.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import base.android.BaseApplication;

import lib.drawable.IconDrawableBuilder;


import com.manager.loader.IconLoader;

import lanbetra.toolbox.full.boost.ABoost2;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.iconicdroid.Toolbox;
import lanbetra.toolbox.full.notifier.NotifierConfig;

import java.util.ArrayList;
import java.util.List;
import lanbetra.toolbox.full.R;

public class ToolboxWidgetItem {

    /**
     * packageName and className name the target to open; for notifier action entries className
     * holds an action key such as "action_camera" instead of a class name.
     */
    public String packageName;
    public String className;
    public String title;
    public String key;
    /**
     * Set once in the constructor and null when the lookup name has no case in loadColorIcon, as
     * with "action_ram_boost".
     */
    public Drawable icon;
    public String iconUri;

    /**
     * The icon is loaded with the application context from BaseApplication, not a caller's
     * context. className must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private ToolboxWidgetItem(String key, String iconUri, String title, String pkg, String className) {
        this.iconUri = iconUri;
        this.key = key;
        this.title = title;
        this.packageName = pkg;
        this.className = className;
        icon = loadIcon(BaseApplication.getContext(), className);
    }

    /**
     * Returns three new items in fixed order: the app entry, clean and boost. The first two both
     * target AClean, so they get the same clean icon and differ only in key and title.
     */
    public static List<ToolboxWidgetItem> getDefaultItems(Context ctx) {
        String pkg = ctx.getPackageName();
        List<ToolboxWidgetItem> result = new ArrayList<>();
        result.add(new ToolboxWidgetItem("notifier_aio", null, ctx.getString(R.string.app_name), pkg, AClean.class.getName()));
        result.add(new ToolboxWidgetItem("tools_cache", null, ctx.getString(R.string.clean), pkg, AClean.class.getName()));
        result.add(new ToolboxWidgetItem("tools_boost", null, ctx.getString(R.string.boost), pkg, ABoost2.class.getName()));
        return result;
    }

    /**
     * Colored icon for the widget, using the widget drawable colour resource; returns null for any
     * name that loadColorIcon does not list.
     */
    public static Drawable loadIcon(Context ctx, String clsName) {
        return loadColorIcon(ctx, clsName, R.color.widget_drawable_color);
    }

    /**
     * Solid, blue-backed variant for thumbnails. createSolidIcon lists fewer names than
     * loadColorIcon: it has no action keys, no settings battery page, no toolbox, splash or "more"
     * entries, so those names return null here.
     */
    public static Drawable loadSolidIcon(Context ctx, String clsName) {
        return createSolidIcon(ctx, clsName, R.color.thumbnail_icon_color);
    }

    /**
     * Picks one of six glyphs by 20-point bands: 0–19, 20–39, 40–59, 60–79 and 80–99. Anything
     * else, including exactly 100, negative values and values above 100, falls to the full glyph.
     * For example, progress 45 fails the first two tests and matches 40 <= 45 < 60, which gives
     * AIO_ICON_BATTERY_40. color is a colour resource id.
     */
    public static Drawable createBatteryIcon(Context context, int progress, int color) {
        Toolbox.Icon iconBuilder = null;
        if (progress >= 0 && progress < 20) {
            iconBuilder = Toolbox.Icon.AIO_ICON_BATTERY_0;
        } else if (progress >= 20 && progress < 40) {
            iconBuilder = Toolbox.Icon.AIO_ICON_BATTERY_20;
        } else if (progress >= 40 && progress < 60) {
            iconBuilder = Toolbox.Icon.AIO_ICON_BATTERY_40;
        } else if (progress >= 60 && progress < 80) {
            iconBuilder = Toolbox.Icon.AIO_ICON_BATTERY_60;
        } else if (progress >= 80 && progress < 100) {
            iconBuilder = Toolbox.Icon.AIO_ICON_BATTERY_80;
        } else {
            iconBuilder = Toolbox.Icon.AIO_ICON_BATTERY_100;
        }

        // The builder is itself the returned Drawable, so every setting must be applied before it
        // is returned.
        IconDrawableBuilder iconBuilder2 = new IconDrawableBuilder(context);
        iconBuilder2.setIcon(iconBuilder);
        iconBuilder2.setColorRes(color);
        iconBuilder2.setScale(0.8333333F);
        iconBuilder2.setSize(60);
        return iconBuilder2;
    }

    /**
     * pkg is matched against fully qualified class names, not package names. A name with no case
     * leaves the glyph unset and the method returns null, and a null pkg throws
     * NullPointerException from the switch.
     */
    public static Drawable createSolidIcon(Context context, String pkg, int color) {
        Toolbox.Icon iconBuilder = null;
        // Uses the same class names as loadColorIcon but maps them to the SOLID_ glyph variants.
        switch (pkg) {
            case "lanbetra.toolbox.full.clean.AClean": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_CLEAN;
                break;
            }
            case "lanbetra.toolbox.full.boost.ABoost2": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_BOOST;
                break;
            }
            case "lanbetra.toolbox.full.uninstall.AUninstall": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_BATCH_UNINSTALL;
                break;
            }
            case "lanbetra.toolbox.full.scan.AInstall": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_BATCH_INSTALL;
                break;
            }
            case "lanbetra.toolbox.full.app2sd.AApp2sd2": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_APP_TO_SD;
                break;
            }
            case "com.velvatra.FileManagerActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_FILE_MANAGER;
                break;
            }
            case "lanbetra.toolbox.full.backup.ABakRst": {
                iconBuilder = Toolbox.Icon.AIO_ICON_BATTERY_LOW;
                break;
            }
            case "lanbetra.startupmanager.StartupManager": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_BOOT_SPEEDUP;
                break;
            }
            case "lanbetra.startupmanager.StartupAddActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_STARTUP_CUSTOMIZE;
                break;
            }
            case "lanbetra.toolbox.full.uninstall.ASlimUninstall": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_SYSTEM_APP_UNINSTALL;
                break;
            }
            case "lanbetra.toolbox.full.cooler.CpuCoolerActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_CPU_COOLER;
                break;
            }
            case "lanbetra.toolbox.full.prokey.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_PRO_KEY;
                break;
            }
            case "com.lanbetra.applock_plug_in.Splash": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_APP_LOCK;
                break;
            }
            case "com.lanbetra.shortcuts_plug_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_QUICK_SETTINGS;
                break;
            }
            case "lanbetra.toolbox.full.plugin.timer.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_AUTO_TASK;
                break;
            }
            case "com.lanbetra.voicesetting_plug_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_VOLUME_SETTINGS;
                break;
            }
            case "com.lanbetra.senorbox_plug_in.AndroidSensorBoxActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_SENSOR_BOX;
                break;
            }
            case "com.lanbetra.permissioncheck_plugn_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_PERMISSIONS;
                break;
            }
            case "com.lanbetra.checkadd_plug_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_AD_DETECT;
                break;
            }
            case "com.lanbetra.light_plug_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_FLASH_LIGHT;
                break;
            }
            case "com.lanbetra.compass_plug_in.CompassActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_COMPASS;
                break;
            }
            case "com.lanbetra.gamebooster_plug_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_GAME_BOOSTER;
                break;
            }
            case "com.lanbetra.barcodescan_plug_in.CaptureActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_QR;
                break;
            }
            case "com.lanbetra.quietnotification_plugin.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_QUIET_NOTIFICATION;
                break;
            }
            case "lanbetra.toolbox.full.swipe.SwipeGuideActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SOLID_SWIPE;
                break;
            }

        }

        // Every solid icon shares the blue background, padding 8, the same scale and size 96; only
        // the glyph and the foreground colour resource vary.
        if (iconBuilder != null) {
            IconDrawableBuilder iconBuilder2 = new IconDrawableBuilder(context);
            iconBuilder2.setIcon(iconBuilder);
            iconBuilder2.setBackgroundColorRes(R.color.blue_1ca0ec);
            iconBuilder2.setPadding(8);
            iconBuilder2.setColorRes(color);
            iconBuilder2.setScale(0.5555556F);
            iconBuilder2.setSize(96);

            return iconBuilder2;
        }

        return null;
    }

    /**
     * Same lookup shape as createSolidIcon, but it covers more names: the settings battery page,
     * the notifier action keys and two "more" entries. It also lets an entry override the scale.
     * color is a resource id that is resolved through the shared IconLoader instead of being
     * passed to the builder directly.
     */
    public static Drawable loadColorIcon(Context context, String pkg, int color) {
        Toolbox.Icon iconBuilder = null;
        // Default scale for every entry that does not override it; only clean, boost and toolbox
        // set their own values below.
        float shaper = 0.625F;

        switch (pkg) {
            // The splash class gets the home glyph at the default scale.
            case "com.ixbenor.best.cleaner.ASplash": {
                iconBuilder = Toolbox.Icon.AIO_ICON_HOME;
                break;
            }
            case "lanbetra.toolbox.full.clean.AClean": {
                shaper = 0.6993007F;
                iconBuilder = Toolbox.Icon.AIO_ICON_CLEAN;
                break;
            }
            case "lanbetra.toolbox.full.boost.ABoost2": {
                iconBuilder = Toolbox.Icon.AIO_ICON_BOOST;
                shaper = 0.6802721F;
                break;
            }
            case "lanbetra.toolbox.full.toolbox.AToolbox2": {
                shaper = 0.5813953F;
                iconBuilder = Toolbox.Icon.AIO_ICON_TOOLBOX;
                break;
            }
            case "lanbetra.toolbox.full.uninstall.AUninstall": {
                iconBuilder = Toolbox.Icon.AIO_ICON_BATCH_UNINSTALL;
                break;
            }
            case "lanbetra.toolbox.full.scan.AInstall": {
                iconBuilder = Toolbox.Icon.AIO_ICON_BATCH_INSTALL;
                break;
            }
            case "lanbetra.toolbox.full.app2sd.AApp2sd2": {
                iconBuilder = Toolbox.Icon.AIO_ICON_APP_TO_SD;
                break;
            }
            case "com.velvatra.FileManagerActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_FILE_MANAGER;
                break;
            }
            case "lanbetra.toolbox.full.backup.ABakRst": {
                iconBuilder = Toolbox.Icon.AIO_ICON_BATTERY;
                break;
            }
            case "lanbetra.startupmanager.StartupManager": {
                iconBuilder = Toolbox.Icon.AIO_ICON_BOOT_SPEEDUP;
                break;
            }
            case "lanbetra.startupmanager.StartupAddActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_STARTUP_CUSTOMIZE;
                break;
            }
            case "lanbetra.toolbox.full.uninstall.ASlimUninstall": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SYSTEM_APP_UNINSTALL;
                break;
            }
            case "lanbetra.toolbox.full.cooler.CpuCoolerActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_CPU_COOLER;
                break;
            }
            case "com.android.settings.BatteryInfo": {
                iconBuilder = Toolbox.Icon.AIO_ICON_BATTERY_100;
                break;
            }
            // Action keys share this switch with class names, which is why ToolboxWidgetItem
            // stores them in className.
            case "action_gallery": {
                iconBuilder = Toolbox.Icon.AIO_ICON_GALLERY;
                break;
            }
            case "action_camera": {
                iconBuilder = Toolbox.Icon.AIO_ICON_CAMERA;
                break;
            }
            case "action_setting": {
                iconBuilder = Toolbox.Icon.AIO_ICON_QUICK_SETTINGS;
                break;
            }
            case "action_music": {
                iconBuilder = Toolbox.Icon.AIO_ICON_MUSIC;
                break;
            }
            case "action_calcuator": {
                iconBuilder = Toolbox.Icon.AIO_ICON_CALCULATE;
                break;
            }
            case "action_recent": {
                iconBuilder = Toolbox.Icon.AIO_ICON_RECENT;
                break;
            }
            case "action_alarm": {
                iconBuilder = Toolbox.Icon.AIO_ICON_AUTO_TASK;
                break;
            }
            //////////////////////////// plugins /////////////////////////////
            case "lanbetra.toolbox.full.prokey.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_PRO_KEY;
                break;
            }
            case "com.lanbetra.applock_plug_in.Splash": {
                iconBuilder = Toolbox.Icon.AIO_ICON_APP_LOCK;
                break;
            }
            case "com.lanbetra.shortcuts_plug_in.MainActivity": {
                // Same glyph as the "action_setting" case above, so the two entries render
                // identically.
                iconBuilder = Toolbox.Icon.AIO_ICON_QUICK_SETTINGS;
                break;
            }
            case "lanbetra.toolbox.full.plugin.timer.MainActivity": {
                // Shares the auto-task glyph with "action_alarm".
                iconBuilder = Toolbox.Icon.AIO_ICON_AUTO_TASK;
                break;
            }
            case "com.lanbetra.voicesetting_plug_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_VOLUME_SETTINGS;
                break;
            }
            case "com.lanbetra.senorbox_plug_in.AndroidSensorBoxActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SENSOR_BOX;
                break;
            }
            case "com.lanbetra.permissioncheck_plugn_in.MainActivity": {

                iconBuilder = Toolbox.Icon.AIO_ICON_PERMISSIONS;
                break;
            }
            case "com.lanbetra.checkadd_plug_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_AD_DETECT;
                break;
            }
            case "com.lanbetra.light_plug_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_FLASH_LIGHT;
                break;
            }
            case "com.lanbetra.compass_plug_in.CompassActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_COMPASS;
                break;
            }
            case "com.lanbetra.gamebooster_plug_in.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_GAME_BOOSTER;
                break;
            }
            case "com.lanbetra.barcodescan_plug_in.CaptureActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_QR;
                break;
            }
            case "lanbetra.toolbox.full.notifier.AConfig4Notifier": {
                iconBuilder = Toolbox.Icon.AIO_ICON_MORE;
                break;
            }
            case "lanbetra.toolbox.full.plugin.APluginMore": {
                iconBuilder = Toolbox.Icon.AIO_ICON_WIDGET_MORE;
                break;
            }
            case "com.lanbetra.quietnotification_plugin.MainActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_QUIET_NOTIFICATION;
                break;
            }
            case "lanbetra.toolbox.full.swipe.SwipeGuideActivity": {
                iconBuilder = Toolbox.Icon.AIO_ICON_SWIPE;
                break;
            }
        }

        // Unlike the solid variant, this adds no background or padding. The colour is set as a
        // resolved value rather than a resource id, and the size is fixed at 60 while the scale
        // varies per entry.
        if (iconBuilder != null) {
            IconDrawableBuilder iconBuilder2 = new IconDrawableBuilder(context);
            iconBuilder2.setIcon(iconBuilder);
            iconBuilder2.setColor(IconLoader.getInstance().getColor(color));
            iconBuilder2.setScale(shaper);
            iconBuilder2.setSize(60);
            return iconBuilder2;
        }
        return null;
    }

    /**
     * Builds the full widget list in fixed order: app, clean, boost, battery, then each enabled
     * notifier action in the order gallery, camera, alarm, setting, music, calculator, recent, and
     * last the RAM entry. With every action disabled the list has five items, and with all seven
     * enabled it has twelve.
     */
    public static List<ToolboxWidgetItem> getWidgetItems(Context ctx) {
        List<ToolboxWidgetItem> result = new ArrayList<>();
        result.add(new ToolboxWidgetItem("notifier_aio", null, ctx.getString(R.string.app_name), ctx.getPackageName(), AClean.class.getName()));
        result.add(new ToolboxWidgetItem("tools_cache", null, ctx.getString(R.string.clean), ctx.getPackageName(), AClean.class.getName()));
        result.add(new ToolboxWidgetItem("tools_boost", null, ctx.getString(R.string.boost), ctx.getPackageName(), ABoost2.class.getName()));
        // The battery item targets the system settings class and starts with a fixed "100%" title.
        // Its icon comes from the BatteryInfo case, which is the full-battery glyph, whatever the
        // actual level.
        result.add(new ToolboxWidgetItem("battery_level", null, "100%", "com.android.settings", "com.android.settings.BatteryInfo"));
        // NotifierConfig.getInstance is called again for each check. Every key tested here must
        // also appear as a case in loadColorIcon, or the added item gets a null icon.
        if (NotifierConfig.getInstance(ctx).isActionEnabled("action_gallery"))
            result.add(new ToolboxWidgetItem("icon_notification_gallery", null, ctx.getString(R.string.external_action_gallery), ctx.getPackageName(), "action_gallery"));
        if (NotifierConfig.getInstance(ctx).isActionEnabled("action_camera"))
            result.add(new ToolboxWidgetItem("icon_notification_camera", null, ctx.getString(R.string.external_action_camera), ctx.getPackageName(), "action_camera"));
        if (NotifierConfig.getInstance(ctx).isActionEnabled("action_alarm"))
            result.add(new ToolboxWidgetItem("icon_notification_alarm", null, ctx.getString(R.string.external_action_alarm), ctx.getPackageName(), "action_alarm"));
        if (NotifierConfig.getInstance(ctx).isActionEnabled("action_setting"))
            result.add(new ToolboxWidgetItem("icon_notification_setting", null, ctx.getString(R.string.external_action_setting), ctx.getPackageName(), "action_setting"));
        if (NotifierConfig.getInstance(ctx).isActionEnabled("action_music"))
            result.add(new ToolboxWidgetItem("icon_notification_music", null, ctx.getString(R.string.external_action_music), ctx.getPackageName(), "action_music"));
        if (NotifierConfig.getInstance(ctx).isActionEnabled("action_calcuator"))
            result.add(new ToolboxWidgetItem("icon_notification_calculator", null, ctx.getString(R.string.external_action_calculator), ctx.getPackageName(), "action_calcuator"));
        if (NotifierConfig.getInstance(ctx).isActionEnabled("action_recent"))
            result.add(new ToolboxWidgetItem("icon_notification_recent_apps", null, ctx.getString(R.string.external_action_recent), ctx.getPackageName(), "action_recent"));
        // Title and icon URI come from literal numeric resource ids. "action_ram_boost" has no
        // case in loadColorIcon, so this item's icon field is null while iconUri is set.
        result.add(new ToolboxWidgetItem("icon_widget_ram", "drawable://2131165608", ctx.getString(2131624286), ctx.getPackageName(), "action_ram_boost"));
        return result;
    }

    /**
     * Starts from the default widget layout. For any skin other than "skin_default", it looks for
     * a layout named "appwidget_toolbox_" plus the skin name; for example, "skin_dark" looks up
     * "appwidget_toolbox_skin_dark".
     */
    public static int getLayoutRes(Context ctx) {
        String skin = IconLoader.getInstance().getSkin();
        int layoutRes = R.layout.appwidget_toolbox;
        if (!"skin_default".equals(skin)) {
            try {
                int id = ctx.getResources().getIdentifier("appwidget_toolbox_" + skin, "layout", ctx.getPackageName());
                // getIdentifier returns 0 when no such resource exists, so a skin without its own
                // layout keeps the default.
                if (id != 0) {
                    layoutRes = id;
                }
            } catch (Resources.NotFoundException e) {
            }
        }
        return layoutRes;
    }

    /**
     * Only "skin_dark" changes the result. The default skin and any other skin name give the same
     * blue colour used behind solid icons. Despite the variable name, the returned value is a
     * colour resource id.
     */
    public static int getBackgroundColorRes(Context ctx) {
        String skin = IconLoader.getInstance().getSkin();
        int layoutRes = R.color.blue_1ca0ec;
        if (!"skin_default".equals(skin)) {
            try {
                // Requires a non-null skin: null passes the "skin_default" check above and would
                // throw NullPointerException at this call, which the catch does not handle.
                if(skin.equals("skin_dark")) {
                    layoutRes = R.color.desktop_widget_drawable_color_dark;
                }
            } catch (Resources.NotFoundException e) {
            }
        }
        return layoutRes;
    }
}
