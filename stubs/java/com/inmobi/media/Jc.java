/* Stand-in for InMobi SDK internal class com.inmobi.media.Jc (not served here): only the members this app calls. */
package com.inmobi.media;

public class Jc {
    public static void f() {
    }
}
