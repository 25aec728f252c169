/* Stand-in for InMobi SDK class com.inmobi.commons.core.configs.AdConfig (not served here): only the members this app calls. */
package com.inmobi.commons.core.configs;

public class AdConfig {}
