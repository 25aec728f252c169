/* Stand-in for androidndkgif class com.waynejo.androidndkgif.GifDecoder (native, not served here): only the members this app calls. */
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

/** No native GIF decoder here: loading always fails, so there are no frames (c = frame count). */
public class GifDecoder {
    public int c;

    public GifDecoder() {
    }

    /** Loads the GIF at path; false here. */
    public boolean c(String path) {
        c = 0;
        return false;
    }

    /** Frame at index; none exist here. */
    public Bitmap b(int index) {
        throw new IndexOutOfBoundsException("No frame " + index + ": no GIF is loaded.");
    }

    /** Frame delay in milliseconds. */
    public int a() {
        return 0;
    }
}
