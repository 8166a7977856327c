/*
 * prepare fills two parallel lists (package name and memory size) from listRunningApps. Scanning
 * re-runs prepare and reports a running total of the memory. Cleaning calls
 * killBackgroundProcesses for each target and counts only the memory recorded by the last scan,
 * removing those entries so they are not counted again.
 */
package lanbetra.toolbox.full.command;

import android.app.ActivityManager;
import android.content.Context;

import com.cyraren.applocker.core.AppProcessInfo;
import com.cyraren.applocker.function.command.ProcessKiller;

import java.util.ArrayList;
import java.util.List;

/**
 * Running apps and the memory they hold. Keys are package names; the clean stops the background
 * processes of the listed packages, or of every running app found when no list is given.
 */
public class BoostCommand extends Command {
    public static final String KEY = "key_boost";
    public static final String TAG = "boost_command";

    /**
     * packages and memories are parallel: memories.get(i) is the size for packages.get(i), so
     * entries must always be added and removed in pairs.
     */
    private final List<String> packages = new ArrayList<String>();
    private final List<Long> memories = new ArrayList<Long>();

    public BoostCommand(Context context) {
        super(context);
    }

    private ActivityManager getActivityManager() {
        return (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public void prepare() {
        packages.clear();
        memories.clear();
        for (AppProcessInfo app : listRunningApps(getContext())) {
            packages.add(app.getPackageName());
            memories.add(app.getSizeBytes());
        }
    }

    /**
     * The running apps as ProcessKiller lists them (from Android 8 on, the installed user apps
     * that are not stopped), each package once, without this app and the whitelisted ones.
     */
    public static List<AppProcessInfo> listRunningApps(Context context) {
        // apps is returned right after collect(), so it holds whatever onResult calls have arrived
        // by then.
        final List<AppProcessInfo> apps = new ArrayList<AppProcessInfo>();
        ProcessKiller killer = new ProcessKiller(context);
        killer.setListener(new com.cyraren.applocker.function.command.CommandListener() {
            @Override
            public void onStart(Context context, com.cyraren.applocker.function.command.BoostCommand command, long processed, long total) {
            }

            @Override
            public void onEnd(Context context, com.cyraren.applocker.function.command.BoostCommand command, long processed, long total) {
            }

            @Override
            public void onProgress(com.cyraren.applocker.function.command.BoostCommand.BoostCommandResult result) {
            }

            @Override
            public void onResult(com.cyraren.applocker.function.command.BoostCommand.BoostCommandResult result) {
                apps.add((AppProcessInfo) result.getData());
            }
        });
        killer.collect();
        return apps;
    }

    @Override
    public void scanThumbnails() {
        // Every scan re-collects the running apps instead of reusing an earlier result.
        prepare();
        long total = 0;
        for (int i = 0; i < packages.size(); i++) {
            total += memories.get(i);
            // With sizes of 10 MB and 20 MB, progress reports (1, 10 MB) then (2, 30 MB), and the
            // result is (2, 30 MB).
            postProgress(getContext(), i + 1, total);
        }
        postScanResult(getContext(), packages.size(), total);
    }

    @Override
    public void scanThumbnailsFiltered(List... lists) {
        List<String> targets = new ArrayList<String>();
        if (lists.length == 0) {
            // With no lists, the last scan's packages are the targets, and a scan is run first
            // only if that list is empty.
            if (packages.isEmpty()) prepare();
            targets.addAll(packages);
        } else {
            for (List list : lists) {
                if (list == null) continue;
                // Every element becomes a string, so a null element turns into the package name
                // "null".
                for (Object o : list) targets.add(String.valueOf(o));
            }
        }
        long freed = 0;
        for (String pkg : targets) {
            try {
                // Without the KILL_BACKGROUND_PROCESSES permission this throws SecurityException;
                // catching it lets the remaining packages still be tried.
                getActivityManager().killBackgroundProcesses(pkg);
            } catch (Throwable ignored) {
            }
            // A package not found by the last scan adds 0 bytes, but it still counts in
            // targets.size(); a duplicate target is found only once, because the first match
            // removes the entry.
            int index = packages.indexOf(pkg);
            if (index >= 0) {
                freed += memories.get(index);
                packages.remove(index);
                memories.remove(index);
            }
        }
        postFilteredResult(getContext(), targets.size(), freed);
    }
}
