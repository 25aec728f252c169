/* Stand-in for InMobi SDK internal class com.inmobi.media.i2_2 (not served here): only the members this app calls. */
package com.inmobi.media;

public class i2_2 {}
