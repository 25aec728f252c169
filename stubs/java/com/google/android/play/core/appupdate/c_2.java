/* Stand-in for obfuscated Play Core class com.google.android.play.core.appupdate.c_2 (not served here): only the members this app calls. */
package com.google.android.play.core.appupdate;

import android.content.Context;

/** Holds the application context the update service would be bound with. */
public class c_2 {
    public final Context a;

    public c_2(Context context) {
        this.a = context;
    }
}
