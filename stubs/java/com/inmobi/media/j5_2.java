/* Stand-in for InMobi SDK internal class com.inmobi.media.j5_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class j5_2 {
    public static void c() {
    }
}
