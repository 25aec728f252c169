/* Stand-in for InMobi SDK internal class com.inmobi.media.u2_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class u2_2 {
    public static void a() {
    }

    public static void a(i2_2 target, f5_2 value) {
    }

    public static void c(String name, boolean flag, f5_2 value) {
    }
}
