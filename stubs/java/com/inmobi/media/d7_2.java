/* Stand-in for InMobi SDK internal class com.inmobi.media.d7_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class d7_2 {
    public static void a(d7_2 target, f7_2 entry, boolean flag) {
    }
}
