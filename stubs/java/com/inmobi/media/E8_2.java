/* Stand-in for InMobi SDK internal class com.inmobi.media.E8_2 (not served here): only the members this app calls. */
package com.inmobi.media;

import android.view.View;

public class E8_2 {
    public static void a(E8_2 target, View view) {
    }
}
