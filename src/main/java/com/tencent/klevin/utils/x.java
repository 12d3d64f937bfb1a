/*
 * Builds the intent that hands an apk file on disk to the system's package installer.
 */
package com.tencent.klevin.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * The install intent of a downloaded apk.
 */
public class x {
    // Null when the file does not exist.
    public static Intent a(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI carrying the apk MIME type. NEW_TASK lets the intent start an activity from
        // outside an activity, such as from a notification.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
