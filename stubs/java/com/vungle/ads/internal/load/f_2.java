/* Stand-in for Vungle (Liftoff) SDK internal class com.vungle.ads.internal.load.f_2 (not served here): only the members this app calls. */
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.a_2;
import com.vungle.ads.internal.downloader.i;
import com.vungle.ads.internal.downloader.k_2;
import com.vungle.ads.internal.util.m_2;

import java.io.File;

public class f_2 {
    public static void a(e_2 loader, Object loadContext, m_2 pathProvider, k_2 downloader, com.vungle.ads.internal.executor.e_2 executor) {
    }

    public static class a {
        public static void b(File source, File target, Object assetCallback, File dir) {
        }

        public static void a(a_2 request, i downloadRequest, Object assetCallback, File dir) {
        }
    }
}
