/* Stand-in for InMobi SDK internal class com.inmobi.media.f5_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class f5_2 {}
