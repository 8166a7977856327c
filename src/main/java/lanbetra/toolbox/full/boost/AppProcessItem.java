/*
 * Wraps one installed package or running process as a selectable row. Every construction path ends
 * in the (context, pid, package) constructor, which resolves a display label and reads the process
 * memory once. The static create method accepts four kinds of process or package descriptor and
 * takes the pid and package from each. ApplicationInfo entries get pid 0. The enabled flag starts
 * true and callers flip it with setEnabled or toggleEnabled.
 */
package lanbetra.toolbox.full.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import base.util.AppVersionUtil;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import util.os.hardware.MemoryUtil;

public class AppProcessItem
{

    public String packageName;
    public boolean enabled = true;
    public Context context;
    public String label;
    public String packageUri;
    public int pid;
    /**
     * Filled once during construction by loadMemory for the stored pid, and not refreshed later.
     */
    public long memory;

    public AppProcessItem(Context ctx, ActivityManager.RunningAppProcessInfo info)
    {
        // Only the first entry of pkgList is used, so a process that hosts several packages is
        // named after its first one.
        this(ctx, info.pid, info.pkgList[0]);
    }

    /**
     * Dispatches on the runtime type of obj. Any other type, and null (for which every instanceof
     * test is false), ends in IllegalArgumentException.
     */
    public static AppProcessItem create(Context ctx, Object obj)
    {
        AppProcessItem ret = null;
        if (obj instanceof ActivityManager.RunningAppProcessInfo)
        {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)obj;
            ret = new AppProcessItem(ctx, info.pid, info.pkgList[0]);
        }
        else if (obj instanceof AndroidAppProcess)
        {
            AndroidAppProcess process = (AndroidAppProcess)obj;
            ret = new AppProcessItem(ctx, process.pid, process.getPackageName());
        }
        else if (obj instanceof ActivityManager.RunningServiceInfo)
        {
            ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo)obj;
            ret = new AppProcessItem(ctx, info.pid, info.service.getPackageName());
        }
        else if (obj instanceof ApplicationInfo)
        {
            ApplicationInfo info = (ApplicationInfo)obj;
            // An ApplicationInfo carries no process, so pid 0 is what the memory lookup receives.
            ret = new AppProcessItem(ctx, 0, info.packageName);
        }
        else
        {
            throw new IllegalArgumentException("Argument object is neither " + ActivityManager.RunningAppProcessInfo.class.getSimpleName() + " or " + AndroidAppProcess.class.getSimpleName());
        }
        return ret;
    }

    private Context getContext()
    {
        return context;
    }

    public AppProcessItem(Context ctx, int pid, String pkg)
    {
        context = ctx;
        this.pid = pid;
        packageName = pkg;
        packageUri = "package://" + pkg;

        ApplicationInfo appinfo = AppVersionUtil.getApplicationInfo(getContext(), pkg);
        label = AppVersionUtil.getAppLabel(getContext(), appinfo);
        // Falls back to the package name when no label was resolved, so label is non-empty
        // whenever pkg is non-empty.
        if (TextUtils.isEmpty(label))
        {
            label = pkg;
        }

        // Runs last so that pid is already assigned when the memory is read.
        loadMemory();
    }

    public AppProcessItem(Context ctx, ApplicationInfo app)
    {
        this(ctx, 0, app.packageName);
    }

    private void loadMemory()
    {
        memory = MemoryUtil.getProcessMemory(getContext(), pid);
    }

    public String getLabel()
    {
        return label;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public long getMemory()
    {
        return memory;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean checked)
    {
        enabled = checked;
    }

    public void toggleEnabled()
    {
        setEnabled(!isEnabled());
    }

}
