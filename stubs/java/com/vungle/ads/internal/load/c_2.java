/* Stand-in for Vungle (Liftoff) SDK internal class com.vungle.ads.internal.load.c_2 (not served here): only the members this app calls. */
package com.vungle.ads.internal.load;

import java.io.File;

public class c_2 {
    public static class b {
        public static void a(File file, b target, com.vungle.ads.internal.downloader.i request, c_2 loader) {
        }
    }
}
