/*
 * Static helpers for analytics reporting that turn screen classes and user actions into events.
 * The two-argument sendEvent and track both end in the three-argument sendEvent, which writes a
 * log line with the event name through debug.android.log.Logger under TAG. createBundle builds the
 * one-entry parameter bundle used for the default click event. getPageName is a separate,
 * stateless lookup that converts a fully qualified class name into the short page name used in
 * reports.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

public class Analytics {

    /**
     * Tag passed to every Logger.log call from sendEvent, so all analytics log lines share this
     * one tag and can be filtered together.
     */
    public static final String TAG = "a";
    public static boolean enabled;

    /**
     * Attaches a fresh bundle with "type" set to "click", so every event sent through this form or
     * through track is labelled as a click. For example, sendEvent(ctx, "open") logs "sendEvent
     * open".
     */
    public static void sendEvent(Context context, String eventName) {
        sendEvent(context, eventName, createBundle("type", "click"));
    }

    /**
     * Same as sendEvent(context, eventName).
     */
    public static void track(Context context, String eventName) {
        sendEvent(context, eventName);
    }

    /**
     * Only the event name goes into the log message. It is joined by string concatenation, so a
     * null eventName logs "sendEvent null" rather than throwing.
     */
    public static void sendEvent(Context context, String eventName, Bundle bundle) {

        debug.android.log.Logger.log(TAG, "sendEvent "  + eventName);

    }

    /**
     * Each call returns a new Bundle holding one string entry. A caller can therefore add more
     * keys to it without changing the bundle of any other event.
     */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Maps a fully qualified class name to a short page name for reporting. Matching is exact and
     * case-sensitive, and the first equal entry wins. Any name without an entry, null included,
     * comes back unchanged: "com.velvatra.FileRecentActivity" gives "filemanager_recent", while
     * "x.Foo" stays "x.Foo". Renaming or moving a listed class silently switches its reports to
     * the full class name.
     */
    public static String getPageName(String className){
        // The result starts as the input, so a name that matches no branch falls through
        // unchanged. Each test calls equals on the literal rather than on className, so a null
        // className only compares false and never throws.
        String pageName = className;
        if("lanbetra.toolbox.full.clean.AClean".equals(className)) {
            pageName = "clean";
        } else if ("lanbetra.toolbox.full.boost.ABoost2".equals(className)) {
            pageName = "boost";
        } else if ("lanbetra.toolbox.full.toolbox.AToolbox2".equals(className)) {
            pageName = "toolbox";
        } else if ("lanbetra.toolbox.full.swipe.SwipeGuideActivity".equals(className)) {
            pageName = "swipe_guide";
        } else if ("lanbetra.toolbox.full.cooler.CpuCoolerActivity".equals(className)) {
            pageName = "cpucooler";
        } else if ("lanbetra.toolbox.full.scan.AInstall".equals(className)) {
            pageName = "install";
        } else if ("lanbetra.toolbox.full.uninstall.AUninstall".equals(className)) {
            pageName = "uninstall";
        } else if ("lanbetra.toolbox.full.backup.ABakRst".equals(className)) {
            pageName = "backup_restore";
        } else if ("lanbetra.toolbox.full.uninstall.ASlimUninstall".equals(className)) {
            pageName = "slim";
        } else if ("lanbetra.toolbox.full.app2sd.AApp2sd2".equals(className)) {
            pageName = "app2sd";
        } else if ("lanbetra.startupmanager.StartupManager".equals(className)) {
            pageName = "startup";
        } else if ("lanbetra.startupmanager.StartupAddActivity".equals(className)) {
            pageName = "startup_add";
        } else if ("com.velvatra.FileManagerActivity".equals(className)) {
            pageName = "filemanager";
        } else if ("com.velvatra.FileManagerActivity".equals(className)) {
            pageName = "filemanager";
        } else if ("com.velvatra.FileManagerActivity".equals(className)) {
            pageName = "filemanager";
        } else if ("lanbetra.toolbox.full.AShortcutClean".equals(className)) {
            pageName = "OneTapClean";
        } else if ("lanbetra.toolbox.full.AShortcutBoost".equals(className)) {
            pageName = "OneTapBoost";
        } else if ("com.velvatra.FileImageDirActivity".equals(className)) {
            pageName = "filemanager_images_dir";
        } else if ("com.velvatra.FileImagesActivity".equals(className)) {
            pageName = "filemanager_images";
        } else if ("com.velvatra.FileAudioDirActivity".equals(className)) {
            pageName = "filemanager_audios_dir";
        } else if ("com.velvatra.FileAudiosActivity".equals(className)) {
            pageName = "filemanager_audios";
        } else if ("com.velvatra.FileVideoActivity".equals(className)) {
            pageName = "filemanager_video";
        } else if ("com.velvatra.FileDocumentActivity".equals(className)) {
            pageName = "filemanager_document";
        } else if ("com.velvatra.FileDocumentTypeActivity".equals(className)) {
            pageName = "filemanager_document_type";
        } else if ("com.velvatra.FileApkActivity".equals(className)) {
            pageName = "filemanager_apks";
        } else if ("com.velvatra.FileZipActivity".equals(className)) {
            pageName = "filemanager_zip";
        } else if ("com.velvatra.FileRecentActivity".equals(className)) {
            pageName = "filemanager_recent";
        } else if ("lanbetra.toolbox.full.notifier.AConfig4Notifier".equals(className)) {
            pageName = "notifier_config";
        } else if ("com.android.settings.BatteryInfo".equals(className)) {
            pageName = "settings_batteryinfo";
        } else if ("action_music".equals(className)) {
            pageName = "action_music";
        } else if ("lanbetra.toolbox.full.prokey.MainActivity".equals(className)) {
            pageName = "plugin_prokey";
        } else if ("com.lanbetra.applock_plug_in.Splash".equals(className)) {
            pageName = "plugin_applock";
        } else if ("com.lanbetra.shortcuts_plug_in.MainActivity".equals(className)) {
            pageName = "plugin_shortcuts";
        } else if ("lanbetra.toolbox.full.plugin.timer.MainActivity".equals(className)) {
            pageName = "plugin_autotasks";
        } else if ("com.lanbetra.voicesetting_plug_in.MainActivity".equals(className)) {
            pageName = "plugin_voicesetting";
        } else if ("com.lanbetra.senorbox_plug_in.AndroidSensorBoxActivity".equals(className)) {
            pageName = "plugin_senorbox";
        } else if ("com.lanbetra.permissioncheck_plugn_in.MainActivity".equals(className)) {
            pageName = "plugin_permission";
        } else if ("com.lanbetra.checkadd_plug_in.MainActivity".equals(className)) {
            pageName = "plugin_checkad";
        } else if ("com.lanbetra.light_plug_in.MainActivity".equals(className)) {
            pageName = "plugin_light";
        } else if ("com.lanbetra.compass_plug_in.CompassActivity".equals(className)) {
            pageName = "plugin_compass";
        } else if ("com.lanbetra.barcodescan_plug_in.CaptureActivity".equals(className)) {
            pageName = "plugin_barcode";
        } else if ("com.lanbetra.gamebooster_plug_in.MainActivity".equals(className)) {
            pageName = "plugin_gamebooster";
        } else if ("com.lanbetra.quietnotification_plugin.MainActivity".equals(className)) {
            pageName = "plugin_quietnotification";
        }else if ("lanbetra.toolbox.full.plugin.APluginMore".equals(className)) {
            pageName = "addplugin";
        }

        // A non-null input always yields a non-null result, either the mapped page name or the
        // original class name.
        return pageName;
    }

}
