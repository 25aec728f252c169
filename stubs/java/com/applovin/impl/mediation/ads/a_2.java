/* Stand-in for AppLovin SDK internal interface com.applovin.impl.mediation.ads.a_2 (not served here): only the members this app calls. */
package com.applovin.impl.mediation.ads;

public class a_2 {
    public interface a_3 {
    }
}
