/* Stand-in for InMobi SDK internal class com.inmobi.media.o2_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class o2_2 {}
