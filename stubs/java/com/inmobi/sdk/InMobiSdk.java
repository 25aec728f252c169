/* Stand-in for InMobi SDK class com.inmobi.sdk.InMobiSdk (not served here): only the members this app calls. */
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consent) {
    }

    public static void b() {
    }

    public static void c(SdkInitializationListener listener, String error) {
    }
}
