/* Stand-in for Vungle (Liftoff) SDK internal class com.vungle.ads.internal.downloader.k_2 (not served here): only the members this app calls. */
package com.vungle.ads.internal.downloader;

public class k_2 {}
