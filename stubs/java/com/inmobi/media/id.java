/* Stand-in for InMobi SDK internal class com.inmobi.media.id (not served here): only the members this app calls. */
package com.inmobi.media;

public class id {}
