/*
 * Closes readers and swallows any exception, including the NullPointerException from a null
 * reader, so a finally block can close unconditionally.
 */
package com.cyraren.applocker.function.util;

import java.io.BufferedReader;
import java.io.FileReader;

public class StreamUtils {
    public static void closeQuietly(FileReader fileReader) {
        try {
            fileReader.close();
        } catch (Exception e) {
        }
    }

    public static void closeQuietly(BufferedReader bufferedReader) {
        try {
            bufferedReader.close();
        } catch (Exception e) {
        }
    }
}
