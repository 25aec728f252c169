/* Stand-in for ironSource (LevelPlay) SDK internal class com.ironsource.sdk.controller.v_2 (not served here): only the members this app calls. */
package com.ironsource.sdk.controller;

import com.ironsource.oh;

public class v_2 {
    public static void j(v_2 target, oh value) {
    }

    public static class r_2 {
        public static void b(r_2 target, boolean flag, String value) {
        }
    }
}
