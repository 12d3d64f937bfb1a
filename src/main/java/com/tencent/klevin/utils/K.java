/*
 * Formats byte counts as one-decimal sizes in B, KB, MB or GB, either as a done/total pair or as a
 * speed.
 */
package com.tencent.klevin.utils;

import java.util.Locale;

/**
 * Byte counts in readable sizes.
 */
public class K {
    public static String a(long done, long total) {
        return b(done) + "/" + b(total);
    }

    public static String a(long bytesPerSecond) {
        return b(bytesPerSecond) + "/s";
    }

    private static String b(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double v = bytes;
        int i = 0;
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        // Divides by 1024 until the value is below 1024 or the unit reaches GB, so 1572864 bytes
        // becomes 1.5MB. Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.1f%s", v, units[i]);
    }
}
