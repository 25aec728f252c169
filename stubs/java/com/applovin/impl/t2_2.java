/* Stand-in for AppLovin SDK internal class com.applovin.impl.t2_2 (not served here): only the members this app calls. */
package com.applovin.impl;

public class t2_2 {}
