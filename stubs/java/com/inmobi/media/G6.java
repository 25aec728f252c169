/* Stand-in for InMobi SDK internal class com.inmobi.media.G6 (not served here): only the members this app calls. */
package com.inmobi.media;

import android.content.Context;

public class G6 {
    public static void a(G6 target, Context context, String name, z6 entry) {
    }
}
