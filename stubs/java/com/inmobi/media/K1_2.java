/* Stand-in for InMobi SDK internal class com.inmobi.media.K1_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class K1_2 {
    public static void a(K1_2 target, Ya entry, int index) {
    }
}
