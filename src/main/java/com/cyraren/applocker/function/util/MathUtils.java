/*
 * Clamps a value into the range from min to max, testing the lower bound first.
 */
package com.cyraren.applocker.function.util;

public class MathUtils {
    public static float clamp(float min, float value, float max) {
        // A NaN value passes both tests and is returned as NaN.
        if (!(value < min)) {
            min = value > max ? max : value;
        }
        return min;
    }

    public static long clamp(long min, long value, long max) {
        if (value >= min) {
            min = value > max ? max : value;
        }
        return min;
    }
}
