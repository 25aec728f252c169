/* Stand-in for ironSource (LevelPlay) SDK internal class com.ironsource.yr (not served here): only the members this app calls. */
package com.ironsource;

import android.content.Context;

public class yr {
    public static void g() {
    }

    public static void b(Context context, rr request, sr response, Context appContext) {
    }
}
