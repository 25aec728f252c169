/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.c_2 (not served here): only the members this app calls. */
package com.applovin.impl.sdk;

import java.io.File;

public class c_2 {
    public static void b(c_2 target, File file, c_3 request, a_2 callback) {
    }

    public static class a_2 {
    }

    public static class c_3 {
    }
}
