/* Stand-in for InMobi SDK internal class com.inmobi.media.d1_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class d1_2 {}
