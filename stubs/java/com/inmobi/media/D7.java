/* Stand-in for InMobi SDK internal class com.inmobi.media.D7 (not served here): only the members this app calls. */
package com.inmobi.media;

public class D7 {}
