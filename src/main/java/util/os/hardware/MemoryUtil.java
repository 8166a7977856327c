/*
 * Gives memory in bytes from three sources: the activity manager's available memory, the MemTotal
 * line of /proc/meminfo, and a process's total PSS, which comes in kilobytes. Each method is
 * independent. Only the total is kept in a static field, after the first read that succeeds.
 */
package util.os.hardware;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * RAM figures in bytes: free RAM, total RAM (MemTotal of /proc/meminfo) and a process's PSS.
 */
public class MemoryUtil {

    /**
     * Zero means not read yet or the read failed, so a failed read is tried again on the next
     * call.
     */
    private static long totalMemory;

    public static long getFreeMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    /**
     * Read once; 0 if /proc/meminfo can't be read.
     */
    public static long getTotalMemory() {
        if (totalMemory > 0) {
            return totalMemory;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // A line "MemTotal:  3856712 kB" leaves "3856712". Times 1024 that is
                    // 3949273088 bytes.
                    String kb = line.substring("MemTotal:".length()).replace("kB", "").trim();
                    totalMemory = Long.parseLong(kb) * 1024L;
                    break;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // An unreadable file, a missing MemTotal line or a number that does not parse leaves
            // totalMemory at 0, and 0 is returned.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return totalMemory;
    }

    public static long getProcessMemory(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one pid is asked for, so the only entry used is the first.
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
        if (infos == null || infos.length == 0 || infos[0] == null) {
            return 0;
        }
        // PSS is in kilobytes. The long multiplier makes the product long, so large values do not
        // overflow int.
        return infos[0].getTotalPss() * 1024L;
    }
}
