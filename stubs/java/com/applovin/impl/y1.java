/* Stand-in for AppLovin SDK internal class com.applovin.impl.y1 (not served here): only the members this app calls. */
package com.applovin.impl;

public class y1 {}
