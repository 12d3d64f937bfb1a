/*
 * Forwards every broadcast it receives to the connectivity monitor passed to the constructor,
 * which filters the broadcasts itself.
 */
package com.tencent.klevin.c.g;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class b_2 extends BroadcastReceiver {
    final c a;
    b_2(c monitor) {
        this.a = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.a.a(intent);
    }
}
