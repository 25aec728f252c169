/* Stand-in for InMobi SDK internal class com.inmobi.media.s_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class s_2 {
    public static void e() {
    }

    public static void d() {
    }
}
