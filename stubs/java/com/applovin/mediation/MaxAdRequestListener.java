/* Stand-in for AppLovin SDK interface com.applovin.mediation.MaxAdRequestListener (not served here): only the members this app calls. */
package com.applovin.mediation;

public interface MaxAdRequestListener {}
