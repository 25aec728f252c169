/* Stand-in for AppLovin SDK interface com.applovin.mediation.MaxAdRevenueListener (not served here): only the members this app calls. */
package com.applovin.mediation;

public interface MaxAdRevenueListener {}
