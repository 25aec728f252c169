/* Stand-in for InMobi SDK internal class com.inmobi.media.Ea (not served here): only the members this app calls. */
package com.inmobi.media;

public class Ea {
    public static void c() {
    }

    public static void a() {
    }
}
