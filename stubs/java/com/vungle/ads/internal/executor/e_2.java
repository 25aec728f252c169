/* Stand-in for Vungle (Liftoff) SDK internal class com.vungle.ads.internal.executor.e_2 (not served here): only the members this app calls. */
package com.vungle.ads.internal.executor;

public class e_2 {}
