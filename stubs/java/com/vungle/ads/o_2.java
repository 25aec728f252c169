/* Stand-in for Vungle (Liftoff) SDK internal class com.vungle.ads.o_2 (not served here): only the members this app calls. */
package com.vungle.ads;

public class o_2 {
    public static void b() {
    }
}
