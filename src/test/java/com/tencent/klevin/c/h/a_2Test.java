/*
 * Robolectric tests for the download notification a_2, driven by a D task for a 10 MB apk. Each
 * check renders the single posted notification's RemoteViews and reads its title, message and
 * progress bar. Together they cover progress, pause, resume, throttled updates and the completed
 * install state.
 */
package com.tencent.klevin.c.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.klevin.R;
import com.tencent.klevin.c.c.D;
import com.tencent.klevin.r;
import com.tencent.klevin.utils.x;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    /**
     * Bytes in a MiB, so the sizes match K's 1024-based units.
     */
    private static final long MB = 1024 * 1024;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Context context;
    private NotificationManager manager;
    private D task;
    private String apk;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Hands the application context to the SDK singleton before any notification is built.
        r.a().a(context);
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        File dir = tmp.newFolder();
        apk = new File(dir, "demo.apk").getPath();
        // The apk must exist, because x.a returns null for a missing file.
        assertTrue(new File(apk).createNewFile());
        Map<String, String> info = new HashMap<>();
        info.put("appName", "Demo");
        task = new D("https://example.com/demo.apk", dir.getPath(), "demo.apk", "com.demo",
                10 * MB, info);
    }

    /**
     * Asserts exactly one notification, so every update must reuse the task's id. Then inflates
     * its custom view into a throwaway parent for inspection.
     */
    private View shown() {
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0).contentView.apply(context, new FrameLayout(context));
    }

    private String text(int id) {
        return ((TextView) shown().findViewById(id)).getText().toString();
    }

    private String message(String sizes, String speed, String left) {
        return context.getString(R.string.klevin_notification_message, sizes, speed, left);
    }

    @Test
    public void drivesDownloadToInstall() {
        // 1.5 MB done at 300 KB/s. The remaining 8912896 bytes / 307200 bytes per second = 29.01
        // s, shown as 00分29秒, and progress is 15 percent.
        task.a(3 * MB / 2, 300 * 1024);
        a_2 n = new a_2(context, task);
        n.a(0, 0);
        assertEquals("正在下载 Demo", text(R.id.klevin_notify_title));
        assertEquals(message("1.5MB/10.0MB", "300.0KB/s", "00分29秒"),
                text(R.id.klevin_notify_message));
        View bar = shown().findViewById(R.id.notify_download_progress);
        assertEquals(15, ((ProgressBar) bar).getProgress());

        // Pause shows only the sizes. Resuming after progress to 5 MB at 1 MB/s leaves 5 MB, which
        // is 5 seconds.
        n.b();
        assertEquals("已暂停 1.5MB/10.0MB", text(R.id.klevin_notify_message));
        task.a(5 * MB, 1024 * 1024);
        n.c();
        assertEquals(message("5.0MB/10.0MB", "1.0MB/s", "00分05秒"),
                text(R.id.klevin_notify_message));

        // Registers an activity that resolves the install intent. The second test shows that a()
        // leaves the notification unchanged when nothing resolves it.
        ResolveInfo installer = new ResolveInfo();
        installer.activityInfo = new ActivityInfo();
        installer.activityInfo.packageName = "com.installer";
        installer.activityInfo.name = "com.installer.Install";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(x.a(apk), installer);
        n.a();
        assertEquals("已完成下载 Demo", text(R.id.klevin_notify_title));
        assertEquals("点击立刻安装", text(R.id.klevin_notify_message));
        bar = shown().findViewById(R.id.notify_download_progress);
        assertEquals(View.GONE, bar.getVisibility());
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        // filterEquals compares action, data, type, class and categories, ignoring extras and
        // flags.
        assertTrue(x.a(apk).filterEquals(shadowOf(done.contentIntent).getSavedIntent()));
    }

    @Test
    public void throttlesShowsPlaceholderAndNeedsInstaller() {
        a_2 n = new a_2(context, task);
        task.a(MB, 300 * 1024);
        n.a(0, 0);
        // This second update follows the first at once and is dropped by the throttle, so the
        // message still shows 1.0 MB.
        task.a(2 * MB, 0);
        n.a(0, 0);
        assertTrue(text(R.id.klevin_notify_message).startsWith("1.0MB/10.0MB"));

        // c() redraws despite the throttle. With zero speed, the time left is the dashed
        // placeholder.
        n.c();
        String stalled = message("2.0MB/10.0MB", "0.0B/s", "--分--秒");
        assertEquals(stalled, text(R.id.klevin_notify_message));
        // No activity resolves the apk in this test, so a() leaves the downloading notification as
        // it was.
        n.a();
        assertEquals(stalled, text(R.id.klevin_notify_message));
        assertEquals("正在下载 Demo", text(R.id.klevin_notify_title));
    }
}
