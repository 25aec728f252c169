/* Stand-in for InMobi SDK internal class com.inmobi.media.K2_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class K2_2 {
    public static void a() {
    }
}
