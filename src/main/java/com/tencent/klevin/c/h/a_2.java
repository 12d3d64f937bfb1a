/*
 * Keeps a single download task's notification up to date through a custom RemoteViews layout.
 * Every post uses the task id as the notification id, so each post replaces the previous one. The
 * constructor fills in the title, start time, icon and initial progress from the task's info map.
 * a(long,long) posts throttled progress updates, b() switches to the paused look with a resume
 * button, c() returns to the running look, and a() shows the finished state, where a tap starts
 * installation. The same RemoteViews and builder are changed and reposted on every call. The views
 * that a() hides are made visible again only by a(long,long) and c().
 */
package com.tencent.klevin.c.h;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.klevin.R;
import com.tencent.klevin.ads.receiver.NotificationBroadcastReceiver;
import com.tencent.klevin.ads.view.AlertDialogActivity;
import com.tencent.klevin.base.log.ARMLog;
import com.tencent.klevin.c.c.D;
import com.tencent.klevin.r;
import com.tencent.klevin.utils.K;
import com.tencent.klevin.utils.N;
import com.tencent.klevin.utils.x;

import java.util.Map;

public class a_2 {
    /**
     * The download task; sizes, speed, progress, paths and the notification id are all read from
     * it.
     */
    private final D a;
    private final NotificationManager c;
    private final b_2.a_2 b;
    private RemoteViews d;
    /**
     * Time in milliseconds of the last progress post; it starts at 0, so the first update always
     * posts.
     */
    private long f = 0;
    /**
     * Minimum gap in milliseconds between progress posts. It is 100 until the task reports a
     * nonzero speed and 5000 after that, and c() sets it back to 100.
     */
    private long g = 100L;
    /**
     * App name taken from the task's info map; it is used in titles and passed to the dialog
     * activity.
     */
    private String e;

    public a_2(Context context, D task) {
        this.a = task;
        this.b = new b_2.a_2(context);
        this.c = b_2.a(context);
        this.d = new RemoteViews(context.getPackageName(),
                R.layout.klevin_download_notification_v2);

        String timeStr = N.a(task.c());
        Map<String, String> downloadInfo = task.n();
        e = downloadInfo.get("appName");
        String iconUrl = downloadInfo.get("appIconUrl");
        Bitmap icon = com.tencent.klevin.utils.b_2.a(iconUrl);
        d.setTextViewText(R.id.tv_task_begin_time, timeStr);
        d.setTextViewText(R.id.klevin_notify_title, "正在下载 " + e);
        d.setImageViewBitmap(R.id.klevin_notify_icon, icon);
        // Starts a determinate bar with a maximum of 100 and a value of 1.
        d.setProgressBar(R.id.notify_download_progress, 100,1,false);

        ARMLog.d("KLEVINSDK_downloadApk",
                context.getString(R.string.klevin_init_apknotification, e, iconUrl, task.p(), task.v()));
    }

    /**
     * Uses request code 0 with FLAG_UPDATE_CURRENT, so a later call for a matching intent replaces
     * the extras of the earlier PendingIntent.
     */
    private PendingIntent a(Intent intent) {
        return PendingIntent.getActivity(r.a().b(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Tapping the notification body opens AlertDialogActivity with the task's url, file name, id
     * and app name. The request code is the task id, so each task gets its own PendingIntent, and
     * FLAG_CANCEL_CURRENT drops any earlier one along with its old extras.
     */
    private PendingIntent d() {
        Intent intent = new Intent(r.a().b(), AlertDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.putExtra("url", a.M());
        intent.putExtra("fileName", a.p());
        intent.putExtra("taskId", a.J());
        intent.putExtra("appName", e);
        return PendingIntent.getActivity(r.a().b(),
                a.J(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Broadcast for the pause button. It shares the task-id request code with f() but has a
     * different action, so the two are separate PendingIntents, and FLAG_ONE_SHOT lets each fire
     * only once.
     */
    private PendingIntent e() {
        Intent intent = new Intent(r.a().b(), NotificationBroadcastReceiver.class);
        intent.setAction("notification_pause");
        intent.putExtra("url", a.M());
        intent.putExtra("fileName", a.p());
        return PendingIntent.getBroadcast(r.a().b(),
                a.J(), intent, PendingIntent.FLAG_ONE_SHOT);
    }

    private PendingIntent f() {
        Intent intent = new Intent(r.a().b(), NotificationBroadcastReceiver.class);
        intent.setAction("notification_restart");
        intent.putExtra("url", a.M());
        intent.putExtra("fileName", a.p());
        return PendingIntent.getBroadcast(r.a().b(),
                a.J(), intent, PendingIntent.FLAG_ONE_SHOT);
    }

    public void a() {
        // The full path of the downloaded file is the task's directory, a slash, and the file
        // name.
        String filePath = a.r() + "/" + a.p();
        Intent intent = x.a(filePath);
        // 存在可处理安装意图的应用时才显示完成通知
        if (intent != null
                && r.a().b().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            d.setTextViewText(R.id.klevin_notify_title, "已完成下载 " + e);
            d.setTextViewText(R.id.klevin_notify_message, "点击立刻安装");

            // When the download is finished there is nothing to pause and no progress to show, so
            // both views are hidden.
            d.setViewVisibility(R.id.notify_download_progress, View.GONE);
            d.setViewVisibility(R.id.klevin_notify_pause_restart, View.GONE);
            // Unlike the progress and pause posts, which pass 8, this post passes DEFAULT_ALL, and
            // a tap launches the install intent directly.
            Notification notification = b
                    .c(R.mipmap.klevin_notification_small_icon)
                    .a(d)
                    .a(false)
                    .b(true)
                    .a(Notification.DEFAULT_ALL)
                    .b(Notification.PRIORITY_MAX)
                    .a(a(intent))
                    .a();
            // A failure to post is only logged, so the caller never sees an exception from here.
            try {
                c.notify(a.J(), notification);
            } catch (Exception e) {
                com.tencent.klevin.c.j.b_2.b("KLEVINSDK_apkNotification", "downOver:"
                        + e.toString());
            }
        }
    }

    /**
     * Reads the progress from the task itself rather than from the arguments, and posts only when
     * more than g milliseconds have passed since the last post.
     */
    public void a(long current, long total) {
        if (System.currentTimeMillis() - f > g) {
            f = System.currentTimeMillis();
            // For example, if C() is 10,000,000 and j() is 4,000,000, remainBytes is 6,000,000;
            // with G() at 500,000 the quotient is 12, which is passed to N.a.
            long remainBytes = a.C() - a.j();
            String remainTimeStr;
            if (a.G() != 0) {
                remainTimeStr = N.a((int) (((float) remainBytes) / a.G()));
                // Once a speed is known, posts are spaced at least 5000 ms apart.
                g = 5000;
            } else {
                // A speed of 0 would mean dividing by zero, so a fixed placeholder is shown
                // instead.
                remainTimeStr = "--分--秒";
            }

            d.setTextViewText(R.id.klevin_notify_message, r.a().b()
                    .getString(R.string.klevin_notification_message, K.a(a.j(), a.C()),
                            K.a(a.G()), remainTimeStr));
            // The progress value comes from z() on a scale whose maximum is 100.
            d.setProgressBar(R.id.notify_download_progress,
                    100, a.z(), false);
            d.setImageViewResource(R.id.klevin_notify_pause_restart,
                    R.mipmap.klevin_notification_pause_icon);
            // While the download is running, the button shows the pause icon and sends the pause
            // broadcast.
            d.setOnClickPendingIntent(R.id.klevin_notify_pause_restart,
                    e());
            // Both views are shown again in case a() hid them earlier.
            d.setViewVisibility(R.id.notify_download_progress, View.VISIBLE);
            d.setViewVisibility(R.id.klevin_notify_pause_restart, View.VISIBLE);

            // Each post builds a new dialog PendingIntent through d(), which cancels the previous
            // one.
            Notification notification = b
                    .c(R.mipmap.klevin_notification_small_icon)
                    .a(d)
                    .a(false)
                    .b(true)
                    .a(8)
                    .b(Notification.PRIORITY_MAX)
                    .a(d())
                    .a(new long[]{0L})
                    .a((Uri)null)
                    .a();
            try {
                c.notify(a.J(),
                        notification);
            } catch (Exception e) {
                com.tencent.klevin.c.j.b_2.b("KLEVINSDK_apkNotification",
                        "updateProgress:" + e.toString());
            }
        }
    }

    /**
     * Switches to the paused look, whose message has no speed or remaining time, and points the
     * button at the restart broadcast. This posts right away, without the throttle.
     */
    public void b() {
        d.setTextViewText(R.id.klevin_notify_message , r.a().b()
                .getString(R.string.klevin_notification_pause_message,
                        K.a(a.j(), a.C())));
        d.setProgressBar(R.id.notify_download_progress,
                100, a.z(), false);
        d.setOnClickPendingIntent(R.id.klevin_notify_pause_restart,
                f());
        d.setImageViewResource(R.id.klevin_notify_pause_restart,
                R.mipmap.klevin_notification_restart_icon);

        Notification notification = b
                .c(R.mipmap.klevin_notification_small_icon)
                .a(d)
                .a(false)
                .b(true)
                .a(8)
                .b(Notification.PRIORITY_MAX)
                .a(d())
                .a(new long[]{0L})
                .a((Uri)null)
                .a();
        try {
            c.notify(a.J(), notification);
        } catch (Exception e) {
            com.tencent.klevin.c.j.b_2.b("KLEVINSDK_apkNotification", "pause:"+e.toString());
        }
    }

    /**
     * Switches back to the running look right away, ignoring the throttle, with the same message,
     * icon, pause action and visibility as a progress post.
     */
    public void c() {
        long remainBytes = a.C() - a.j();
        String remainTimeStr = a.G() != 0 ? N.a((int) (((float) remainBytes) / a.G())) : "--分--秒";

        d.setTextViewText(R.id.klevin_notify_message, r.a().b()
                .getString(R.string.klevin_notification_message,
                        K.a(a.j(), a.C()), K.a(a.G()), remainTimeStr));
        d.setProgressBar(R.id.notify_download_progress, 100, a.z(), false);
        d.setImageViewResource(R.id.klevin_notify_pause_restart,
                R.mipmap.klevin_notification_pause_icon);
        d.setOnClickPendingIntent(R.id.klevin_notify_pause_restart,
                e());
        d.setViewVisibility(R.id.notify_download_progress, View.VISIBLE);
        d.setViewVisibility(R.id.klevin_notify_pause_restart, View.VISIBLE);

        Notification notification = b
                .c(R.mipmap.klevin_notification_small_icon)
                .a(d)
                .a(false)
                .b(true)
                .a(8)
                .b(Notification.PRIORITY_MAX)
                .a(d())
                .a(new long[]{0L})
                .a((Uri)null)
                .a();
        try {
            c.notify(a.J(), notification);
        } catch (Exception e) {
            com.tencent.klevin.c.j.b_2.b("KLEVINSDK_apkNotification", "restart:"+e.toString());
        }

        // Resetting the gap to 100 ms lets the next progress update after a resume post almost at
        // once.
        g = 100;
    }
}
