/* Stand-in for InMobi SDK internal class com.inmobi.media.x2 (not served here): only the members this app calls. */
package com.inmobi.media;

import android.view.View;

public class x2 {
    public static void a(x2 target, View view) {
    }
}
