/* Stand-in for ironSource (LevelPlay) SDK internal class com.ironsource.hd (not served here): only the members this app calls. */
package com.ironsource;

public class hd {
    public static void M(hd target, int index, String value) {
    }
}
