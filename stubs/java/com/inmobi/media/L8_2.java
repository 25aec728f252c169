/* Stand-in for InMobi SDK internal class com.inmobi.media.L8_2 (not served here): only the members this app calls. */
package com.inmobi.media;

import android.media.MediaPlayer;

public class L8_2 {
    public static void a(L8_2 target, MediaPlayer player) {
    }
}
