/* Stand-in for InMobi SDK internal class com.inmobi.media.S9 (not served here): only the members this app calls. */
package com.inmobi.media;

public class S9 {
    public static void a(Object result, S9 target, int copyResult) {
    }
}
