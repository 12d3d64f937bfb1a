package com.tencent.klevin.base.log;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public class ARMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
