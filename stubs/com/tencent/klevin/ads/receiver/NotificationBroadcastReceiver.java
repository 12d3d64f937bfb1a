// Stand-in for the Klevin SDK's download service component that pauses and restarts a download.
package com.tencent.klevin.ads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Logs the pause or restart that a notification asked for.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("KLEVINSDK_notification", intent.getAction() + " " + intent.getStringExtra("fileName")
                + " " + intent.getStringExtra("url"));
    }
}
