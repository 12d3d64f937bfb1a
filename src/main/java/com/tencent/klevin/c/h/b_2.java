/*
 * Creates the low-importance download notification channel and wraps Notification.Builder in a
 * chaining builder bound to the same channel id. On API 26 and later, a(Context) has to have
 * created the channel before a notification built here is posted. On older versions the channel
 * step is skipped and the builder has no channel.
 */
package com.tencent.klevin.c.h;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * The download notification channel, and a builder of notifications on it.
 */
public class b_2 {
    static final String a = "klevin_download";

    // Low importance: progress refreshes come every few seconds and must not sound.
    public static NotificationManager a(Context context) {
        NotificationManager m =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android treats creating an existing channel id as an update, so calling this before
            // every post adds no extra channels.
            m.createNotificationChannel(
                    new NotificationChannel(a, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        return m;
    }

    /**
     * A fluent wrapper: each setter forwards to the held builder and returns this for chaining,
     * and a() produces the Notification.
     */
    public static class a_2 {
        private final Notification.Builder a;

        public a_2(Context context) {
            // The channel-aware constructor exists only from API 26, so older devices get the
            // legacy constructor and the channel id goes unused.
            a = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, b_2.a) : new Notification.Builder(context);
        }

        public a_2 c(int icon) {
            a.setSmallIcon(icon);
            return this;
        }

        public a_2 a(RemoteViews views) {
            a.setContent(views);
            return this;
        }

        public a_2 a(boolean ongoing) {
            a.setOngoing(ongoing);
            return this;
        }

        public a_2 b(boolean autoCancel) {
            a.setAutoCancel(autoCancel);
            return this;
        }

        /**
         * Takes Notification.DEFAULT_* flags. On API 26 and later the channel's settings govern
         * sound and vibration instead of these, and also of a(long[]) and a(Uri).
         */
        public a_2 a(int defaults) {
            a.setDefaults(defaults);
            return this;
        }

        public a_2 b(int priority) {
            a.setPriority(priority);
            return this;
        }

        public a_2 a(PendingIntent intent) {
            a.setContentIntent(intent);
            return this;
        }

        public a_2 a(long[] vibrate) {
            a.setVibrate(vibrate);
            return this;
        }

        public a_2 a(Uri sound) {
            a.setSound(sound);
            return this;
        }

        public Notification a() {
            return a.build();
        }
    }
}
