/* Stand-in for obfuscated Play Core class com.google.android.play.core.appupdate.k_2 (not served here): only the members this app calls. */
package com.google.android.play.core.appupdate;

public final class k_2 {
    private k_2() {
    }

    /** A no-op check in the app's update path. */
    public static void a() {
    }
}
