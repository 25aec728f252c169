/* Stand-in for Vungle (Liftoff) SDK internal class com.vungle.ads.internal.n_2 (not served here): only the members this app calls. */
package com.vungle.ads.internal;

import android.content.Context;

public class n_2 {
    public static void a(Context context, String appId, n_2 target, Object initCallback) {
    }
}
