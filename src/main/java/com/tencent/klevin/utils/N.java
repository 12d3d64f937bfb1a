/*
 * Formats times for the notifications: a clock time as hours and minutes, and a number of seconds
 * as minutes and seconds.
 */
package com.tencent.klevin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clock times and times left as the notifications show them.
 */
public class N {
    public static String a(long timeMillis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(timeMillis));
    }

    // Same form as the "--分--秒" placeholder.
    public static String a(int seconds) {
        // 89 seconds gives 01分29秒. Minutes are not capped at 59.
        return String.format(Locale.US, "%02d分%02d秒", seconds / 60, seconds % 60);
    }
}
