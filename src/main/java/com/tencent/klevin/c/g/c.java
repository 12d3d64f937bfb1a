/*
 * Tracks the device's network type and tells listeners when it changes. The constructor reads the
 * current type and registers a receiver for connectivity broadcasts. Each broadcast re-reads the
 * type through a(), and listeners are called only when the new type differs from the last one
 * recorded in d. That recorded type also starts the descriptive string that b() builds.
 */
package com.tencent.klevin.c.g;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class c implements g {
    private final Context c;
    private final List<g.a_2> b = new ArrayList<>();
    private ConnectivityManager a;
    private h d;

    public c(Context context) {
        this.c = context;
        a =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // d holds the last type that was reported, so the first broadcast notifies listeners only
        // if the type differs from this initial reading.
        d = a();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver networkChangeReceiver = new b_2(this);
        context.registerReceiver(networkChangeReceiver, filter);
    }

    // Notifies the listeners when a connectivity broadcast changes the network type
    void a(Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        h current = a();
        // A broadcast that leaves the type unchanged is dropped; for example, WIFI to WIFI
        // notifies no one, while WIFI to MOBILE notifies every listener.
        if (current == d) {
            return;
        }
        synchronized (b) {
            for (g.a_2 listener : b) {
                listener.a(current);
            }
        }
        // d is updated only after the listeners have run, so a listener that calls b() during its
        // callback still sees the previous type.
        d = current;
    }

    @Override
    public h a() {
        // Without the system service the state cannot be read, so the result is UNKNOWN rather
        // than NO_NETWORK.
        if (a == null) {
            return h.UNKNOWN;
        }
        try {
            NetworkInfo info = a.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return h.NO_NETWORK;
            }

            // Every connected network type other than Wi-Fi is reported as MOBILE.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return h.WIFI;
            }
            return h.MOBILE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h.UNKNOWN;
    }

    @Override
    public void a(g.a_2 listener) {
        synchronized (b) {
            // A listener that is already registered is not added a second time, so it receives
            // each change only once.
            if (!b.contains(listener)) {
                b.add(listener);
            }
        }
    }

    @Override
    public String b() {
        // The middle part comes from i.f when the recorded type is WIFI and from i.b otherwise;
        // the result has the form TYPE_x_y_z#.
        String operator = d == h.WIFI ? i.f(c) : i.b(c);
        return d + "_" + operator + "_" + i.c(c) + "_" +
                i.d(c) + "#";
    }
}
