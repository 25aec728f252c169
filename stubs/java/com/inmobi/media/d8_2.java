/* Stand-in for InMobi SDK internal class com.inmobi.media.d8_2 (not served here): only the members this app calls. */
package com.inmobi.media;

import android.view.View;

public class d8_2 {
    public static void a(d8_2 target, D7 entry, View view) {
    }
}
