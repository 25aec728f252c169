/* Stand-in for InMobi SDK internal class com.inmobi.media.e1_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class e1_2 {
    public static void a(d1_2 target, Object result) {
    }
}
