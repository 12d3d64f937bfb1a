package com.tencent.klevin;

import android.content.Context;

/**
 * The SDK's singleton. It holds the application context that it was given.
 */
public class r {
    private static final r a = new r();
    private Context b;

    public static r a() {
        return a;
    }

    public void a(Context context) {
        b = context.getApplicationContext();
    }

    public Context b() {
        return b;
    }
}
