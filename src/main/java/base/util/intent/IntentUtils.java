/*
 * Starts activities and fetches system services while keeping failures from callers: the
 * startActivity overloads build an Intent and funnel into one context.startActivity call whose
 * exceptions go to CleanState.logError. openUrl opens any URI in a viewer, while openInPlayStore
 * first checks isMarketUrl, then aims the intent at the Play Store package only and reports
 * whether it launched.
 */
package base.util.intent;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;

import java.util.List;

import base.util.CleanState;

public class IntentUtils {
    private static final String TAG = "a";

    public static void openUrl(Context ctx, int resId) {
        openUrl(ctx, ctx.getString(resId));
    }
    public static StorageManager getStorageManager(Context context) {
        // A null context yields null instead of throwing, so callers must check the result;
        // getActivityManager follows the same rule.
        return (StorageManager) (context == null ? null : context.getSystemService(Context.STORAGE_SERVICE));
    }

    public static void openUrl(Context ctx, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the call start from a non-Activity context such as a service or the
            // application. A URI with no app to handle it throws ActivityNotFoundException, which
            // is logged and dropped.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(uri));
            ctx.startActivity(intent);
        } catch (Exception e) {
            CleanState.logError(TAG, e);
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static boolean openInPlayStore(Context context, String uri) {
        boolean found = false;
        // A non-market URI returns false without building an intent, leaving the caller to fall
        // back, for instance to openUrl.
        if (isMarketUrl(uri)) {
            // parse uri which passed as argument
            Uri marketUri = Uri.parse(uri);
            // build action
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // set flags
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            try {
                // resolve activities
                final List<ResolveInfo> resolveInfos = context.getPackageManager()
                        .queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // iterate through resolved activities
                for (ResolveInfo resolveInfo : resolveInfos) {
                    final String packageName = resolveInfo.activityInfo.packageName;

                    // Only the Play Store package is accepted; other market apps resolving the
                    // same URI are passed over. found is set after startActivity, so a launch that
                    // throws leaves it false.
                    if (packageName.equals("com.android.vending")) {
                        // set class name and start activity (play store)
                        marketIntent.setClassName(resolveInfo.activityInfo.packageName,
                                resolveInfo.activityInfo.name);
                        context.startActivity(marketIntent);
                        found = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return found;
    }

    public static void startActivity(Context context, Class cls) {
        // NEW_TASK is the default because the context may not be an Activity.
        startActivity(context, cls, Intent.FLAG_ACTIVITY_NEW_TASK, null);
    }

    public static void startActivity(Context context, Class cls, Bundle extras) {
        startActivity(context, cls, Intent.FLAG_ACTIVITY_NEW_TASK, extras);
    }

    /**
     * @param context
     * @param cls
     * @param flag    intent flags, or -1 to leave them unset
     * @param extras
     */
    public static void startActivity(Context context, Class cls, int flag, Bundle extras) {
        try {
            Intent intent = new Intent(context, cls);
            // -1 skips setFlags; any other value replaces the intent's flags as a whole instead of
            // adding to them.
            if (flag != -1) {
                intent.setFlags(flag);
            }
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(context, intent);
        } catch (Exception e) {
            CleanState.logError(TAG, e);
        }
    }

    /**
     * @param context
     * @param intent  Intent
     */
    public static void startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            CleanState.logError(TAG, e);
        }
    }


    public static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) (context == null ? null : context.getSystemService(
                Context.ACTIVITY_SERVICE));
    }

    public static boolean isMarketUrl(String url) {
        if (url == null) {
            return false;
        }

        // A market: scheme URI matches by scheme, since its host is a path word such as "details";
        // a web URI matches by host. A string with no scheme parses with null scheme and host, so
        // it returns false.
        final Uri uri = Uri.parse(url);
        final String scheme =uri.getScheme();
        final String host = uri.getHost();
        if ("play.google.com".equals(host) || "market.android.com".equals(host)) {
            return true;
        }

        if ("market".equals(scheme)) {
            return true;
        }

        return false;
    }

}
