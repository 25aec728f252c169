/* Stand-in for InMobi SDK class com.inmobi.unifiedId.InMobiUnifiedIdService (not served here): only the members this app calls. */
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a() {
    }
}
