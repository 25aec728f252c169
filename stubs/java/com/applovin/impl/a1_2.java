/* Stand-in for AppLovin SDK internal class com.applovin.impl.a1_2 (not served here): only the members this app calls. */
package com.applovin.impl;

import android.app.Activity;

public class a1_2 {
    public static void b(a1_2 target, com.applovin.impl.adview.a_2 adView, Activity activity, String name) {
    }
}
