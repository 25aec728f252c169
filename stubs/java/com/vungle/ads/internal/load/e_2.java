/* Stand-in for Vungle (Liftoff) SDK internal class com.vungle.ads.internal.load.e_2 (not served here): only the members this app calls. */
package com.vungle.ads.internal.load;

public class e_2 {}
