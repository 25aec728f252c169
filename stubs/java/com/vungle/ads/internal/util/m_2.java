/* Stand-in for Vungle (Liftoff) SDK internal class com.vungle.ads.internal.util.m_2 (not served here): only the members this app calls. */
package com.vungle.ads.internal.util;

public class m_2 {}
