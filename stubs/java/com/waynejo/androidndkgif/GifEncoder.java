/* Stand-in for androidndkgif class com.waynejo.androidndkgif.GifEncoder (native, not served here): only the members this app calls. */
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

/** No native GIF encoder here: frames are accepted and nothing is written. */
public class GifEncoder {
    public GifEncoder() {
    }

    /** Opens the output path; false here (nothing can be written). */
    public boolean c(String path) {
        return false;
    }

    public void d() {
    }

    public boolean b(Bitmap frame, int delayMs) {
        return false;
    }

    /** Closes the encoder. */
    public void a() {
    }
}
