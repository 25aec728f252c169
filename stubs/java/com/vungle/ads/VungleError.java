/* Stand-in for Vungle (Liftoff) SDK class com.vungle.ads.VungleError (not served here): only the members this app calls. */
package com.vungle.ads;

public class VungleError {}
