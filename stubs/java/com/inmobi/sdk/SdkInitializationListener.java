/* Stand-in for InMobi SDK interface com.inmobi.sdk.SdkInitializationListener (not served here): only the members this app calls. */
package com.inmobi.sdk;

public interface SdkInitializationListener {}
