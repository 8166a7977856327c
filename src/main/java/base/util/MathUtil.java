/*
 * Both overloads return max(min, min(value, max)): clamp(0, 15, 10) gives 10, and if min exceeds
 * max the result is min.
 */
package base.util;

/**
 * Clamping of a value into a range, written (min, value, max).
 */
public class MathUtil {

    public static float clamp(float min, float value, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long clamp(long min, long value, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
