/* Stand-in for AppLovin SDK internal class com.applovin.impl.mediation.g_2 (not served here): only the members this app calls. */
package com.applovin.impl.mediation;

public class g_2 {}
