/* Stand-in for AppLovin SDK internal class com.applovin.impl.mediation.MaxAdapterParametersImpl (not served here): only the members this app calls. */
package com.applovin.impl.mediation;

public class MaxAdapterParametersImpl {}
