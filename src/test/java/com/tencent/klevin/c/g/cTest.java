/*
 * Robolectric tests for the network monitor c. They fake the active network and connectivity
 * broadcasts, then check the type the monitor reads at construction, the listener calls on each
 * type change, and the description built from Wi-Fi and operator details.
 */
package com.tencent.klevin.c.g;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class cTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<h> seen = new ArrayList<>();

    /**
     * A negative type clears the active network, which the monitor reports as NO_NETWORK. Any
     * other value installs a connected network of that ConnectivityManager type.
     */
    private void network(int type) {
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private void broadcast() {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast to registered receivers before the test
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tellsListenersOncePerChange() {
        network(-1);
        c monitor = new c(context);
        assertEquals(h.NO_NETWORK, monitor.a());
        g.a_2 listener = seen::add;
        monitor.a(listener);
        // The same listener is registered twice, yet each change appears once in seen, so the
        // monitor keeps no duplicate listeners.
        monitor.a(listener);
        network(ConnectivityManager.TYPE_WIFI);
        broadcast();
        network(ConnectivityManager.TYPE_MOBILE);
        broadcast();
        assertEquals(Arrays.asList(h.WIFI, h.MOBILE), seen);
        assertEquals(h.MOBILE, monitor.a());
    }

    @Test
    public void unchangedTypeTellsNobodyAndWifiNamesNetwork() {
        network(ConnectivityManager.TYPE_WIFI);
        c monitor = new c(context);
        monitor.a(seen::add);
        // The type is still WIFI after this broadcast, so no listener should be called.
        broadcast();
        assertEquals(0, seen.size());
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        shadowOf(tm).setNetworkOperator("46001");
        shadowOf(tm).setNetworkOperatorName("Carrier");
        // With SSID home and operator code 46001, the expected description holds the type, the
        // SSID, and the code split into 460 and 01.
        assertEquals("WIFI_home_460_01#", monitor.b());
    }
}
