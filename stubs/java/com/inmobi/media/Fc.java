/* Stand-in for InMobi SDK internal class com.inmobi.media.Fc (not served here): only the members this app calls. */
package com.inmobi.media;

public class Fc {
    public static void b() {
    }
}
