/* Stand-in for AppLovin SDK internal class com.applovin.impl.sdk.j_2 (not served here): only the members this app calls. */
package com.applovin.impl.sdk;

public class j_2 {}
