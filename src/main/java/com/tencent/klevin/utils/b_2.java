/*
 * Opens a URL and decodes its stream into a Bitmap, blocking the calling thread. The stream is
 * closed whether or not decoding succeeds.
 */
package com.tencent.klevin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Reads an image from a url.
 */
public class b_2 {
    // Null when the url is null or can't be read.
    public static Bitmap a(String url) {
        if (url == null) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream also gives null when the bytes are not an image.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
