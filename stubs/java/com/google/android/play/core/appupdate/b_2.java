/* Stand-in for obfuscated Play Core class com.google.android.play.core.appupdate.b_2 (not served here): only the members this app calls. */
package com.google.android.play.core.appupdate;

/** c: an observer slot the app reads and refreshes when set; nothing sets it here. */
public final class b_2 {
    public static Object c;

    private b_2() {
    }
}
