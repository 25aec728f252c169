/* Stand-in for AppLovin SDK internal class com.applovin.impl.s1 (not served here): only the members this app calls. */
package com.applovin.impl;

import android.app.Activity;
import android.view.View;

public class s1 {
    public static void T(s1 target, Activity activity, com.applovin.impl.sdk.j_2 sdk, View view) {
    }
}
