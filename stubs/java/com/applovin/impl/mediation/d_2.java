/* Stand-in for AppLovin SDK internal class com.applovin.impl.mediation.d_2 (not served here): only the members this app calls. */
package com.applovin.impl.mediation;

public class d_2 {
    public static class b_2 {
    }
}
