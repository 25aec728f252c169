/* Stand-in for InMobi SDK internal class com.inmobi.media.Fd (not served here): only the members this app calls. */
package com.inmobi.media;

public class Fd {
    public static Object a(Fd target, String key, f5_2 config) {
        return null;
    }
}
