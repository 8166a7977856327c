/*
 * Estimates CPU temperature from kernel sensor files and turns it into a clamped level.
 * getCpuTemperature either scans every candidate path, keeping the highest normalized reading and
 * storing its path in the app's statusText, or, once a path is stored, reads just that file.
 * normalizeTemperature scales raw readings toward degrees, readFileContent supplies the text, and
 * getTemperatureLevel falls back to the app's batteryPercent when the reading is out of range.
 */
package util;

import android.text.TextUtils;

import base.android.BaseApplication;

import lanbetra.toolbox.full.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class TemperatureUtils {

    /**
     * Candidate sensor files are checked in this order. An earlier path keeps its place when a
     * later one reads equal, because only a strictly higher value replaces it.
     */
    private static String[] temperaturePaths = {
            "/sys/kernel/debug/tegra_thermal/temp_tj",
            "/sys/class/hwmon/hwmon0/device/temp1_input",
            "/sys/class/hwmon/hwmon1/device/soc_temp_input",
            "/sys/class/hwmon/hwmon2/device/soc_temp_input",
            "/sys/class/i2c-adapter/i2c-4/4-004c/temperature",
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone1/temp",
            "/sys/class/thermal/thermal_zone3/temp",
            "/sys/class/thermal/thermal_zone4/temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/FakeShmoo_cpu_temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/devices/virtual/thermal/thermal_zone1/temp",
            "/sys/devices/system/cpu/cpu0/cpufreq/cpu_temp",
            "/sys/devices/system/cpu/cpufreq/cput_attributes/cur_temp",
            "/sys/devices/platform/omap/omap_temp_sensor.0/temperature",
            "/sys/devices/platform/s5p-tmu/curr_temp",
            "/sys/devices/platform/s5p-tmu/temperature",
            "/sys/devices/platform/tegra-i2c.3/i2c-4/4-004c/temperature",
            "/sys/devices/platform/tegra_tmon/temp1_input"};

    // Without a remembered sensor path, keeps the hottest readable sensor and remembers its path
    public static float getCpuTemperature() {
        float temp = 0;

        if (TextUtils.isEmpty((((App) BaseApplication.getInstance()).statusText))) {
            try {
                for (String path : temperaturePaths) {
                    File file = new File(path);
                    if (file.exists() && file.canRead()) {
                        // File exist and can read

                        if (file.exists()
                                && file.canRead()
                                && !TextUtils.isEmpty(readFileContent(file.getAbsolutePath()))) {

                            String content = readFileContent(file.getAbsolutePath());

                            // Only all-digit text passes, so 45000 is accepted but 45.5 or -5 is
                            // skipped. For example, 45000 normalizes to 45.0.
                            if (isNumeric(content.trim())) {
                                float tempLevel = Float.valueOf(content.replaceAll("[^0-9.]+", ""));
                                tempLevel = normalizeTemperature(tempLevel);

                                if (tempLevel > temp) {
                                    temp = tempLevel;
                                    (((App) BaseApplication.getInstance()).statusText) = path;
                                }
                            }
                        }
                    }
                }
                return temp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The stored path is read without the digit check. Empty content makes
                // Float.valueOf throw, which is caught and yields 0.
                float content = Float.valueOf(readFileContent((((App) BaseApplication.getInstance()).statusText)).replaceAll("[^0-9.]+", ""));
                float tmp = normalizeTemperature(content);
                return tmp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    /**
     * Appends every line with a trailing newline, so a one-line file 45000 returns "45000\n". An
     * IOException, such as a missing file, is printed, and whatever was read so far, possibly an
     * empty string, is returned.
     */
    public static String readFileContent(String path) {
        StringBuffer buffer = new StringBuffer("");
        File file = new File(path);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String s = null;
            while ((s = br.readLine()) != null) {
                buffer.append(s + "\n");
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }

        return buffer.toString();
    }

    /**
     * Takes the integer CPU reading minus 10. Outside 1 to 99 it uses batteryPercent plus 3
     * instead, capped at 100, and then clamps the result to 15..90. A reading of 45.7 gives 35, a
     * reading of 0 with batteryPercent 60 gives 63, and 95 gives 85.
     */
    public static int getTemperatureLevel() {
        int level = (int) getCpuTemperature();
        level -= 10;

        int battery = 3 + (int) (((App) BaseApplication.getInstance()).batteryPercent);
        if (level <= 0 || level >= 100) {
            if (battery > 0) {
                level = battery;
            } else {
                level = 0;
            }

            if (level > 100) {
                level = 100;
            }
        }

        if (level <= 15) {
            level = 15;
        } else if (level >= 90) {
            level = 90;
        }

        return level;
    }

    /**
     * Returns true only for non-empty text made solely of ASCII digits. Null and empty text give
     * false.
     */
    public static final boolean isNumeric(String s) {
        if (!TextUtils.isEmpty(s)) {
            return s.matches("^[0-9]*$");
        }
        return false;
    }

    /**
     * Divides in stages, each applied to the previous result: 45000 becomes 45, 4500 becomes 45,
     * 450 becomes 45, and 150000 becomes 150 and then 15. Negative values return 0.
     */
    public static float normalizeTemperature(float temp) {
        if (temp > 10000) {
            temp = temp / 1000f;
        }
        if (temp > 1000) {
            temp = temp / 100f;
        }
        if (temp > 100) {
            temp = temp / 10f;
        }

        return temp < 0 ? 0 : temp;
    }
}
