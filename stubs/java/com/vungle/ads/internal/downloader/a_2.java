/* Stand-in for Vungle (Liftoff) SDK internal class com.vungle.ads.internal.downloader.a_2 (not served here): only the members this app calls. */
package com.vungle.ads.internal.downloader;

public class a_2 {}
