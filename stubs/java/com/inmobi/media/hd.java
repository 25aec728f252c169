/* Stand-in for InMobi SDK internal class com.inmobi.media.hd (not served here): only the members this app calls. */
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public class hd {
    public static void b(h_2 target, AdConfig config, id entry, f5_2 value) {
    }
}
