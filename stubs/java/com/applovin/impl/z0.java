/* Stand-in for AppLovin SDK internal class com.applovin.impl.z0 (not served here): only the members this app calls. */
package com.applovin.impl;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class z0 {
    public static void e(z0 target, View view, FrameLayout container, ViewTreeObserver observer, Object layoutCallback) {
    }
}
