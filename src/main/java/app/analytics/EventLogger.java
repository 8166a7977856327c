/*
 * Sends named analytics events to Firebase Analytics and turns screen class names into short page
 * names for tracking. logEvent wraps a name in a one-entry bundle marked as a click and hands it
 * to sendEvent. sendEvent writes a debug log line, then forwards the name and bundle to the
 * FirebaseAnalytics instance for the given context. createBundle builds the single-pair bundles
 * used as event parameters. getPageName is a stateless lookup that none of the other methods call.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import debug.android.log.Logger;

public class EventLogger
{
    /**
     * Tag passed to Logger with every sendEvent message.
     */
    public static final String TAG = "a";

    public static boolean enabled;

    /**
     * Records a click-type event, for example logEvent(c, "boost") sends event "boost" with
     * parameters {type=click}.
     */
    public static void logEvent(Context c, String name)
    {
        sendEvent(c, name, createBundle("type", "click"));
    }

    /**
     * Logs before sending so each event also shows in the debug log. The context is only used to
     * obtain the FirebaseAnalytics instance.
     */
    public static void sendEvent(Context c, String name, Bundle bundle)
    {
        Logger.log(TAG, "sendEvent " + name);

        FirebaseAnalytics.getInstance(c).logEvent(name, bundle);
    }

    /**
     * Each call returns a new bundle holding just this one string pair. A caller that needs more
     * parameters must add them to the returned bundle before passing it to sendEvent.
     */
    public static Bundle createBundle(String k, String v)
    {
        Bundle bundle = new Bundle();
        bundle.putString(k, v);
        return bundle;
    }

    // Maps a known activity class name to its tracking page name; unknown names are returned unchanged
    public static String getPageName(String packageName)
    {
        // Branches are tested top to bottom and the first match wins. Each test calls equals on
        // the literal, so a null packageName matches none and falls through to the final return.
        if ("lanbetra.toolbox.full.clean.AClean".equals(packageName))
        {
            return "clean";
        }
        else if ("lanbetra.toolbox.full.boost.ABoost2".equals(packageName))
        {
            return "boost";
        }
        else if ("lanbetra.toolbox.full.toolbox.AToolbox2".equals(packageName))
        {
            return "toolbox";
        }
        else if ("lanbetra.toolbox.full.swipe.SwipeGuideActivity".equals(packageName))
        {
            return "swipe_guide";
        }
        else if ("lanbetra.toolbox.full.cooler.CpuCoolerActivity".equals(packageName))
        {
            return "cpucooler";
        }
        else if ("lanbetra.toolbox.full.scan.AInstall".equals(packageName))
        {
            return "install";
        }
        else if ("lanbetra.toolbox.full.uninstall.AUninstall".equals(packageName))
        {
            return "uninstall";
        }
        else if ("lanbetra.toolbox.full.backup.ABakRst".equals(packageName))
        {
            return "backup_restore";
        }
        else if ("lanbetra.toolbox.full.uninstall.ASlimUninstall".equals(packageName))
        {
            return "slim";
        }
        else if ("lanbetra.toolbox.full.app2sd.AApp2sd2".equals(packageName))
        {
            return "app2sd";
        }
        else if ("lanbetra.startupmanager.StartupManager".equals(packageName))
        {
            return "startup";
        }
        else if ("lanbetra.startupmanager.StartupAddActivity".equals(packageName))
        {
            return "startup_add";
        }
        else if ("com.velvatra.FileManagerActivity".equals(packageName))
        {
            return "filemanager";
        }
        else if ("com.velvatra.FileManagerActivity".equals(packageName))
        {
            return "filemanager";
        }
        else if ("com.velvatra.FileManagerActivity".equals(packageName))
        {
            return "filemanager";
        }
        else if ("lanbetra.toolbox.full.AShortcutClean".equals(packageName))
        {
            return "OneTapClean";
        }
        else if ("lanbetra.toolbox.full.AShortcutBoost".equals(packageName))
        {
            return "OneTapBoost";
        }
        else if ("com.velvatra.FileImageDirActivity".equals(packageName))
        {
            return "filemanager_images_dir";
        }
        else if ("com.velvatra.FileImagesActivity".equals(packageName))
        {
            return "filemanager_images";
        }
        else if ("com.velvatra.FileAudioDirActivity".equals(packageName))
        {
            return "filemanager_audios_dir";
        }
        else if ("com.velvatra.FileAudiosActivity".equals(packageName))
        {
            return "filemanager_audios";
        }
        else if ("com.velvatra.FileVideoActivity".equals(packageName))
        {
            return "filemanager_video";
        }
        else if ("com.velvatra.FileDocumentActivity".equals(packageName))
        {
            return "filemanager_document";
        }
        else if ("com.velvatra.FileDocumentTypeActivity".equals(packageName))
        {
            return "filemanager_document_type";
        }
        else if ("com.velvatra.FileApkActivity".equals(packageName))
        {
            return "filemanager_apks";
        }
        else if ("com.velvatra.FileZipActivity".equals(packageName))
        {
            return "filemanager_zip";
        }
        else if ("com.velvatra.FileRecentActivity".equals(packageName))
        {
            return "filemanager_recent";
        }
        else if ("lanbetra.toolbox.full.notifier.AConfig4Notifier".equals(packageName))
        {
            return "notifier_config";
        }
        else if ("com.android.settings.BatteryInfo".equals(packageName))
        {
            return "settings_batteryinfo";
        }
        else if ("action_music".equals(packageName))
        {
            return "action_music";
        }
        else if ("lanbetra.toolbox.full.prokey.MainActivity".equals(packageName))
        {
            return "plugin_prokey";
        }
        else if ("com.lanbetra.applock_plug_in.Splash".equals(packageName))
        {
            return "plugin_applock";
        }
        else if ("com.lanbetra.shortcuts_plug_in.MainActivity".equals(packageName))
        {
            return "plugin_shortcuts";
        }
        else if ("lanbetra.toolbox.full.plugin.timer.MainActivity".equals(packageName))
        {
            return "plugin_autotasks";
        }
        else if ("com.lanbetra.voicesetting_plug_in.MainActivity".equals(packageName))
        {
            return "plugin_voicesetting";
        }
        else if ("com.lanbetra.senorbox_plug_in.AndroidSensorBoxActivity".equals(packageName))
        {
            return "plugin_senorbox";
        }
        else if ("com.lanbetra.permissioncheck_plugn_in.MainActivity".equals(packageName))
        {
            return "plugin_permission";
        }
        else if ("com.lanbetra.checkadd_plug_in.MainActivity".equals(packageName))
        {
            return "plugin_checkad";
        }
        else if ("com.lanbetra.light_plug_in.MainActivity".equals(packageName))
        {
            return "plugin_light";
        }
        else if ("com.lanbetra.compass_plug_in.CompassActivity".equals(packageName))
        {
            return "plugin_compass";
        }
        else if ("com.lanbetra.barcodescan_plug_in.CaptureActivity".equals(packageName))
        {
            return "plugin_barcode";
        }
        else if ("com.lanbetra.gamebooster_plug_in.MainActivity".equals(packageName))
        {
            return "plugin_gamebooster";
        }
        else if ("com.lanbetra.quietnotification_plugin.MainActivity".equals(packageName))
        {
            return "plugin_quietnotification";
        }
        else if ("lanbetra.toolbox.full.plugin.APluginMore".equals(packageName))
        {
            return "addplugin";
        }
        // A null input comes back as null, so callers that need a non-null page name must check
        // for it.
        return packageName;
    }
}
