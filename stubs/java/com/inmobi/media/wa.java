/* Stand-in for InMobi SDK internal class com.inmobi.media.wa (not served here): only the members this app calls. */
package com.inmobi.media;

import java.util.List;

public class wa {
    public static void a(Object billingResult, List<?> list) {
    }

    public static void b(Object billingResult, List<?> list) {
    }
}
