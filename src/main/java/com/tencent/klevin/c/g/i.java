/*
 * Reads the connected Wi-Fi name and the network operator from system services. Each public helper
 * catches failures and returns an empty string, never null. c and d split the operator's numeric
 * code into its first three characters and the rest.
 */
package com.tencent.klevin.c.g;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Reads the Wi-Fi and operator details; each gives "" when unknown.
 */
public class i {
    public static String f(Context context) {
        try {
            WifiManager m = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            String s = m.getConnectionInfo().getSSID();
            // Strips the quotes that WifiManager puts around a readable SSID, and treats the
            // unknown-SSID marker as empty.
            return s == null || s.equals(WifiManager.UNKNOWN_SSID) ? "" : s.replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String b(Context context) {
        String s = a(context, false);
        return s == null ? "" : s;
    }

    public static String c(Context context) {
        String s = a(context, true);
        // For the code 46001 this gives 460; codes shorter than three characters give empty.
        return s == null || s.length() < 3 ? "" : s.substring(0, 3);
    }

    public static String d(Context context) {
        String s = a(context, true);
        // Takes everything after the third character, so 46001 gives 01; codes shorter than four
        // characters give empty.
        return s == null || s.length() < 4 ? "" : s.substring(3);
    }

    // The operator's numeric code or its name, or null when unknown
    private static String a(Context context, boolean code) {
        try {
            TelephonyManager m = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return code ? m.getNetworkOperator() : m.getNetworkOperatorName();
        } catch (Exception e) {
            return null;
        }
    }
}
