package lanbetra.toolbox.full.command;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * Running apps and the memory they hold. Keys are package names; the clean stops the background
 * processes of the listed packages, or of every running app found when no list is given.
 */
public class BoostCommand extends Command {
    public static final String KEY = "key_boost";
    public static final String TAG = "boost_command";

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
        List<AndroidAppProcess> processes;
        try {
            processes = AndroidProcesses.getRunningAppProcesses();
        } catch (Throwable t) {
            processes = new ArrayList<AndroidAppProcess>();
        }
        for (AndroidAppProcess process : processes) {
            String pkg = process.getPackageName();
            if (pkg == null || pkg.equals(getContext().getPackageName()) || packages.contains(pkg)) continue;
            long memory = 0;
            try {
                Debug.MemoryInfo[] info = getActivityManager().getProcessMemoryInfo(new int[]{process.pid});
                memory = info[0].getTotalPss() * 1024L;
            } catch (Throwable ignored) {
            }
            packages.add(pkg);
            memories.add(memory);
        }
    }

    @Override
    public void scanThumbnails() {
        prepare();
        long total = 0;
        for (int i = 0; i < packages.size(); i++) {
            total += memories.get(i);
            postProgress(getContext(), i + 1, total);
        }
        postScanResult(getContext(), packages.size(), total);
    }

    @Override
    public void scanThumbnailsFiltered(List... lists) {
        List<String> targets = new ArrayList<String>();
        if (lists.length == 0) {
            if (packages.isEmpty()) prepare();
            targets.addAll(packages);
        } else {
            for (List list : lists) {
                if (list == null) continue;
                for (Object o : list) targets.add(String.valueOf(o));
            }
        }
        long freed = 0;
        for (String pkg : targets) {
            try {
                getActivityManager().killBackgroundProcesses(pkg);
            } catch (Throwable ignored) {
            }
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
