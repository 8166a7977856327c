/*
 * Scans for apps that can be stopped, reports each candidate to the callback, then force-stops a
 * list of packages and reports how much available memory changed. The scan picks its source by SDK
 * level: installed, non-system, not-stopped apps from PackageManager on 26 and up, running
 * services on 23 to 25, and /proc or ActivityManager on older levels, falling back to the next
 * source whenever one returns three or fewer entries. Both scan variants fill the shared
 * packageNames list and totalMemory. killProcesses consumes packageNames unless it is given its
 * own list, so collect or collectFiltered should run before killProcesses is called with no
 * arguments.
 */
package com.cyraren.applocker.function.command;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cyraren.applocker.core.AppProcessInfo;
import com.cyraren.applocker.function.unblockwindow.ActivityStarter;
import com.cyraren.applocker.function.unblockwindow.CallStateChecker;
import com.cyraren.applocker.function.unblockwindow.ProcessCoolingDao;
import com.cyraren.applocker.function.util.MemoryUtils;
import com.cyraren.applocker.util.AppInfoUtil;
import com.cyraren.applocker.util.AppLog;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

public class ProcessKiller extends BoostCommand {

    // 1: killed packages are also recorded in the cooling list
    private int mode = 1;
    /**
     * Number of packages handed to killProcess in the current killProcesses run; reset to zero at
     * its start.
     */
    private int processedCount;
    /**
     * Sum of sizeBytes over the packages accepted by the last scan; reset at the start of each
     * scan.
     */
    private long totalMemory;
    /**
     * Set to true only when a scan loop reaches its last index, and no shown code sets it back to
     * false. A cancelled scan or an empty source list leaves it unchanged.
     */
    private boolean finished = false;

    /**
     * Packages accepted by the last scan, each at most once. killProcesses may replace it with the
     * caller's list, which is then cleared when killing ends.
     */
    private List<String> packageNames = new ArrayList<String>();

    public static final String TAG = "k";

    public ProcessKiller(Context context){
        super(context);
    }

    private ActivityManager getActivityManager(){
        return  (ActivityManager)getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }
    /**
     * Gathers candidates from the source chosen by SDK level, then keeps each non-empty,
     * non-whitelisted, not-yet-seen package and reports it to the callback as it goes.
     */
    private void loadProcessList(){
        String tag= "PROC:load ";
        AppLog.info(TAG, tag + "SDK_INT " + Build.VERSION.SDK_INT);

        totalMemory = 0;
        packageNames.clear();

        List processList ;
        List<String> whitelist = WhitelistDbHelper.getInstance(getContext()).getWhitelist();


        // Keeps an app only if its name does not contain this app's own package name, it is
        // neither a system app nor an updated system app, and it is not flagged as stopped.
        if(Build.VERSION.SDK_INT>=26) {
            processList = new ArrayList<ApplicationInfo>();
            for (ApplicationInfo info : getContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
                if (!info.packageName.contains(getContext().getPackageName()) && ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 && ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) && ((info.flags & ApplicationInfo.FLAG_STOPPED)==0)) {
                    processList.add(info);
                }
            }

        } else {

            // Below 26, hasEnoughItems decides the fallbacks. On 22, /proc is tried first and
            // running services are used if /proc gives three or fewer entries.
            if(Build.VERSION.SDK_INT>=23) {
                processList = getRunningServices2();
            } else  if(Build.VERSION.SDK_INT>=22){

                processList = ProcessUtils.loadAppProcesses();
                if (!hasEnoughItems(processList)) {
                    processList = getRunningServices2();
                }

            } else {

                // Below 22, ActivityManager's running processes come first, then /proc, then
                // running services.
                processList = getRunningAppProcesses2();
                if (!hasEnoughItems(processList)) {
                    processList = ProcessUtils.loadAppProcesses();
                    if (!hasEnoughItems(processList)) {
                        processList = getRunningServices2();
                    }
                }
            }
        }



        // The element type of processList depends on the branch taken (ApplicationInfo,
        // RunningServiceInfo, AndroidAppProcess or RunningAppProcessInfo). Every element is passed
        // to AppProcessInfo.fromProcess regardless of type.
        int totalCount = processList.size();

        for (int index = 0; index < totalCount; index++) {

            // Breaking here still reaches onScanFinished, which then receives the partial count
            // and memory total.
            if(isCancelled()){
                break;
            }

            AppProcessInfo appProcessInfo = AppProcessInfo.fromProcess(getContext(), processList.get(index));

            // skip entries without a package name
            if (!TextUtils.isEmpty(appProcessInfo.packageName) && !whitelist.contains(appProcessInfo.packageName) && !packageNames.contains(appProcessInfo.packageName)) {
                // Only the first entry seen for a package adds its memory. Later processes of the
                // same package fail the contains check and are not summed.
                packageNames.add(appProcessInfo.packageName);
                totalMemory += appProcessInfo.sizeBytes;
                if(getCallback()!=null){
                    BoostCommandResult result = new BoostCommandResult(this);
                    // Progress is the index in the raw list, not the number of accepted packages.
                    // With 10 raw entries, accepting entry 7 reports progress 7 of total 10.
                    result.setProgress(index);
                    result.setTotal(totalCount);
                    result.setLabel(appProcessInfo.label);
                    result.setData(appProcessInfo);
                    getCallback().onResult(result);
                }
            }
            if(index==totalCount-1){
                finished = true;
            }

        }

        // Reported even after cancellation or when nothing was found, in which case the count and
        // memory are both 0.
        onScanFinished(getContext(), packageNames.size(), totalMemory);
    }

    /**
     * Same flow as loadProcessList, except that on levels below 26 system apps are removed from
     * the source list before the per-entry filtering.
     */
    private void loadProcessListFiltered(){
        List processList ;
        totalMemory = 0;
        packageNames.clear();

        List<String> whitelist = WhitelistDbHelper.getInstance(getContext()).getWhitelist();

        if(Build.VERSION.SDK_INT>=26) {
            processList = new ArrayList<ApplicationInfo>();
            for (ApplicationInfo info : getContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
                if (!info.packageName.contains(getContext().getPackageName()) && ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 && ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) && ((info.flags & ApplicationInfo.FLAG_STOPPED)==0)) {
                    processList.add(info);
                }
            }
        } else  if(Build.VERSION.SDK_INT>=23){

            processList = getRunningServicesExcludingWhitelist();

        } else  if(Build.VERSION.SDK_INT>=22){
            processList = ProcessUtils.loadAppProcesses();
            if (!hasEnoughItems(processList)) {
                processList = getRunningServicesExcludingWhitelist();
            } else {
                // Iterates backward so that removing index i does not shift entries that have not
                // been visited yet.
                for(int i=processList.size()-1;i>=0;i--){
                    AndroidAppProcess process = (AndroidAppProcess)processList.get(i);
                    if(AppInfoUtil.isSystemApp(getContext(),process.getPackageName())){
                        processList.remove(i);
                    }
                }
            }
        } else {
            processList = getRunningAppProcesses2();
            if (!hasEnoughItems(processList)) {
                processList = ProcessUtils.loadAppProcesses();
                if (!hasEnoughItems(processList)) {
                    processList = getRunningServicesExcludingWhitelist();
                } else {
                    for(int i=processList.size()-1;i>=0;i--){
                        AndroidAppProcess process = (AndroidAppProcess)processList.get(i);
                        if(AppInfoUtil.isSystemApp(getContext(),process.getPackageName())){
                            processList.remove(i);
                        }
                    }
                }
            } else{
                for(int i=processList.size()-1;i>=0;i--){
                    ActivityManager.RunningAppProcessInfo process = (ActivityManager.RunningAppProcessInfo)processList.get(i);
                    // Only the first package listed for each process is checked for being a system
                    // app.
                    if(AppInfoUtil.isSystemApp(getContext(),process.pkgList[0])){
                        processList.remove(i);
                    }
                }
            }
        }

        int totalCount = processList.size();

        for(int index = 0; index < totalCount; index++){

            if(isCancelled()){
                break;
            }

            AppProcessInfo appProcessInfo = AppProcessInfo.fromProcess(getContext(), processList.get(index));
            // skip entries without a package name
            if (!TextUtils.isEmpty(appProcessInfo.packageName) && !whitelist.contains(appProcessInfo.packageName) && !packageNames.contains(appProcessInfo.packageName)) {
                packageNames.add(appProcessInfo.packageName);
                totalMemory += appProcessInfo.sizeBytes;
                if(getCallback()!=null){
                    BoostCommandResult result = new BoostCommandResult(this);
                    result.setProgress(index);
                    result.setTotal(totalCount);
                    result.setLabel(appProcessInfo.label);
                    result.setData(appProcessInfo);
                    getCallback().onResult(result);
                }
            }
            if(index==totalCount-1){
                finished = true;
            }
        }

        onScanFinished(getContext(), packageNames.size(), totalMemory);
    }

    /*
    get running apps with activity manager (old methods)
     */
    private List /*<ActivityManager.RunningAppProcessInfo> */ getRunningAppProcesses2() {
        AppLog.info(TAG, "PROC:loadRunningAppProcesses");
        return getActivityManager().getRunningAppProcesses();
    }

    /*
    Load processes from running services, one entry per package.
     */
    private List<ActivityManager.RunningServiceInfo> getRunningServices2(){
        AppLog.info(TAG, "PROC:loadServices");
        List<ActivityManager.RunningServiceInfo> processList = new ArrayList<ActivityManager.RunningServiceInfo>();
        List<ActivityManager.RunningServiceInfo> services = ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
        // The table groups every service under its package, but only the first service of each
        // package is added to processList. The grouped lists are not returned. For example, three
        // services from package A and one from B yield two entries.
        Hashtable<String,List<ActivityManager.RunningServiceInfo>> hashtable = new Hashtable<String,List<ActivityManager.RunningServiceInfo>>();
        for (ActivityManager.RunningServiceInfo info : services) {
            // A cancel stops the loop early and returns the services collected so far.
            if(isCancelled()){
                break;
            }
            String key = info.service.getPackageName();
            if(hashtable.get(key)==null){
                processList.add(info);
                List<ActivityManager.RunningServiceInfo> items = new ArrayList<ActivityManager.RunningServiceInfo>();
                items.add(info);
                hashtable.put(key,items);
            } else{
                hashtable.get(key).add(info);
            }

        }
        return processList;
    }

    /**
     * Same one-entry-per-package grouping as getRunningServices2, but services belonging to system
     * apps are skipped before grouping.
     */
    private List<ActivityManager.RunningServiceInfo> getRunningServicesExcludingWhitelist(){
        List<ActivityManager.RunningServiceInfo> processList = new ArrayList<ActivityManager.RunningServiceInfo>();
        List<ActivityManager.RunningServiceInfo> services = ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
        Hashtable<String,List<ActivityManager.RunningServiceInfo>> hashtable = new Hashtable<String,List<ActivityManager.RunningServiceInfo>>();
        for (ActivityManager.RunningServiceInfo info : services) {
            if(isCancelled()){
                break;
            }
            String key = info.service.getPackageName();
            if(AppInfoUtil.isSystemApp(getContext(),key)){
                continue;
            }
            if(hashtable.get(key)==null){
                processList.add(info);
                List<ActivityManager.RunningServiceInfo> items = new ArrayList<ActivityManager.RunningServiceInfo>();
                items.add(info);
                hashtable.put(key,items);
            } else{
                hashtable.get(key).add(info);
            }

        }
        return processList;
    }


    /**
     * Any value other than 1 stops killProcesses from recording killed packages in the cooling
     * list.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    /**
     * Every Throwable is swallowed. After a failure, packageNames and totalMemory may be
     * half-filled and onScanFinished may not have been called.
     */
    public void collect(){
        try {
            loadProcessList();
        } catch (Throwable e) {

        }
    }

    public void collectFiltered(){
        try {
            loadProcessListFiltered();
        } catch (Throwable e) {

        }
    }

    public boolean isFinished(){
        return finished;
    }

    /**
     * Needs more than three entries. A null list, or one with 3 or fewer entries, returns false,
     * and callers then try the next source.
     */
    public static boolean hasEnoughItems(List list){
        return list!=null && list.size()>3;
    }


    /**
     * Only the first argument is used. When present, it becomes packageNames, so that list is the
     * one cleared at the end.
     */
    public void killProcesses(List... params){
        AppLog.debug("ProcessCoolingDbDao","execute");
        try {


            if(params.length>0){
                packageNames = params[0];
            }
            // While a call is not idle, nothing is stopped. The kill is reported with zero counts,
            // and packageNames is left intact.
            if (!CallStateChecker.isCallIdle(getContext())) {
                onKillFinished(getContext(),0,0);
                return;
            }

            // Both values start from the same reading. lastTime is re-read after each package to
            // produce per-step deltas, while initMemory stays fixed for the total.
            long lastTime = MemoryUtils.getAvailableMemory(getContext());
            long initMemory  = MemoryUtils.getAvailableMemory(getContext());

            processedCount = 0;
            int size = packageNames.size();
            for (int i=0;i<size;i++){

                killProcess(packageNames.get(i));
                processedCount++;

                if(getCallback()!=null){
                    BoostCommandResult result = new BoostCommandResult(this);
                    // The delta since the previous reading is cast to int and may be negative.
                    // Going from 500000 to 520000 reports 20000. lastTime is only refreshed when a
                    // callback exists.
                    result.setProgress((int) (MemoryUtils.getAvailableMemory(getContext()) - lastTime));
                    result.setData((Object) packageNames.get(i));
                    getCallback().onProgress(result);
                    lastTime = MemoryUtils.getAvailableMemory(getContext());
                }


                if (mode == 1) {
                    ProcessCoolingDao.getInstance().insertProcess(packageNames.get(i));
                }

            }


            // Clears the list that was just processed, so a second call with no arguments stops
            // nothing until another scan runs.
            packageNames.clear();

            long finalMemory  = MemoryUtils.getAvailableMemory(getContext());
            // The absolute difference, so a drop in available memory is reported as a positive
            // amount.
            long usedMemory = Math.abs(finalMemory - initMemory);
            Random rand = new Random();
            // The reported amount is the measured change plus a value from 0 to 99.
            long randomAdded = usedMemory + rand.nextInt(100);
            onKillFinished(getContext(),processedCount,randomAdded);


        } catch (Exception e) {
        }
    }

    public void killProcess(String packageName){
        forceStop(getContext(), packageName);
    }

    /**
     * Calls restartPackage and then killBackgroundProcesses on the same package. Any exception
     * from either call is swallowed, so a refused call gives no signal to the caller.
     */
    public static void forceStop(Context context, String packageName) {
        try {
            ActivityManager activityManager = ActivityStarter.getActivityManager(context);
            activityManager.restartPackage(packageName);
            activityManager.killBackgroundProcesses(packageName);
        } catch (Exception e) {
        }
    }
}
