/*
 * Reads process details from /proc. It returns the current process name from its cmdline file and
 * builds an AndroidAppProcess for each numeric /proc entry whose package is installed.
 * isCurrentProcess compares that name with the package name to tell the main process apart from
 * secondary ones.
 */
package com.cyraren.applocker.function.command;

import android.content.Context;
import android.util.Log;

import base.android.BaseApplication;

import com.cyraren.applocker.function.unblockwindow.PackageChecker;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessUtils {

    private static final String TAG = "l";

    /**
     * Get current process name, which can be used as process ID, in the format of "[application_package_name]" or "[application_package_name]:[process_name]".
     *
     * @return The process name of current process, an empty string if failed.
     */
    public static String getCurrentProcessName() {
        BufferedReader cmdlineReader = null;
        try {
            final int myPid = android.os.Process.myPid();
            File file = new File("/proc/" + myPid + "/cmdline");
            cmdlineReader = new BufferedReader(new FileReader(file));
            // String.trim removes any character with code up to U+0020, which includes the
            // trailing NUL bytes of cmdline. An empty file makes readLine return null, and the
            // resulting exception is caught, so the method returns an empty string.
            return cmdlineReader.readLine().trim();
        } catch (final Throwable ignored) {
            ignored.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException ignored2) {
                    ignored2.printStackTrace();
                }
            }
        }

        return "";
    }
    /*
        Loads all these processes from a process folder
         */
    public static List<AndroidAppProcess> loadAppProcesses() {
        Log.i(TAG, "PROC:loadAndroidAppProcesses");
        List<AndroidAppProcess> processList = new ArrayList<AndroidAppProcess>();
        File[] files = new File("/proc").listFiles();

        // Walks the listing from last to first, so the returned list is in reverse listing order.
        for (int i=files.length-1;i>=0;i--) {
            File file = files[i];

            if (file.isDirectory()) {
                try {
                    // Non-numeric entries such as "self" throw here and are skipped. A failure
                    // inside the AndroidAppProcess constructor is skipped by the same catch.
                    int pid = Integer.parseInt(file.getName());
                    AndroidAppProcess process = new AndroidAppProcess(pid);
                    // Keeps only processes whose package PackageChecker reports as installed.
                    if(PackageChecker.isPackageInstalled(BaseApplication.getInstance(),process.getPackageName())){
                        processList.add(process);
                    }
                } catch (Throwable t) {
                    // not int -> proc/self for example
                }
            }
        }
        return processList;
    }


    /**
     * 当前进程是否为应用主进程.
     * @param context Context
     * @return 如果当前进程名等于包名，返回为true
     */
    public static final boolean isCurrentProcess(final Context context) {
        // True only when the name matches exactly, for example "pkg" but not "pkg:remote".
        return context.getPackageName().equals(getCurrentProcessName());
    }
}
