/* Stand-in for InMobi SDK internal class com.inmobi.media.r1_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class r1_2 {
    public static void b(k_2 target, String value) {
    }
}
