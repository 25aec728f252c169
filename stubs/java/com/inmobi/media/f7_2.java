/* Stand-in for InMobi SDK internal class com.inmobi.media.f7_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class f7_2 {}
