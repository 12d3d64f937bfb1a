/*
 * Holds one download task: the facts fixed at construction and the progress that a caller updates
 * through a(done, speed) while the download runs. Readers such as the download notification read
 * these back, and z() derives a whole percentage from the done and total byte counts.
 */
package com.tencent.klevin.c.c;

import java.util.Map;

/**
 * One download task: the fixed facts given at creation and the progress set while it runs.
 */
public class D {
    /**
     * Creation time in epoch milliseconds, taken when the object is built.
     */
    private final long a = System.currentTimeMillis();
    private final String b;
    private final String c;
    private final String d;
    private final String e;
    private final long f;
    private final Map<String, String> g;
    private long h;
    private long i;

    public D(String url, String folder, String fileName, String packageName, long total,
             Map<String, String> downloadInfo) {
        b = url;
        c = folder;
        d = fileName;
        e = packageName;
        f = total;
        g = downloadInfo;
    }

    public void a(long done, long speed) {
        h = done;
        i = speed;
    }

    public long c() {
        return a;
    }

    public Map<String, String> n() {
        return g;
    }

    public String p() {
        return d;
    }

    public String r() {
        return c;
    }

    public String M() {
        return b;
    }

    // Stable for a task, so every notification of it shares one id.
    public int J() {
        return b.hashCode();
    }

    public String v() {
        return e;
    }

    public long C() {
        return f;
    }

    public long j() {
        return h;
    }

    public long G() {
        return i;
    }

    public int z() {
        // A zero total gives 0 instead of dividing by zero. Multiplying before dividing keeps the
        // precision: 1572864 done of 10485760 gives 157286400 / 10485760 = 15.
        return f == 0 ? 0 : (int) (h * 100 / f);
    }
}
