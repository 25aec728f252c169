/* Stand-in for ironSource (LevelPlay) SDK internal class com.ironsource.a0_2 (not served here): only the members this app calls. */
package com.ironsource;

public class a0_2 {
    public static void k(a0_2 target, int index, String value) {
    }
}
