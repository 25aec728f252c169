/* Stand-in for ironSource (LevelPlay) SDK internal class com.ironsource.el (not served here): only the members this app calls. */
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class el {
    public static void g(boolean flag, LevelPlayAdInfo adInfo, el target) {
    }
}
