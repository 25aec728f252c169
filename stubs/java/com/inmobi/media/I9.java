/* Stand-in for InMobi SDK internal class com.inmobi.media.I9 (not served here): only the members this app calls. */
package com.inmobi.media;

public class I9 {}
