/* Stand-in for InMobi SDK internal class com.inmobi.media.E3_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class E3_2 {
    public static void N() {
    }

    public static void R() {
    }

    public static void P() {
    }

    public static void L() {
    }
}
