/*
 * Forwards error messages to the Android log under the caller's tag.
 */
package com.tencent.klevin.c.j;

import android.util.Log;

/**
 * The SDK's error log.
 */
public class b_2 {
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
